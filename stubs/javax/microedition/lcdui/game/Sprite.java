// Stand-in for MIDP's javax.microedition.lcdui.game.Sprite on Android: an Image cut into equal frames.
package javax.microedition.lcdui.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Sprite {
	private final Image image;
	private final int width, height, columns, frames;
	private int frame, x, y;

	// frames run left to right, then row by row
	public Sprite(Image image, int frameWidth, int frameHeight) {
		this.image = image;
		width = frameWidth;
		height = frameHeight;
		columns = image.getWidth() / frameWidth;
		frames = columns * (image.getHeight() / frameHeight);
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public int getFrameSequenceLength() {
		return frames;
	}

	public void setFrame(int frame) {
		this.frame = frame;
	}

	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	// only TRANS_NONE (0) is drawn
	public void setTransform(int transform) {
	}

	// draws the frame inside the current clip, which it leaves as it was
	public void paint(Graphics g) {
		int cx = g.getClipX(), cy = g.getClipY(), cw = g.getClipWidth(), ch = g.getClipHeight();
		int left = Math.max(x, cx), top = Math.max(y, cy);
		int right = Math.min(x + width, cx + cw), bottom = Math.min(y + height, cy + ch);
		if (left < right && top < bottom) {
			g.setClip(left, top, right - left, bottom - top);
			g.drawImage(image, x - frame % columns * width, y - frame / columns * height, Graphics.TOP | Graphics.LEFT);
			g.setClip(cx, cy, cw, ch);
		}
	}
}
