/*
 * Wraps text into lines that fit a pixel width and draws them inside a rectangle. prepareText must
 * run first: it splits the text at newlines, packs words into each line using whichever of the two
 * fonts was given, and stores the result in textLines. drawText and getTextHeight then read those
 * lines.
 */
package sk.minotra.gigajump.text;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import sk.minotra.gigajump.graphics.GFont;
import sk.minotra.gigajump.util.Rectangle;

public class PreparedText {
	private Vector textLines = null;
	private Font font = null;
	private GFont gFont = null;
	/**
	 * Used only for the standard font; the GFont path draws without it.
	 */
	private int fontColor = 0x00ff00;
	
	public PreparedText(Font font){
		this.font = font;
	}
	public PreparedText(GFont gFont){
		this.gFont = gFont;
	}
	
	/**
	 * Greedy wrap: words are added while the measured width fits, and the first word that
	 * overflows starts the next line. For example, at width 50, "aa bb cc" measuring 20, 45 and 70
	 * gives "aa bb" and "cc". A single word wider than the limit still becomes its own line. With
	 * neither font set the width stays 0, so everything stays on one line.
	 */
	private void separateTextToLines(Vector lines, String text, int maxLineWidth){
		String acceptableStr = "";	//Longer string which is still okay
		String tmpStr = "";			//Longer string, maybe too long
		int tmpStrWidth = 0;
		StringTokenizer st = new StringTokenizer(text, " ");
		
		while(st.hasMoreTokens()){
			String str = st.nextToken();
			
			// The identity check matches only the initial empty literal, so no leading space goes
			// before the first word.
			tmpStr += ((tmpStr=="")?"":" ") + str;
			
			if(gFont!=null){
				tmpStrWidth = gFont.stringWidth(tmpStr);
			} else if(font != null){
				tmpStrWidth = font.stringWidth(tmpStr);
			}
			if(tmpStrWidth <= maxLineWidth){ //acceptable
				acceptableStr = new String(tmpStr);
			} else { //too long
				if(acceptableStr.length() > 0)
					lines.addElement(new String(acceptableStr));
				tmpStr = str;
				acceptableStr = str;
			}
		}
		lines.addElement(new String(acceptableStr));	//Add the last line too
}

	/**
	 * Each hard line is wrapped on its own, so an empty piece between two newlines becomes an
	 * empty line. Each hard line is also printed to standard output.
	 */
	public void prepareText(String text, int maxLineWidth){
		Vector hardLines = new Vector(); 
		StringTokenizer st = new StringTokenizer(text, "\n");
		while(st.hasMoreTokens()){
			hardLines.addElement(st.nextToken());
		}
		textLines = new Vector();
		int hardLinesCount = hardLines.size();
		for(int i=0; i<hardLinesCount; i++){
			separateTextToLines(textLines, (String)hardLines.elementAt(i), maxLineWidth);
			System.out.println((String)hardLines.elementAt(i));
		}
	}

	/**
	 * Draws the lines inside bounds and restores the previous clip afterwards. Line i goes i font
	 * heights below the start point, raised by offsetY. For example, with bounds.y 10, height 12
	 * and offset 5, the third line lands at 10+24-5=29.
	 */
	public void drawText(Graphics g, Rectangle bounds, int offsetY, int anchor){
		int fontHeight = 0;
		
		Rectangle clip = new Rectangle(g.getClipX(), g.getClipY(), g.getClipWidth(), g.getClipHeight());
		g.setClip(bounds.x, bounds.y, bounds.width, bounds.height);
		
		if(gFont != null){
			fontHeight = gFont.getHeight();
		} else if(font != null){
			fontHeight = font.getHeight();
		}
		
		int linesCount = textLines.size();
		int x = bounds.x;
		int y = bounds.y;
		// Bit 2 starts at the bottom edge and bit 0x20 at the vertical center; bit 8 starts at the
		// right edge and 0x40 at the horizontal center; otherwise drawing starts top-left. Lines
		// still step downward from that point.
		if((anchor & 2)==2){
			y = bounds.getBottom();
		} else if((anchor & 0x20)==0x20){
			y = bounds.getCenterY();
		}
		if((anchor & 8)==8){
			x = bounds.getRight();
		} else if((anchor & 0x40)==0x40){
			x = bounds.getCenterX();
		}
		
		for(int i=0; i<linesCount; i++){
			if(gFont != null){
				gFont.drawString(g, (String)textLines.elementAt(i), x, i*fontHeight + y - offsetY, anchor);
			} else if(font != null){
				g.setColor(fontColor);
				g.drawString((String)textLines.elementAt(i), x, i*fontHeight + y - offsetY, anchor);
			}
		}
		g.setClip(clip.x, clip.y, clip.width, clip.height);
	}
	
	public void setFontColor(int color){
		this.fontColor = color;
	}
	
	/* Height of all prepared lines, one font height per line. */
	public int getTextHeight(){
		int fontHeight = 0;
		
		if(gFont != null){
			fontHeight = gFont.getHeight();
		} else if(font != null){
			fontHeight = font.getHeight();
		}
		
		return textLines.size() * fontHeight;
	}
}
