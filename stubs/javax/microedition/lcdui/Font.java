// Stand-in for MIDP's javax.microedition.lcdui.Font on Android: the system font on an android.graphics.Paint.
package javax.microedition.lcdui;

import android.graphics.Paint;

public class Font {
	private static final Font defaultFont = new Font();

	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public static Font getDefaultFont() {
		return defaultFont;
	}

	public int getHeight() {
		return paint.getFontMetricsInt(null);
	}

	public int stringWidth(String str) {
		return (int) Math.ceil(paint.measureText(str));
	}
}
