/*
 * Holds one drawable game object: an integer rectangle, an optional float rectangle, an image or
 * sprite, a type code and movement flags; Fight fills and reads these public fields directly.
 */
package sk.minotra.gigajump.game;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.gigajump.util.Rectangle;
import sk.minotra.gigajump.util.RectangleFloat;

//Renderovacie pole obsahuje informacie o objekte, jeho rozmery,
//sprite a obrazok. Pouziva sa vo vstupoch a vystupoch
public class PaintArea {

	/**Typy objektov plochy */
	public final static int TYPE_NULL = -1;
	public final static int TYPE_PLAYER = 0;
	public final static int TYPE_BONUS = 1;
	public final static int TYPE_COINS = 2;
	public final static int TYPE_JUMPS = 3;
	public final static int TYPE_CRASH = 4;	
	public final static int TYPE_BREAK = 5;
	public final static int TYPE_CHEST = 6;
	public final static int TYPE_FIGHT = 7;
	public final static int TYPE_WALL = 8;
	public final static int TYPE_MOVE_JUMP = 9;
	public final static int TYPE_COMBO = 10;
	
	/**Kreslim v tomto objekte */
	public int type;
	public Rectangle recArea;
	public RectangleFloat recFArea;
	public Image img;
	public Sprite spr; 
	
	public boolean move;
	public boolean moveRight;
	public int spriteFrame;
	
	public boolean useImage() {
		if(img!= null)
			return true;
		return false;
	}
	
	public boolean useSprite() {
		if(spr !=null)
			return true;
		return false;
	}
	
    public PaintArea()
    {   
    	recArea = new Rectangle();
    	recFArea = null;
    	img = null;
    	spr = null;
    	move = false;
    	moveRight = false;
    }
    
    /**
     * The parameter is ignored; this form differs from the default only by also allocating
     * recFArea.
     */
    public PaintArea(boolean floatActive)
    {   
    	recFArea = new RectangleFloat();
    	recArea = new Rectangle();
    	img = null;
    	spr = null;
    	move = false;
    	moveRight = false;
    }
    
    /**
     * Copies the rectangle values but shares the image and sprite references; recFArea is not
     * copied.
     */
    public static void copyFromTo(PaintArea from, PaintArea to)
    {
    	to.recArea.copyFrom(from.recArea);
    	to.type = from.type;
    	to.img = from.img;
    	to.spr = from.spr;
    	to.spriteFrame = from.spriteFrame;
    	to.move = from.move;
    	to.moveRight = from.moveRight;    	
    }
    
    /**
     * Returns the object to an empty state, with type TYPE_NULL and frame -1, while keeping the
     * same rectangle object; recFArea is left as it is.
     */
    public static void clean(PaintArea data)
    {    	
		data.recArea.reset();
		data.img = null;
		data.type = TYPE_NULL;
		data.spr = null;
		data.spriteFrame = -1;
		data.move = false;
		data.moveRight = false;
	}
}
