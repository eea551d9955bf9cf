/*
 * Wraps one MIDP Sprite, sprMy, to paint frames at given positions, build strips and grids from
 * frame triples, and step through frames as a timed animation. Two constructors load an image and
 * cut it into equal frames, either along one row or as a grid, and a third wraps an existing
 * Sprite. A load failure is only traced, leaving sprMy null, and among the paint methods only the
 * Rectangle paint checks for null. Each paint sets the frame and then the position on the shared
 * Sprite, so it stays on the last frame painted. iFrames holds the last frame index that
 * paintAnimation steps through.
 */
package sk.minotra.gigajump.graphics;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.gigajump.MainCanvas;
import sk.minotra.gigajump.util.Rectangle;

public class SpriteExt
{
	private int iInner, iStep;
	private int xIn, yIn;
	public final int SPRITE_FIRST = 0;
	public final int SPRITE_SECOND = 1;
	public final int SPRITE_THIRD = 2;
	public final int SPRITE_FOURTH = 3;
	public final int SPRITE_FIFTH = 4;
	public final int SPRITE_SIXTH = 5;
	public final int SPRITE_SEVENTH = 6;
	public final int SPRITE_EIGTH = 7;
	public final int SPRITE_NINTH = 8;
	public final int SPRITE_TENTH = 9;
	private int iActualFrame = 0;
	private int iCounter = 0;
	private boolean bInitAnimation = false;
	private int iFrames;
	
	
	private Sprite sprMy;

	/**
	 * Frames are the image width divided by iCount and the full image height; a 120-pixel-wide
	 * image with iCount 4 gives 30-pixel frames and iFrames 3.
	 */
	SpriteExt(String str, int iCount)
	{
		iFrames = iCount - 1;
		iCounter = 0;
		try
		{
							
			Image imgTmp = Image.createImage(str);
			sprMy = new Sprite(imgTmp , imgTmp.getWidth() / iCount, imgTmp.getHeight() );
            
			System.gc();
			
		} catch (Exception e)
		{
			MainCanvas.trace("Error load image : " + e);
		}
	}
	
	/**
	 * Frame width is image width divided by iRow and frame height is image height divided by iCol;
	 * a 64x32 image with iRow 4 and iCol 2 gives eight 16x16 frames and iFrames 7.
	 */
	SpriteExt(String str, int iRow, int iCol)
	{
		iCounter = 0;
		try
		{
							
			Image imgTmp = Image.createImage(str);
			sprMy = new Sprite(imgTmp , imgTmp.getWidth() / iRow, imgTmp.getHeight() / iCol);
			iFrames = sprMy.getFrameSequenceLength() - 1;
            
			System.gc();
			
		} catch (Exception e)
		{
			MainCanvas.trace("Error load image : " + e);
		}
	}
	
	public SpriteExt(Sprite obj)
	{
		if(obj == null){
			MainCanvas.trace("null pointer to sprite");
			this.sprMy = null;
		}else{
			this.sprMy = obj;
			iFrames = obj.getFrameSequenceLength() - 1;
		}
	}
	
	@Override
	public void finalize(){
		if(this.sprMy!=null)
		{
			this.sprMy = null;
		}
	}
	
	public int getHeight()
	{
	    return sprMy.getHeight();
	}
	
	public int getWidth()
	{
		return sprMy.getWidth();
	}
	
	public Sprite getSprite()
	{
		return sprMy;
	}
	
	/**
	 * Paints Count frames left to right; Count 4 with StartLayer 3 gives frames 3, 4, 4, 5, Count
	 * 1 paints only StartLayer, and 0 paints nothing.
	 */
	public void LongSprite(Graphics g, int x, int y, int Count, int StartLayer)
	{
		for (int j = 0; j < Count; j++)
		{
			if(j == 0)
			{
				paint(g, StartLayer, x, y);
			}
			else if(j == Count - 1)
			{
				paint(g, StartLayer + 2, x, y);
			}
			else
			{
				paint(g, StartLayer + 1, x, y);
			}
			x += sprMy.getWidth();
		}
	}
	
	public void LongSpriteV(Graphics g, Rectangle obj)
	{
		// Integer division drops any remainder of the height that is smaller than one frame.
		LongSpriteV(g, obj.x, obj.y, obj.height/sprMy.getHeight(), 0, 1);
	}
	
