/*
 * Static helpers that fill a rectangle with skin graphics: the 3H and 3V forms stretch a
 * three-frame Sprite along one axis with end caps, 3HV paints a nine-frame patch, and the 1H, 1V
 * and 1HV forms tile a plain Image. Each saves the Graphics clip, narrows it to the intersection
 * of that clip with the area being tiled, paints whole tiles that may overhang so the clip cuts
 * them off, then restores the saved clip. A null intersection skips the tiling, but the Sprite
 * forms still paint their caps or corners under the caller's clip. The Sprite forms leave the
 * passed sprite on the last frame and position painted.
 */
package sk.minotra.gigajump.graphics;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.gigajump.util.Rectangle;

public class Rendering2D {

	/**
	 * bounds is expected to be at least two frame widths wide; the middle runs from one frame
	 * width after bounds.x to one frame width before the right edge, e.g. x 0, width 55, frame 10
	 * paints middle tiles at 10, 20, 30 and 40, the last cut off at 45 by the clip.
	 */
	public static void paintImageFromSkin3H( Graphics g, Sprite skin, Rectangle bounds){

		// rendering frame 0 to the left side, frame 2 to the right side and repeating frame 1 between them
		int skinWidth;
		int i;
		int endi;
		Rectangle skinClip = new Rectangle();
		Rectangle boundsClip = new Rectangle();
		Rectangle clipS;
		Rectangle old = new Rectangle();
		
		skinWidth = skin.getWidth();
		
		skin.setFrame(1);
		// Frames of one Sprite share a size, so reading the width after setFrame(1) gives the same
		// value as skinWidth.
		i = bounds.x + skin.getWidth();
		endi = bounds.getRight() - skin.getWidth();
		
		old.x = g.getClipX();
		old.y = g.getClipY();
		old.width = g.getClipWidth();
		old.height = g.getClipHeight();	
		
		skinClip.x = old.x; skinClip.y = old.y; skinClip.width = old.width; skinClip.height = old.height;
		boundsClip.x = i; boundsClip.y = bounds.y;
		boundsClip.width = endi - i; boundsClip.height = skin.getHeight();

		// Intersecting with the caller's clip keeps middle tiles from drawing outside what was
		// visible before the call.
		clipS = skinClip.getIntersectsRectangle(boundsClip); 
		if(clipS != null){
			g.setClip(clipS.x,clipS.y,clipS.width,clipS.height);
			
			for(; i < endi; i+=skinWidth){
				skin.setPosition(i, bounds.y);
				skin.paint(g);
			}
			
			// Restoring before the caps lets them draw under the caller's clip rather than the
			// narrowed middle clip.
			g.setClip(old.x,old.y,old.width,old.height);
		}
				              
			skin.setFrame(0);
			skin.setPosition(bounds.x, bounds.y);
			skin.paint(g);
			
			skin.setFrame(2);
			skin.setPosition(bounds.getRight() - skin.getWidth(), bounds.y);
			skin.paint(g);	
			
			g.setClip(skinClip.x,skinClip.y,skinClip.width,skinClip.height);
	}
	
	/**
	 * Vertical twin of paintImageFromSkin3H: frame 0 at bounds.y, frame 2 ending at the bottom,
	 * and repeated frame 1 in between, cut off by the clip at one frame height above the bottom.
	 */
	public static void paintImageFromSkin3V( Graphics g, Sprite skin, Rectangle bounds){

		// rendering frame 0 to the top, frame 2 to the bottom and repeating frame 1 between them
		int skinHeight;
		int i;
		int endi;
		Rectangle clipS;
		Rectangle skinClip = new Rectangle();
		Rectangle boundsClip = new Rectangle();
		Rectangle old = new Rectangle();
		
		skinHeight = skin.getHeight();
		
		skin.setFrame(1);
		i = bounds.y + skin.getHeight();
		endi = bounds.getBottom() - skin.getHeight();
		
		old.x = g.getClipX();
		old.y = g.getClipY();
		old.width = g.getClipWidth();
		old.height = g.getClipHeight();			
		
		skinClip.x = old.x; skinClip.y = old.y; skinClip.width = old.width; skinClip.height = old.height;
		boundsClip.x = bounds.x; boundsClip.y = i;
		boundsClip.width = skin.getWidth(); boundsClip.height = endi - i;		

		clipS = skinClip.getIntersectsRectangle(boundsClip);
		if(clipS != null){
			g.setClip(clipS.x,clipS.y,clipS.width,clipS.height);
			
			for(; i < endi; i+=skinHeight){
				skin.setPosition(bounds.x, i);
				skin.paint(g);
			}
			
			g.setClip(old.x,old.y,old.width,old.height);
		}
				              
			skin.setFrame(0);
			skin.setPosition(bounds.x, bounds.y);
			skin.paint(g);
			
			skin.setFrame(2);
			skin.setPosition(bounds.x, bounds.getBottom() - skin.getHeight());
			skin.paint(g);	
			
			g.setClip(skinClip.x,skinClip.y,skinClip.width,skinClip.height);
	}

