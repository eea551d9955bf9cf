// Stand-in for MIDP's javax.microedition.lcdui.Graphics on Android: draws on an android.graphics.Canvas.
package javax.microedition.lcdui;

import android.graphics.Paint;

public class Graphics {
	public static final int TOP = 16;
	public static final int LEFT = 4;
	public static final int RIGHT = 8;

	private final android.graphics.Canvas canvas;
	private final Paint paint = new Paint();
	private Font font = Font.getDefaultFont();
	private int color = 0xff000000;
	private int clipX, clipY, clipWidth, clipHeight;

	// a Graphics on the whole canvas, as the host hands it to Canvas.paint
	public Graphics(android.graphics.Canvas canvas) {
		this.canvas = canvas;
		canvas.save();
		setClip(0, 0, canvas.getWidth(), canvas.getHeight());
		// the system font is sized to the screen: 16 px on a 240 px wide one
		font.paint.setTextSize(canvas.getWidth() / 15f);
	}

	public void setColor(int rgb) {
		color = 0xff000000 | rgb;
		paint.setColor(color);
	}

	// MIDP's clip replaces the last one; an empty width or height clips everything
	public void setClip(int x, int y, int width, int height) {
		clipX = x;
		clipY = y;
		clipWidth = width;
		clipHeight = height;
		canvas.restore();
		canvas.save();
		canvas.clipRect(x, y, x + Math.max(width, 0), y + Math.max(height, 0));
	}

	public int getClipX() {
		return clipX;
	}

	public int getClipY() {
		return clipY;
	}

	public int getClipWidth() {
		return clipWidth;
	}

	public int getClipHeight() {
		return clipHeight;
	}

	public void setFont(Font font) {
		this.font = font;
	}

	public Font getFont() {
		return font;
	}

	public void fillRect(int x, int y, int width, int height) {
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(x, y, x + Math.max(width, 0), y + Math.max(height, 0), paint);
	}

	// the outline covers width + 1 by height + 1 pixels
	public void drawRect(int x, int y, int width, int height) {
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawRect(x + .5f, y + .5f, x + width + .5f, y + height + .5f, paint);
	}

	public void drawLine(int x1, int y1, int x2, int y2) {
		canvas.drawLine(x1 + .5f, y1 + .5f, x2 + .5f, y2 + .5f, paint);
	}

	public void drawImage(Image img, int x, int y, int anchor) {
		canvas.drawBitmap(img.bitmap, x - align(anchor, img.getWidth(), 1, RIGHT), y - align(anchor, img.getHeight(), 2, 32), null);
	}

	public void drawString(String str, int x, int y, int anchor) {
		Paint.FontMetricsInt m = font.paint.getFontMetricsInt();
		font.paint.setColor(color);
		// BASELINE (64) draws on y; TOP and BOTTOM move the baseline below y or above it
		int baseline = (anchor & 64) != 0 ? y : y - align(anchor, m.descent - m.ascent, 0, 32) - m.ascent;
		canvas.drawText(str, x - align(anchor, font.stringWidth(str), 1, RIGHT), baseline, font.paint);
	}

	// how far the anchor moves a box of this size: all of it with the far bit, half with the centre bit
	private static int align(int anchor, int size, int centre, int far) {
		return (anchor & far) != 0 ? size : (anchor & centre) != 0 ? size / 2 : 0;
	}
}