	public void LongSpriteV(Graphics g, int x, int y, int Count, int StartLayer, int RepeatLayer)
	{
		for (int j = 0; j < Count; j++)
		{
			if(j == 0)
			{
				paint(g, StartLayer, x, y);
			}
			else if(j == Count - 1)
			{
				// The bottom cell uses the last frame of the sequence, not StartLayer plus 2.
				paint(g, sprMy.getFrameSequenceLength() - 1, x, y);
			}
			else
			{
				paint(g, RepeatLayer, x, y);
			}
			y += sprMy.getHeight();
		}
	}
	
	
	public void paint(Graphics g, int iFrame, int x, int y)
	{
		sprMy.setFrame(iFrame);
		sprMy.setPosition(x,y);
		sprMy.paint(g);
	}
	
	public void paint(Graphics g, int iFrame, Rectangle obj)
	{
		if(sprMy != null){
			sprMy.setFrame(iFrame);
			sprMy.setPosition(obj.x, obj.y);
			sprMy.paint(g);
		}
	}
	
	public void paint(Graphics g, int iFrame)
	{
		sprMy.setFrame(iFrame);
		sprMy.setPosition(xIn, yIn);
		sprMy.paint(g);
	}
	
	public void setXY(int x, int y)
	{
		xIn = x;
		yIn = y;
	}
	
	public void FullSprite(Graphics g, int x, int y)
	{
		for (int i = 0; i < sprMy.getFrameSequenceLength(); i++)
		{	
			paint(g, i, x, y);
			x += sprMy.getWidth();
		}
	}
	
	public void Layer(Graphics g, Rectangle obj)
	{
		Layer(g, obj.x, obj.y, obj.width / sprMy.getWidth(), obj.height / sprMy.getHeight()); 
	}
	
	/**
	 * Rows start at frames 0, 3 and 6, so with LongSprite's plus 1 and plus 2 the grid uses frames
	 * 0 to 8 as top, middle and bottom rows; with iRows 1 only the top row is drawn.
	 */
	public void Layer(Graphics g, int x, int y, int iColumn, int iRows)
	{
		for (int i = 0; i < iRows; i++)
		{
			if(i == 0)
			{
				LongSprite(g, x, y, iColumn, 0);
			}
			else if(i == iRows - 1)
			{
				LongSprite(g, x, y, iColumn, 6);
			}
			else
			{
				LongSprite(g, x, y, iColumn, 3);
			}
			y += sprMy.getHeight();
		}
	}
	
	public void deInit()
	{
		sprMy = null;
		System.gc();
	}
	
	public void paintRotate(Graphics g, int iFrame, int x, int y, int iRotation)
	{
		sprMy.setFrame(iFrame);
		sprMy.setTransform(iRotation);
		sprMy.setPosition(x,y);
		sprMy.paint(g);
		// Resetting to 0 (no transform) keeps later paints of the shared Sprite unrotated.
		sprMy.setTransform(0);
	}
	
	public int getFrameSequenceLength()
	{
	    return sprMy.getFrameSequenceLength();
	}
	
	public void initAnimation()
	{
		System.out.println("init animation");
		bInitAnimation = true;
		iCounter = 0;
	}
	
	/**
	 * Call once per tick after initAnimation; iCount is the number of passes through all frames
	 * before it stops painting.
	 */
	public void paintAnimation(Graphics g, int x, int y, int iTime, boolean bInc, int iCount)
	{
		if(bInitAnimation)
		{	
			if(iCounter == 0)
			{
				// iStep is the number of ticks per frame, at least 1: iTime 20 over 4 frames gives
				// 5, so frame 0 shows while iCounter is 1 to 5. This runs only on the first tick,
				// since iCounter is raised right after.
				iStep = Math.max(1, iTime/(iFrames + 1));
				iInner = 0;
				if(bInc)
					iActualFrame = 0;
				else
					iActualFrame = iFrames;
					
			}
			
			// After stepping past the end, the frame wraps and iInner counts one finished pass;
			// when it reaches iCount, bInitAnimation is cleared and this tick paints nothing.
			if((bInc && iActualFrame == iFrames + 1)|| (!bInc &&  iActualFrame == -1))
			{ 
				iActualFrame = bInc ? 0 : iFrames;
				iCounter++;
				iInner++;
				if(iInner == iCount)
				{
					bInitAnimation = false;
				}
			}
			else
			{
				iCounter++;
			}
			if(iInner < iCount)
			{
				paint(g, iActualFrame, x, y);
			}
			// The frame advances after painting whenever iCounter is a multiple of iStep.
			if((iCounter % iStep == 0))
			{
				if(bInc)
					iActualFrame++;
				else
					iActualFrame--;
			}
		}
	}
}
