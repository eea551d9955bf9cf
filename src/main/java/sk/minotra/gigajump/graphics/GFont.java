/*
 * Draws bitmap text from one font image whose glyphs sit in rows. The constructor splits the char
 * list at '\n' markers into rows, records each glyph's x/y offset in the image, and sets the row
 * height to the image height divided by the row count. A glyph is drawn by clipping to its cell
 * and drawing the whole image shifted so that glyph lands at the target. drawString saves the
 * caller's clip in view, trims each glyph to it through charView, and restores the clip at the
 * end. Unknown characters advance by spaceWidth, the same rule the width methods use, so
 * measurements match drawing.
 */
package sk.minotra.gigajump.graphics;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import sk.minotra.gigajump.util.Rectangle;

public class GFont {

	private Image font = null;
	/**
	 * Glyph widths, indexed like chrs, with newline markers excluded.
	 */
	private short[] charLenght = null;
	private short[] charXPos = null;
	private short[] charYPos = null;
	private char[] chrs = null;
	private int height = 0;
	private int baseLineHeight = 0;
	private int spaceWidth = 0;
	private int charSpaceWidth = 0;
	
	/**
	 * Scratch rectangles reused on every draw call instead of being allocated each time.
	 */
	Rectangle view;
	Rectangle charView;	
	
	public GFont(Image fontImg,char[] chars,
			short[] lenghts, int charSpaceWidth, int spaceWidth) {
		font = fontImg;
		charLenght = lenghts;
		this.spaceWidth = spaceWidth;
		this.charSpaceWidth = charSpaceWidth;
		
		// Rows are one plus each '\n'; for example "AB\nCD" on a 32-pixel-high image gives 2 rows,
		// height 16, and 4 glyphs in chrs.
		int lines = 1;
		int i;
		for(i=0;i<chars.length;i++){
			if(chars[i]=='\n'){
				lines++;
			}
		}
		
		height = fontImg.getHeight() / lines;
		setBaseLineHeight(height);
		view = new Rectangle();
		charView = new Rectangle();
		
		chrs = new char[chars.length-(lines-1)];
		charXPos = new short[chrs.length];
		charYPos = new short[chrs.length];
		
		int k=0;
		int xPos = 0;
		int yPos = 0;
		
		for(i=0;i<chars.length;i++){
			if(chars[i] != '\n'){
				chrs[k] = chars[i];
				charXPos[k] = (short)xPos;
				charYPos[k] = (short)yPos;
				// lenghts is indexed by glyph index k, not by position in chars; with widths 5 and
				// 6, A sits at x 0, B at x 5, and after the '\n' C starts at (0,16).
				xPos += lenghts[k];
				k++;
			}else{
				xPos = 0;
				yPos += height;
			}
		}
	}
	
	public int getSpaceWidth(){
		return spaceWidth;
	}
	
	public void drawChar(Graphics g, int x, int y, char ch){
		int index = getIndex(ch);
		if(index == -1) return;
		// The clip is saved because setClip replaces it, and it is put back after the glyph is
		// drawn.
		int cx = g.getClipX(), cy = g.getClipY(), cw = g.getClipWidth(), chh = g.getClipHeight();
		g.setClip(x,y,charLenght[index],height);
		// Shifting by the glyph's image offset puts that glyph at x; B at image x 5 drawn at x 100
		// means the image goes to 95.
		g.drawImage(font,x-charXPos[index],y-charYPos[index],Graphics.TOP|Graphics.LEFT);		
		g.setClip(cx,cy,cw,chh);
	}
	
	public void drawString(Graphics g,String str,Rectangle	rec){
		drawString(g,str,rec.x,rec.y,Graphics.TOP|Graphics.LEFT);
	}
	