	/**
	 * Paints a single row at bounds.y, whose height is cut by the clip; the loop starts at
	 * bounds.x so tiles stay aligned to bounds whatever the clip.
	 */
	public static void paintImageFromSkin1H( Graphics g, Image skin, Rectangle bounds){

		// tiling the image horizontally inside the visible part of the bounds
		int skinWidth;
		int i;
		Rectangle clipS;
		Rectangle skinClip = new Rectangle();
		Rectangle old = new Rectangle();
		
		skinWidth = skin.getWidth();
		
		old.x = g.getClipX();
		old.y = g.getClipY();
		old.width = g.getClipWidth();
		old.height = g.getClipHeight();			
		
		skinClip.x = old.x; skinClip.y = old.y; skinClip.width = old.width; skinClip.height = old.height;

		clipS = skinClip.getIntersectsRectangle(bounds);
		if(clipS != null){
			g.setClip(clipS.x,clipS.y,clipS.width,clipS.height);
			
			for(i = bounds.x; i < clipS.getRight(); i+=skinWidth){
				// Skips tiles wholly left of the clip; with bounds.x 0, width 16 and clip x 40,
				// tiles at 0 and 16 are skipped and the one at 32 is drawn, cut off at 40.
				if(i + skinWidth >= clipS.x){
					g.drawImage(skin , i, bounds.y, Graphics.TOP|Graphics.LEFT);
				}
			}
			
			g.setClip(skinClip.x,skinClip.y,skinClip.width,skinClip.height);
		}
	}
	
	public static void paintImageFromSkin1V( Graphics g, Image skin, Rectangle bounds){

		// tiling the image vertically inside the visible part of the bounds
		int skinHeight;
		int i;
		Rectangle clipS;
		Rectangle skinClip = new Rectangle();
		Rectangle old = new Rectangle();
		
		skinHeight = skin.getHeight();
				
		old.x = g.getClipX();
		old.y = g.getClipY();
		old.width = g.getClipWidth();
		old.height = g.getClipHeight();			
		
		skinClip.x = old.x; skinClip.y = old.y; skinClip.width = old.width; skinClip.height = old.height;

		clipS = skinClip.getIntersectsRectangle(bounds);
		if(clipS != null){
			g.setClip(clipS.x,clipS.y,clipS.width,clipS.height);
			
			// Starts at bounds.y with no skip test, so tiles above the clip are still drawn and
			// cut away by the clip.
			for(i = bounds.y; i < clipS.getBottom(); i+=skinHeight){
				g.drawImage(skin , bounds.x, i, Graphics.TOP|Graphics.LEFT);
			}
			
			g.setClip(skinClip.x,skinClip.y,skinClip.width,skinClip.height);
		}
	}
	