	public void drawString(Graphics g,String str,int x,int y,int anchor){
	    	    
	    int length = str.length();
	    int index;

	    // Caller's clip, used below to cull and trim glyphs and restored by the final setClip.
	    view.x = g.getClipX();
	    view.y = g.getClipY();
	    view.width = g.getClipWidth();
	    view.height = g.getClipHeight();
	    
	    // anchor bits: 2 shifts up by the full height, 0x20 by half, 0x40 centers horizontally
	    if((anchor&2) == 2){
	        y -= height;
	    }else if((anchor&0x20) == 0x20){
	        y -= height/2;
	    }
	    // The 0x40 case first moves x back by half the measured width, e.g. width 40 at x 100
	    // starts at 80; anchors with none of LEFT, RIGHT or 0x40 draw nothing, though the clip is
	    // still restored.
	    if((anchor&Graphics.LEFT) == Graphics.LEFT ||
	       (anchor&0x40) == 0x40){
	        if((anchor&0x40) == 0x40){
	            x -= stringWidth(str)/2;	            
	        }
	        for(int i=0; i<length; i++){
	            index = getIndex(str.charAt(i));
	            if(index == -1){
	                x += spaceWidth;
	            }else{
	                drawChar(g,view,x,y,index);
	                x += charLenght[index] + charSpaceWidth;
	            }
	        }
	    }else if((anchor&Graphics.RIGHT) == Graphics.RIGHT){
	        // With RIGHT, x is the right edge: each glyph's width is subtracted before drawing, so
	        // a last glyph 6 wide at x 100 is drawn at 94.
	        for(int i=length-1; i>=0; i--){
	            index = getIndex(str.charAt(i));
	            if(index == -1){
	                x -= spaceWidth;
	            }else{   
	                x -= charLenght[index];
	                drawChar(g,view,x,y,index);
	                x -= charSpaceWidth;
	            }
	        }
	    }
	    g.setClip(view.x,view.y,view.width,view.height);
	}
	
	private void drawChar(Graphics g,Rectangle view,int x,int y,int index){
		// Glyphs wholly outside the saved clip are skipped; the rest have their cell trimmed to it
		// side by side, e.g. view.x 10 and a glyph 8 wide at x 6 give charView.x 10, width 4.
		if( charLenght[index]+x> view.x &&
			x< view.x+view.width &&
			height+y> view.y &&
			y< view.y+view.height  ){
			
			charView.x = x;
			charView.y = y;		
			charView.width = charLenght[index];
			charView.height = height;
			
			if(x < view.x){
				charView.x = view.x;
				charView.width = charLenght[index] - (view.x - (x));
			}
			
			if(y < view.y){
				charView.y = view.y;
				charView.height = height  - (view.y - (y));
			}
			
			if(charView.x + charView.width > view.x+view.width){
				charView.width = charView.width - ( (charView.x+charView.width) - (view.x+view.width) );
			}
			if(charView.y + charView.height > view.y+view.height){
				charView.height = charView.height - ( (charView.y+charView.height) - (view.y+view.height) );
			}
			
			g.setClip(charView.x,charView.y,charView.width,charView.height);
			g.drawImage(font,x-charXPos[index],y-charYPos[index],Graphics.TOP|Graphics.LEFT);
		}	
	}
	
	/**
	 * Linear search; with duplicate characters the first match wins, and -1 tells callers to
	 * advance by spaceWidth.
	 */
	private int getIndex(char ch){
		for(int i=0;i<chrs.length;i++){
			if(chrs[i] == ch){
				return i;
			}
		}
		return -1;
	}
	
	/**
	 * Sums advances over str[offset] to str[offset+length-1], including the charSpaceWidth after
	 * the last glyph; widths 5 and 6 with spacing 1 give 13.
	 */
	public int charsWidth(char[] str, int offset, int length){
		int result = 0;
		for(int i=offset+length-1; i>=offset; i--){
			int index = getIndex(str[i]);
		    if(index == -1){
		        result += spaceWidth;
		    }else{
		        result += charLenght[index] + charSpaceWidth;
		    }
		}
		return result;
	}
	
	public int stringWidth(String str){
		int result = 0;
		for(int i=str.length()-1; i>=0; i--){
			int index = getIndex(str.charAt(i));
		    if(index == -1){
		        result += spaceWidth;
		    }else{
		        result += charLenght[index] + charSpaceWidth;
		    }
		}
		return result;
	}
	
	public int getHeight() {
		return height;
	}

	public int getBaseLineHeight() {
		return baseLineHeight;
	}

	/**
	 * The constructor sets this to the full row height; within this class it is only read by the
	 * getter.
	 */
	public void setBaseLineHeight(int height) {
		this.baseLineHeight = height;
	}
}