	// nine-patch: frames 0,2,6,8 are corners, 1/7 top/bottom edges, 3/5 left/right edges, 4 the center
	public static void paintImageFromSkin3HV( Graphics g, Sprite skin, Rectangle bounds){

		// All nine frames share one size and bounds should be at least two frames wide and high;
		// painting goes top and bottom edges, then left and right edges, then corners, then
		// center.
		int skinWidth, skinHeight;
		int i, j, endi, endj;
		Rectangle skinClip = new Rectangle();
		Rectangle boundsClip = new Rectangle();
		Rectangle clipS;
		Rectangle old = new Rectangle();
		
		skinWidth = skin.getWidth(); skinHeight = skin.getHeight();
		
		i = bounds.x + skinWidth;
		j = bounds.y + skinHeight;
		endi = bounds.getRight() - skinWidth;
		endj = bounds.getBottom() - skinHeight;
		
		old.x = g.getClipX();
		old.y = g.getClipY();
		old.width = g.getClipWidth();
		old.height = g.getClipHeight();			
		
		skinClip.x = old.x; skinClip.y = old.y; skinClip.width = old.width; skinClip.height = old.height;
		boundsClip.x = i; boundsClip.y = bounds.y;
		// This clip spans the full height but leaves out the left and right frame columns, so edge
		// tiles that overhang stop before the corners.
		boundsClip.width = bounds.width - skinWidth*2; boundsClip.height = bounds.height;

		clipS = skinClip.getIntersectsRectangle(boundsClip);
		if(clipS != null){		
			g.setClip(clipS.x,clipS.y,clipS.width,clipS.height);
		    // One loop paints both edges: frame 1 on the top row and frame 7 on the bottom row at
		    // endj.
		    for(; i < endi; i+=skinWidth){
		                
		        skin.setFrame(1);
		        skin.setPosition(i, bounds.y);
		        skin.paint(g);
		        
		        skin.setFrame(7);
		        skin.setPosition(i, endj);
		        skin.paint(g);
		    }
			}
		    
		    // Second band covers the full width minus the top and bottom rows; the left edge is
		    // drawn at bounds.x and the right edge at endi, where the right corner column starts.
		    boundsClip.x = bounds.x; boundsClip.y = j;		
			boundsClip.width = bounds.width; boundsClip.height = bounds.height - skinHeight*2;
			clipS = skinClip.getIntersectsRectangle(boundsClip);
			if(clipS != null){	
				g.setClip(clipS.x,clipS.y,clipS.width,clipS.height);
				
		        for(; j < endj; j+=skinHeight){
		                
		            skin.setFrame(3);
		            skin.setPosition(bounds.x, j);
		            skin.paint(g);
		            
		            skin.setFrame(5);
		            skin.setPosition(endi, j);
		            skin.paint(g);
		        }  
				}
		        // Corners are painted under the caller's clip, after the edge clips are removed.
		        g.setClip(old.x,old.y,old.width,old.height);
		                
		            skin.setFrame(0);
		            skin.setPosition(bounds.x, bounds.y);
		            skin.paint(g);
		                            
		            skin.setFrame(2);
		            skin.setPosition(bounds.getRight() - skinWidth, bounds.y);
		            skin.paint(g);     
		            
		            skin.setFrame(6);
		            skin.setPosition(bounds.x, bounds.getBottom() - skinHeight);
		            skin.paint(g);          
		            
		            skin.setFrame(8);
		            skin.setPosition(bounds.getRight() - skinWidth, bounds.getBottom() - skinHeight);
		            skin.paint(g);  
		            
		        boundsClip.x = bounds.x + skinWidth; boundsClip.y = bounds.y + skinHeight;		
				boundsClip.width = bounds.width - skinWidth*2; boundsClip.height = bounds.height - skinHeight*2;
				clipS = skinClip.getIntersectsRectangle(boundsClip);
				if(clipS != null){	
					g.setClip(clipS.x,clipS.y,clipS.width,clipS.height);
		        int l = 0;
		        i = bounds.x + skinWidth;
		        j = bounds.y + skinHeight;
		        
		        for(; i < endi; i+=skinWidth){
		            
		            for(; j < endj; j+=skinHeight){                    
		                l++;
		                skin.setFrame(4);
		                skin.setPosition(i, j);
		                skin.paint(g);
		            }
		            j = bounds.y + skinHeight;
		        }      
		        g.setClip(old.x,old.y,old.width,old.height);         
			}
	}

	/**
	 * Rows run from bounds.y to the clip's bottom and columns from bounds.x to its right edge,
	 * keeping the grid aligned to bounds.
	 */
	public static void paintImageFromSkin1HV( Graphics g, Image skin, Rectangle bounds){

		// tiling the image in both directions inside the visible part of the bounds
		int skinWidth, skinHeight;
		int i;
		int j;
		int ei;
		int ej;
		Rectangle clipS;
		
		Rectangle skinClip = new Rectangle();
		Rectangle old = new Rectangle();
		
		skinWidth = skin.getWidth(); skinHeight = skin.getHeight();
				
		old.x = g.getClipX();
		old.y = g.getClipY();
		old.width = g.getClipWidth();
		old.height = g.getClipHeight();			
		
		skinClip.x = old.x; skinClip.y = old.y; skinClip.width = old.width; skinClip.height = old.height;
		
		clipS = skinClip.getIntersectsRectangle(bounds);
		if(clipS != null){
			g.setClip(clipS.x,clipS.y,clipS.width,clipS.height);
			
            i = bounds.x;
            j = bounds.y;
            ei = clipS.getRight();
            ej = clipS.getBottom();
                        
            for(; j < ej; j+=skinHeight){
                
                for(; i < ei; i+=skinWidth){
                    
                    // Skips tiles wholly left of or above the clip; >= still draws a tile whose
                    // far edge just touches the clip edge.
                    if(i + skinWidth >= clipS.x && j + skinHeight >= clipS.y){
                            g.drawImage(skin , i, j, Graphics.TOP|Graphics.LEFT);
                    }
                    
                }
                
                // Columns restart at bounds.x for each new row.
                i = bounds.x;
            }
            
			g.setClip(skinClip.x,skinClip.y,skinClip.width,skinClip.height);
		}
	}

}
