package sk.minotra.gigajump.game;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.gigajump.MainCanvas;
import sk.minotra.gigajump.Resources;
import sk.minotra.gigajump.util.RandomNum;
import sk.minotra.gigajump.util.Rectangle;

public class Jump {
	/**
	 * A key of -1 makes the matching getter draw a random layout instead of a fixed one.
	 */
	public static final int NO_JUMP      = -1;
	public static final int NO_CRASH     = -1;
	public static final int NO_BREAK     = -1;
	public static final int NO_COMBO     = -1;
	/**
	 * These counts are the random bounds and match the cases handled: jumps 0..7, crashes 0..3,
	 * breaks 0..1, combos 0..17.
	 */
	public static final int ALL_TYPES_JUMP     = 8;
	public static final int ALL_TYPES_CRASH     = 4;
	public static final int ALL_TYPES_BREAK     = 2;
	public static final int ALL_COMBO     = 18;
	public static final int BASIC        = 0;
	public static final int LINE         = 1;
	public static final int FULL_LINE    = 2;
	public static final int RANDOM       = 3;
	public static final int STEPS        = 4;
	public static final int STEPS1       = 7;
	public static final int RANDOM_MED   = 5;
	public static final int RANDOM_HARD  = 6;
	/**
	 * MOVE is a typeImages slot, like JUMP, CRASH and THROW below, and shares its value with the
	 * layout key RANDOM without any link between them.
	 */
	public static final int MOVE         = 3;
	
	public static final int JUMP         = 0;
	public static final int CRASH        = 1;
	
	public static final int BASIC_CRASH  =  0;
	public static final int LINE_CRASH   =  1;
	public static final int STEPS_CRASH  = 2;
	public static final int FUNNEL_CRASH = 3;
	public static final int THROW        =  2;
	
	public static final int BASIC_BREAK = 0;
	public static final int LINE_BREAK  = 1;
	
	public static final int COMBO_0 = 0;
	public static final int COMBO_1 = 1;
	public static final int COMBO_2 = 2;
	public static final int COMBO_3 = 3;
	public static final int COMBO_4 = 4;
	public static final int COMBO_5 = 5;
	public static final int COMBO_6 = 6;
	public static final int COMBO_7 = 7;
	public static final int COMBO_8 = 8;
	public static final int COMBO_9 = 9;
	public static final int COMBO_10 = 10;
	public static final int COMBO_11 = 11;
	public static final int COMBO_12 = 12;
	public static final int COMBO_13 = 13;
	public static final int COMBO_14 = 14;
	public static final int COMBO_15 = 15;
	public static final int COMBO_16 = 16;
	public static final int COMBO_17 = 17;
	
	
	private final int OFFSET = 10;// extra size of the invisible shift area
	public static final int BONUS_SHIFT = 15;
	/**
	 * Slot numbers in typeSprites.
	 */
	public static final int BREAK_SPR     = 0;
	public static final int JUMP_SPR      = 1;
	public static final int COIN_SPR      = 2;
	// current object type, index into typeImages or typeSprites
	private int type;
	private boolean useImage = true;// type of picture
	// combos
	public int[] comboJumpCoinEasy      = {COMBO_7, COMBO_8};
	public int[] comboJumpCoinMedium    = {COMBO_10, COMBO_12};
	public int[] comboJumpCoinHard      = {COMBO_9, COMBO_11, COMBO_13};
	
	public int[] comboCrashCoinEasy     = {COMBO_0, COMBO_2, COMBO_16, COMBO_17};
	public int[] comboCrashCoinMedium   = {COMBO_3};
	public int[] comboCrashCoinHard     = {COMBO_1};
	
	public int[] comboCrashJumpEasy     = {COMBO_14};
	public int[] comboCrashJumpMedium   = {COMBO_15};
	public int[] comboCrashJumpHard     = {COMBO_15};
	
	public int[] comboBreakJumpEasy     = {COMBO_4, COMBO_5, COMBO_6};
	/**
	 * Empty arrays offer no combo at this difficulty, so picking an element needs a length check
	 * first.
	 */
	public int[] comboBreakJumpMedium   = {};
	public int[] comboBreakJumpHard     = {};
	
	public int[] jumpEasy    = {BASIC,      LINE,      FULL_LINE,      RANDOM};
	public int[] jumpMedium  = {STEPS,      RANDOM_MED};
	public int[] jumpHard    = {STEPS1,     RANDOM_HARD};
	
	public int[] crashEasy   = {BASIC_CRASH};
	public int[] crashMedium = {STEPS_CRASH,    FUNNEL_CRASH};
	public int[] crashHard   = {LINE_CRASH};
	
	public int[] breakEasy   = {BASIC_BREAK,      LINE_BREAK};
	public int[] breakMedium = {BASIC_BREAK};
	public int[] breakHard   = {BASIC_BREAK};
	
	public int[] throwEasy   = {BASIC_BREAK,      LINE_BREAK};
	public int[] throwMedium = {BASIC_BREAK};
	public int[] throwHard   = {BASIC_BREAK};
	
	private Image[] typeImages;// images by which are objects
	private Sprite[] typeSprites;// images by which are objects
	
	/**
	 * constructor of Jump... file won't use if will be handmade level,
	 * like basic or tutorial.
	 */
	public Jump(){
		// Slot layout must match JUMP, CRASH, THROW, MOVE (0..3) and BREAK_SPR, JUMP_SPR, COIN_SPR
		// (0..2); the builders index these arrays by those constants.
		typeImages = new Image[4];
		typeImages[JUMP] = Resources.resImgs[Resources.IMG_JUMP];
		typeImages[CRASH] = Resources.resImgs[Resources.IMG_CRASH];
		typeImages[THROW] = Resources.resImgs[Resources.IMG_REVERSE];
		typeImages[MOVE] = Resources.resImgs[Resources.IMG_JUMP_MOVE];

		typeSprites = new Sprite[3];
		typeSprites[BREAK_SPR] = Resources.resSprs[Resources.SPR_BREAK_AREA];
		typeSprites[JUMP_SPR] = Resources.resSprs[Resources.SPR_JUMP];
		typeSprites[COIN_SPR] = Resources.resSprs[Resources.SPR_COIN];
	}
	
	/**
	 * get new area of platforms
	 * @param type what kind of platform you need
	 * @param key which platform you need
	 * @return array of objects
	 */
	public PaintArea[] getNewArea(int type, int key, boolean move){
		Rectangle[] temp;
		PaintArea[] tempPain;
		// Combos build PaintArea objects directly. The other types first build bare rectangles and
		// then wrap them; breaks have their own wrapper that never sets move and never makes
		// coins.
		switch(type){
			case PaintArea.TYPE_BREAK:// breaks
				temp = setTypeAndGetArea(type, key);
				tempPain = copyToPaintBreakArea(temp);
				break;
			case PaintArea.TYPE_COMBO:// combos
				tempPain = comboArea(key);
				break;
			default:
				temp = setTypeAndGetArea(type, key);
				tempPain = copyToPaintArea(temp, type, move);
				break;
		}// end of SWITCH
		
		return tempPain;
	}
	
	/**
	 * reinit pictures and other
	 */
	public void reInitPictures(){
		MainCanvas.trace("Jumps reInitPictures()");
		// New arrays are filled from Resources again, so pictures reloaded there replace the
		// references taken in the constructor.
		typeImages = new Image[4];
		typeImages[JUMP] = Resources.resImgs[Resources.IMG_JUMP];
		typeImages[CRASH] = Resources.resImgs[Resources.IMG_CRASH];
		typeImages[THROW] = Resources.resImgs[Resources.IMG_REVERSE];
		typeImages[MOVE] = Resources.resImgs[Resources.IMG_JUMP_MOVE];
		typeSprites = new Sprite[3];
		typeSprites[BREAK_SPR] = Resources.resSprs[Resources.SPR_BREAK_AREA];
		typeSprites[JUMP_SPR] = Resources.resSprs[Resources.SPR_JUMP];
		typeSprites[COIN_SPR] = Resources.resSprs[Resources.SPR_COIN];
	}
	
	
	/**
	 * After this every slot is null, and the combo builders return null through their guards.
	 */
	public void finalize(){
		int i;
		for(i = 0; i < typeImages.length; i++){
			typeImages[i] = null;
		}
		for( i = 0; i < typeSprites.length; i++){
			typeSprites[i] = null;
		}
	}
	
	// * P R I V A T E   P R I V A T E   P R I V A T E * //
	/**
	 * Sets the current object type and picture kind and gets the rectangles of the area.
	 * @param typ what kind of platform
	 * @param key which platform you need
	 * @return array of nodes
	 */
	private Rectangle[] setTypeAndGetArea(int typ, int key){
		Rectangle[] jumpArea = null;
		// type and useImage must be set before any builder runs, because basic, line, steps,
		// random, fullLine, funnel and shift read both to pick the picture and its size. type
		// indexes typeImages when useImage is true and typeSprites otherwise; JUMP_SPR and CRASH
		// are both 1 but index different arrays. An unknown typ returns null.
		switch(typ){
			case PaintArea.TYPE_JUMPS:// jumps
				type = JUMP_SPR;
				useImage = false;
				jumpArea = getJumpArea(key);
				break;
			case PaintArea.TYPE_CRASH:// crashes
				type = CRASH;
				useImage = true;
				jumpArea = getCrashArea(key);
				break;
			case PaintArea.TYPE_BREAK:// breaks
				type = BREAK_SPR;
				useImage = false;
				jumpArea = getSpriteArea(key);
				break;
			// 6 is the throw type number. A throw area is a basic area plus one hidden rectangle
			// added by shift.
			case 6:// throw
				type = THROW;
				useImage = true;
				jumpArea = getThrowArea();
				break;
			case PaintArea.TYPE_MOVE_JUMP:// move
				type = MOVE;
				useImage = true;
				jumpArea = getMoveArea();
				break;
		}
		return jumpArea;
	}
	
	/**
	 * get new area of combo.
	 * @param key which combo, NO_COMBO for a random one
	 * @return array of objects
	 */
	private PaintArea[] comboArea(int key){
		PaintArea[] ret;
		int theTypeOfCombo = key;
		if(key == NO_COMBO){
			theTypeOfCombo = RandomNum.getRandomUInt(ALL_COMBO);
		}
		switch(theTypeOfCombo){
			case (COMBO_0):
				// Three copies of the nine-object triangle, every second one mirrored, each
				// shifted by 1.5 jump heights; e.g. jump height 40 gives shifts 0, -60 and -120
				// and 27 objects. A null triangle makes the result null.
				ret = makeSet(3, Area.getJumpHeight() * 3 >> 1, crashAndCoinCombo());
				break;
			case (COMBO_1):
				ret =  crashAndCoinComboOne();
				break;
			case (COMBO_2):
				ret =  crashAndCoinComboSec();
				break;
			case (COMBO_3):
				ret =  crashAndCoinComboTree();
				break;
			case (COMBO_4):
				ret =  breakAndJumpCombo1();
				break;
			case (COMBO_5):
				ret =  breakAndJumpCombo2();
				break;
			case (COMBO_6):
				ret =  breakAndJumpCombo3();
				break;
			case (COMBO_7):
				ret =  coinAndJumpCombo0(3, 2, 3);
				break;
			case (COMBO_8):
				ret =  coinAndJumpCombo1(2, 2, false);
				break;
			case (COMBO_9):
				ret =  coinAndJumpCombo2();
				break;
			case (COMBO_10):
				ret =  coinAndJumpCombo1(1, 2, true);
				break;
			case (COMBO_11):
				ret =  coinAndJumpCombo1(1, 1, true);
				break;
			case (COMBO_12):
				ret =  coinAndJumpCombo0(2, 2, 2);
				break;
			case (COMBO_13):
				ret =  coinAndJumpCombo0(1, 1, 1);
				break;
			case (COMBO_14):
				ret =  crashAndJumpCombo0();
				break;	
			case (COMBO_15):
				ret =  crashAndJumpCombo1();
				break;
			case (COMBO_16):
				ret =  crashAndCoinCombo1();
				break;
			case (COMBO_17):
				ret =  crashAndCoinCombo3();
				break;
			// Keys outside COMBO_0..COMBO_17 give null.
			default:
				ret =  null;
		}
		return ret;
	}
	// * COMBO AREA  PRIVATE  PRIVATE * //
	/**
	 * Crash and coin combo in triangle.
	 * @return array of paint objects.
	 */
	private PaintArea[] crashAndCoinCombo(){
		MainCanvas.trace("crashAndCoinCombo in");
		if(typeImages[CRASH] == null || typeSprites[COIN_SPR] == null) return null;
		PaintArea[] ret = new PaintArea[9];
		int offX = Coins.getSprite().getWidth() + Coins.OFFSET_BETWEEN_TWO_OBJ, offY = Coins.getSprite().getHeight() + Coins.OFFSET_BETWEEN_TWO_OBJ;
		int counter = 0;
		// Rows i = 2, 1, 0 hold i + 2 objects (4 + 3 + 2 = 9, the array size). The crash sits at j
		// == i, so it moves one column left per row, and y = -i * offY puts row 2 furthest into
		// negative y.
		for( int i = 2; i >= 0; i-- ){
			for(int j = 0; j <= i + 1; j++){
				if(i == j){
					ret[counter] = initArea(PaintArea.TYPE_CRASH);
				}else{
					ret[counter] = initArea(PaintArea.TYPE_COINS);
				}
				ret[counter].recArea.y = -i * offY;
				ret[counter].recArea.x = j * offX;
				ret[counter].recArea.setVisible();
				// The last object of each row goes to WIDTH - j * offX; e.g. WIDTH 240, offX 20
				// and j 3 give 180.
				if(i + 1 == j){
					ret[counter].recArea.x = (MainCanvas.WIDTH - (j * offX));
				}// end of IF for stay in limits of screens...
				counter++;
			}
		}
		Area.printXY(ret);
		MainCanvas.trace("crashAndCoinCombo out");
		return Area.sortObjects(ret);
	}// end of crashAndCoinCombo()
	
	/**
	 * Crash and coin combo 1.
	 * @return array of planforms
	 */
	private PaintArea[] crashAndCoinComboOne(){
		MainCanvas.trace("crashAndCoinComboOne in");
		if(typeImages[CRASH] == null || typeSprites[COIN_SPR] == null) return null;
		PaintArea[] ret = new PaintArea[20];
		int i;
		int offX, offY, middle;
		// << binds looser than +, so this is (height + offset) * 2, e.g. (10 + 2) * 2 = 24.
		offY = Coins.getSprite().getHeight() + Coins.OFFSET_BETWEEN_TWO_OBJ << 1; // height is the same, but crash have offset
		offX = Coins.getSprite().getWidth() + Coins.OFFSET_BETWEEN_TWO_OBJ; // in x - not
		middle = (MainCanvas.WIDTH - Coins.getSprite().getWidth()) >> 1;
		// i = 0, 3, 6, 9 gives four rows of crash, coin, crash filling indices 0..11. Each crash's
		// x uses its own image width, so initArea must run before it.
		for( i = 0; i < 11; i+=3 ){
			ret[1 + i] = initArea(PaintArea.TYPE_COINS);
			ret[1 + i].recArea.x = middle;
			ret[1 + i].recArea.y = (i / 3) * offY;
			ret[i] = initArea(PaintArea.TYPE_CRASH);
			ret[i].recArea.x = ret[1 + i].recArea.x - ret[i].img.getWidth() - offX;
			ret[i].recArea.y = ret[1 + i].recArea.y;
			ret[2 + i] = initArea(PaintArea.TYPE_CRASH);
			ret[2 + i].recArea.x = ret[1 + i].recArea.x + ret[1 + i].spr.getWidth() + offX;
			ret[2 + i].recArea.y = ret[1 + i].recArea.y;
		}// end of FOR
		// Indices 12..19 are placed relative to earlier entries, so this order must be kept.
		ret[12] = initArea(PaintArea.TYPE_CRASH);
		ret[12].recArea.x = ret[9].recArea.x - (ret[12].img.getWidth() >> 1);
		ret[12].recArea.y = ret[9].recArea.y + offY;	
		
		ret[13] = initArea(PaintArea.TYPE_CRASH);
		ret[13].recArea.x = ret[11].recArea.x + (ret[13].img.getWidth() >> 1);
		ret[13].recArea.y = ret[12].recArea.y;
		
		ret[14] = initArea(PaintArea.TYPE_CRASH);
		ret[14].recArea.x = ret[12].recArea.x - (ret[14].img.getWidth() >> 1);
		ret[14].recArea.y = ret[13].recArea.y + offY;		

		ret[15] = initArea(PaintArea.TYPE_COINS);		
		ret[15].recArea.x = ret[12].recArea.x + offX + ret[12].img.getWidth();
		ret[15].recArea.y = ret[14].recArea.y;
		
		ret[16] = initArea(PaintArea.TYPE_COINS);
		ret[16].recArea.x = ret[13].recArea.x - offX - ret[16].spr.getWidth();
		ret[16].recArea.y = ret[14].recArea.y;
		
		ret[17] = initArea(PaintArea.TYPE_CRASH);
		ret[17].recArea.x = ret[13].recArea.x + (ret[17].img.getWidth() >> 1);
		ret[17].recArea.y = ret[14].recArea.y;
		
		ret[18] = initArea(PaintArea.TYPE_COINS);
		ret[18].recArea.x = ret[15].recArea.x + offX + ret[18].spr.getWidth();
		ret[18].recArea.y = ret[17].recArea.y + offY;
		
		ret[19] = initArea(PaintArea.TYPE_COINS);
		ret[19].recArea.x = ret[16].recArea.x - offX - ret[19].spr.getWidth();
		ret[19].recArea.y = ret[18].recArea.y;
		
		MainCanvas.trace("crashAndCoinComboOne out");
		return Area.sortObjects(ret);
	}// end of crashAndCoinComboOne()
	
	/**
	 * Set of coins and crashes creator <br />
	 * crash ---- -----</br />
	 * <br />
	 * crash ---- ----<br />
	 * where - is coins
	 * @return objects
	 */
	private PaintArea[] crashAndCoinComboSec(){
		MainCanvas.trace("crashAndCoinComboSec in");
		if(typeImages[CRASH] == null || typeSprites[COIN_SPR] == null) return null;
		PaintArea[] ret = new PaintArea[12];
		int i, j;
		int offX, offY;
		offY = Coins.getSprite().getHeight() + Coins.OFFSET_BETWEEN_TWO_OBJ << 1; 
		offX = Coins.OFFSET_BETWEEN_TWO_OBJ; 
		// i = 0 and 4 give two rows filling 0..7: left crash, coin after it, right crash, coin
		// before it.
		for( i = 0; i < 5; i+=4 ){// crash on the right and left
			ret[i] = initArea(PaintArea.TYPE_CRASH);
			ret[i].recArea.x = Coins.OFFSET_BETWEEN_TWO_OBJ;
			ret[i].recArea.y = (i / 4) * offY;
			ret[i + 1] = initArea(PaintArea.TYPE_COINS);
			ret[i + 1].recArea.x = ret[i].recArea.x + offX + ret[i].img.getWidth();
			ret[i + 1].recArea.y = (i / 4) * offY;
			ret[i + 2] = initArea(PaintArea.TYPE_CRASH);
			ret[i + 2].recArea.x = MainCanvas.WIDTH - Coins.OFFSET_BETWEEN_TWO_OBJ - ret[i + 2].img.getWidth();
			ret[i + 2].recArea.y = (i / 4) * offY;
			ret[i + 3] = initArea(PaintArea.TYPE_COINS);
			ret[i + 3].recArea.x = ret[i + 2].recArea.x - offX - ret[i + 3].spr.getWidth();
			ret[i + 3].recArea.y = (i / 4) * offY;
		}// end of FOR
		for( j = 8; j < 12; j+=2 ){
			ret[j] = initArea(PaintArea.TYPE_CRASH);
			ret[j].recArea.x = Coins.OFFSET_BETWEEN_TWO_OBJ;
			// ret[7] sits at offY, and (j - 6) >> 1 is 1 for j = 8 and 2 for j = 10, so these
			// crash pairs go at 2 * offY and 3 * offY.
			ret[j].recArea.y = ret[7].recArea.y + ((j - 6) >> 1) * offY;
			ret[j + 1] = initArea(PaintArea.TYPE_CRASH);
			ret[j + 1].recArea.x = MainCanvas.WIDTH - Coins.OFFSET_BETWEEN_TWO_OBJ - ret[j + 1].img.getWidth();
			ret[j + 1].recArea.y = ret[j].recArea.y;
		}
		MainCanvas.trace("crashAndCoinComboSec out");
		return Area.sortObjects(ret);		
	}// end of crashAndCoinComboSec();
	
	/**
	 * Create new set of 2 lines of coins and in the first line is a crash <br />
	 * crash --- --- ---- ---- ---- ---- ---- ---- </br />
	 * <br />
	 * Image - crash, sprite - coin <br />
	 * /table like for each object 4 coins and 1 crash. <br />, in second line are only coins.</br />
	 * <br />shift is MainCanvas.WIDTH >> 2</br />
	 * @return array of objects.
	 */
	private PaintArea[] crashAndCoinCombo3(){
		MainCanvas.trace("crashAndCoinCombo3 in");
		if(typeImages[CRASH] == null || typeSprites[COIN_SPR] == null) return null;
		PaintArea[] ret = new PaintArea[5*2 + 4*5];
		int i, j;
		int offX, offY; 
		// Same precedence: (crash height + offset) * 2.
		offY = typeImages[CRASH].getHeight() + Coins.OFFSET_BETWEEN_TWO_OBJ << 1; 
		offX = MainCanvas.WIDTH >> 2;
		// Five rows at 0..19: a coin on the first quarter line, two crashes meeting at the screen
		// centre, and a coin on the third quarter line. E.g. WIDTH 240 centres the coins at 60 and
		// 180.
		for( i = 0; i < 20; i+=4 ){// from top to bottom
			ret[i] = initArea(PaintArea.TYPE_COINS);
			ret[i].recArea.x = offX - (Coins.getSprite().getWidth() >> 1);
			ret[i].recArea.y = (i / 4) * offY;
			ret[i + 1] = initArea(PaintArea.TYPE_CRASH);
			ret[i + 1].recArea.x = (MainCanvas.WIDTH >> 1) - ret[i + 1].recArea.width;
			ret[i + 1].recArea.y = ret[i].recArea.y ;
			ret[i + 2] = initArea(PaintArea.TYPE_CRASH);
			ret[i + 2].recArea.x = MainCanvas.WIDTH >> 1;
			ret[i + 2].recArea.y = ret[i].recArea.y ;
			ret[i + 3] = initArea(PaintArea.TYPE_COINS);
			ret[i + 3].recArea.x = offX * 3 - (Coins.getSprite().getWidth() >> 1);
			ret[i + 3].recArea.y = ret[i].recArea.y;
		}// end of FOR
		// The first loop leaves i at 20, so these five coin pairs fill 20..29, starting one offY
		// after ret[19].
		for( j = 0; j < 10; j+= 2 ){
			ret[j + i] = initArea(PaintArea.TYPE_COINS);
			ret[j + i].recArea.x = offX - (Coins.getSprite().getWidth() >> 1);
			ret[j + i].recArea.y = (j / 2) * offY + (ret[19].recArea.y  + offY);
			ret[j + i + 1] = initArea(PaintArea.TYPE_COINS);
			ret[j + i + 1].recArea.x = offX * 3 - (Coins.getSprite().getWidth() >> 1);
			ret[j + i + 1].recArea.y = ret[j + i].recArea.y;
		}// end of FOR
		MainCanvas.trace("crashAndCoinCombo3 out");
		return Area.sortObjects(ret);
	}// end of crashAndCoinCombo3()	
	
	/**
	 * Create new set of 1 lines with crash and 2 lines of crashes</br>
	 * sprite down and up; sprite - coin, img - crash <br />
	 * crashes should'n be on the same plane in "x" axis
	 * @return array of planforms
	 */
	private PaintArea[] crashAndCoinComboTree(){
		MainCanvas.trace("crashAndCoinComboTree in");
		if(typeImages[CRASH] == null || typeSprites[COIN_SPR] == null) return null;
		int i, j, column, numbCrash;// column is columns, numbCrash number of objects
		// E.g. WIDTH 240 and 40 px crashes give column 6 and 41 objects.
		column = MainCanvas.WIDTH / typeImages[CRASH].getWidth();
		numbCrash = column * column + 5;
		PaintArea[] ret = new PaintArea[numbCrash ];// column * column grid plus 5 coins below it
		int offX, offY;// offset in x axis.
		offY = 0 ; 
		offX = typeImages[CRASH].getWidth();
		for(i = 0; i < column; i++){// top to down
			for( j = 0; j < column; j++){
				// In row i, columns i and i + 1 are a hidden gap, columns to the right are crashes
				// and columns to the left are coins set lower. The gap moves one column right per
				// row. Every slot is filled, hidden ones included.
				if( j > i + 1 ){
					ret[i * column + j ] = initArea(PaintArea.TYPE_CRASH);
					ret[i * column + j ].recArea.x = j * offX;
					ret[i * column + j ].recArea.y = offY;
				}else
				if( j == i || j == i + 1 ){
					ret[i * column + j ] = initArea(PaintArea.TYPE_CRASH);
					ret[i * column + j ].recArea.setInvisible();// free gap in the line
				}else{
					ret[i * column + j ] = initArea(PaintArea.TYPE_COINS);
					ret[i * column + j ].recArea.x = j * offX;
					ret[i * column + j ].recArea.y = offY + (Coins.OFFSET_BETWEEN_TWO_OBJ << 1);
				}
			}// end of FOR
			offY += typeImages[CRASH].getHeight() + Coins.OFFSET_BETWEEN_TWO_OBJ;
		}// end of FOR
		// Five more coins, each one column and one row further, continuing offY from the grid.
		for( i = 0; i < 5; i++ ){
			ret[column * column + i] = initArea(PaintArea.TYPE_COINS);
			ret[column * column + i].recArea.x = i * offX;
			ret[column * column + i].recArea.y = offY + (Coins.OFFSET_BETWEEN_TWO_OBJ << 1);
			offY += typeImages[CRASH].getHeight() + Coins.OFFSET_BETWEEN_TWO_OBJ;
		}
		MainCanvas.trace("crashAndCoinComboTree out");
		return Area.sortObjects(ret);
	}// crashAndCoinComboTree() 
	
	/**
	 * Create a line of jump, break and jump.
	 * 
	 * @return array of planforms
	 */
	private PaintArea[] breakAndJumpCombo1(){
		MainCanvas.trace("breakAndJumpComboOne in");
		if(typeSprites[JUMP_SPR] == null || typeSprites[BREAK_SPR] == null) return null;
		int count = 3;
		PaintArea[] ret = new PaintArea[count ];
		int offX; 
		// All x values are multiples of the jump width, so the break starts where the first jump
		// ends.
		offX = typeSprites[JUMP_SPR].getWidth();
		ret[0] = initArea(PaintArea.TYPE_JUMPS);
		ret[0].recArea.x = 0;
		ret[0].recArea.y = 0;
		ret[1] = initArea(PaintArea.TYPE_BREAK);
		ret[1].recArea.x = offX;
		ret[1].recArea.y = 0;
		ret[2] = initArea(PaintArea.TYPE_JUMPS);
		ret[2].recArea.x = offX << 1;
		ret[2].recArea.y = 0;
		MainCanvas.trace("breakAndJumpComboOne out");
		return Area.sortObjects(ret);
	}// end of Jump.breakAndJumpCombo1()
	
	private PaintArea[] crashAndJumpCombo0(){
		MainCanvas.trace("breakAndJumpComboOne in");
		if(typeSprites[JUMP_SPR] == null || typeImages[CRASH] == null) return null;
		int count = 3;
		PaintArea[] ret = new PaintArea[count ];
		int offX; 
		offX = typeSprites[JUMP_SPR].getWidth();
		ret[0] = initArea(PaintArea.TYPE_JUMPS);
		ret[0].recArea.x = 0;
		ret[0].recArea.y = 0;
		ret[1] = initArea(PaintArea.TYPE_CRASH);
		ret[1].recArea.x = offX;
		ret[1].recArea.y = 0;
		ret[2] = initArea(PaintArea.TYPE_JUMPS);
		ret[2].recArea.x = offX << 1;
		ret[2].recArea.y = 0;
		MainCanvas.trace("breakAndJumpComboOne out");
		return Area.sortObjects(ret);
	}// END OF Jump.crashAndJumpCombo0()
	
	/**
	 * Create a line of break, jump, break, jump with one bonus, and above it
	 * two more breaks.
	 * @return array of planforms
	 */
	private PaintArea[] breakAndJumpCombo2(){
		MainCanvas.trace("breakAndJumpComboTwo in");
		if( typeSprites[JUMP_SPR] == null || typeSprites[BREAK_SPR] == null) return null;
		int count = 7;
		PaintArea[] ret = new PaintArea[count ];
		int widhJump, widhCrash; 
		widhJump = typeSprites[JUMP_SPR].getWidth();
		widhCrash = typeSprites[BREAK_SPR].getWidth();
		ret[0] = initArea(PaintArea.TYPE_BREAK);
		ret[0].recArea.x = 0;
		ret[0].recArea.y = 0;		
		ret[1] = initArea(PaintArea.TYPE_JUMPS);
		ret[1].recArea.x = widhCrash;
		ret[1].recArea.y = 0;
		ret[2] = initArea(PaintArea.TYPE_BONUS);// bonus
		if(Area.myBonus.createBonus(Bonus.HIDE_BONUS, false)){
			PaintArea.copyFromTo(Area.myBonus.get(), ret[2]);
			// (widhCrash + widhJump << 1) is (wc + wj) * 2, the end of the four-object line. The
			// rest centres the bonus in a break-wide slot after that point and vertically on the
			// break; e.g. wc 20, wj 30 and a 10 px bonus give 100 + 5 = 105.
			ret[2].recArea.x = (widhCrash + widhJump << 1) + ((ret[0].recArea.getRight() - ret[0].recArea.x - ret[2].recArea.width) >> 1);
			ret[2].recArea.y = (ret[0].recArea.getBottom() - ret[0].recArea.y - ret[2].recArea.height ) >> 1;
		}else{
			// On failure the slot is kept but hidden, so the array still has no null entry.
			ret[2].img = null;
			ret[2].recArea.setInvisible();
		}
		ret[3] = initArea(PaintArea.TYPE_BREAK);
		ret[3].recArea.x = widhCrash + widhJump ;
		ret[3].recArea.y = 0;
		ret[4] = initArea(PaintArea.TYPE_JUMPS);
		ret[4].recArea.x = (widhCrash << 1) + widhJump ;
		ret[4].recArea.y = 0;	
		ret[5] = initArea(PaintArea.TYPE_BREAK);
		ret[5].recArea.x = ret[1].recArea.x;
		ret[5].recArea.y = ret[4].recArea.y + Area.getJumpHeight();		
		ret[6] = initArea(PaintArea.TYPE_BREAK);
		ret[6].recArea.x = ret[4].recArea.x;
		ret[6].recArea.y = ret[5].recArea.y + Area.getJumpHeight();					
		MainCanvas.trace("breakAndJumpComboTwo out");
		return Area.sortObjects(ret);
	}// end of breakAndJumpCombo2()
	
	/**
	 * Create a line of crash, jump, crash, jump and above it two more jumps.
	 * @return array of planforms
	 */
	private PaintArea[] crashAndJumpCombo1(){
		if(typeImages[CRASH] == null || typeSprites[JUMP_SPR] == null) return null;
		MainCanvas.trace("breakAndJumpComboTwo in");
		int count = 6;
		PaintArea[] ret = new PaintArea[count ];
		int widhJump, widhCrash; 
		widhJump = typeSprites[JUMP_SPR].getWidth();
		widhCrash = typeImages[CRASH].getWidth();
		ret[0] = initArea(PaintArea.TYPE_CRASH);
		ret[0].recArea.x = 0;
		ret[0].recArea.y = 0;		
		ret[1] = initArea(PaintArea.TYPE_JUMPS);
		ret[1].recArea.x = widhCrash;
		ret[1].recArea.y = 0;
		ret[2] = initArea(PaintArea.TYPE_CRASH);
		ret[2].recArea.x = widhCrash + widhJump;
		ret[2].recArea.y = 0;	
		ret[3] = initArea(PaintArea.TYPE_JUMPS);
		ret[3].recArea.x = (widhCrash << 1) + widhJump;
		ret[3].recArea.y = 0;
		ret[4] = initArea(PaintArea.TYPE_JUMPS);
		ret[4].recArea.x = ret[1].recArea.x;
		ret[4].recArea.y = ret[3].recArea.y + Area.getJumpHeight();		
		ret[5] = initArea(PaintArea.TYPE_JUMPS);
		ret[5].recArea.x = ret[3].recArea.x;
		ret[5].recArea.y = ret[4].recArea.y + Area.getJumpHeight();					
		MainCanvas.trace("breakAndJumpComboTwo out");
		return Area.sortObjects(ret);
	}// end of crashAndJumpCombo1()
	
	/**
	 * Create 3 sets of two breaks in the middle with a coin on each side one jump
	 * height above them
	 * @return array of planforms
	 */
	private PaintArea[] breakAndJumpCombo3(){
		MainCanvas.trace("breakAndJumpCombo3 in");
		if(typeSprites[BREAK_SPR] == null || typeSprites[COIN_SPR] == null) return null;
		int count = 4 * 3;
		PaintArea[] ret = new PaintArea[count ];
		int widthBreak, widthHalf;
		widthBreak = typeSprites[BREAK_SPR].getWidth();
		widthHalf = MainCanvas.WIDTH >> 1;
		for( int i = 0; i < count; i+=4 ){
			ret[i] = initArea(PaintArea.TYPE_BREAK);
			ret[i].recArea.x = widthHalf - widthBreak;
			// i >> 1 is 0, 2, 4 for i = 0, 4, 8, so sets are two jump heights apart and their
			// coins, one jump height on, never share a row with the next set.
			ret[i].recArea.y = (i >> 1) * Area.getJumpHeight();
			ret[i + 1] = initArea(PaintArea.TYPE_BREAK);
			ret[i + 1].recArea.x = widthHalf;
			ret[i + 1].recArea.y = (i >> 1) * Area.getJumpHeight();
			ret[i + 2] = initArea(PaintArea.TYPE_COINS);
			// The coins touch the outer edges of the break pair; initArea has already set
			// recArea.width.
			ret[i + 2].recArea.x = ret[i].recArea.x - ret[i + 2].recArea.width;
			ret[i + 2].recArea.y = ret[i + 1].recArea.y + Area.getJumpHeight();
			ret[i + 3] = initArea(PaintArea.TYPE_COINS);
			ret[i + 3].recArea.x = ret[i + 1].recArea.x + ret[i + 1].recArea.width;
			ret[i + 3].recArea.y = ret[i + 2].recArea.y;
		}
		MainCanvas.trace("breakAndJumpCombo3 out");
		return Area.sortObjects(ret);			
	}// end of breakAndJumpCombo3()
	
	/**
	 * Create 3 sets of a crash in the centre and two coins above it, one on each
	 * half of the screen.
	 * @return
	 */
	private PaintArea[] crashAndCoinCombo1(){
		MainCanvas.trace("crashAndCoinCombo1 in");
		if(typeImages[CRASH] == null || typeSprites[COIN_SPR] == null) return null;
		int count = 3 * 3;
		PaintArea[] ret = new PaintArea[count ];
		int widthBreak, widthHalf, heigh;
		widthBreak = typeImages[CRASH].getWidth();
		widthHalf = MainCanvas.WIDTH >> 1;
		// Two thirds of a jump height, e.g. 60 gives 40, so sets start at y 0, 100, 200 and their
		// coins at 40, 140, 240.
		heigh = (Area.getJumpHeight() << 1) / 3;
		for( int i = 0; i < count; i+=3 ){
			ret[i] = initArea(PaintArea.TYPE_CRASH);
			ret[i].recArea.x = (MainCanvas.WIDTH - widthBreak) >> 1;
			ret[i].recArea.y = (i / 3) * (Area.getJumpHeight() + heigh);
			ret[i + 1] = initArea(PaintArea.TYPE_COINS);
			// The left coin ends on the first quarter line; the right one is the same shifted by
			// half the screen.
			ret[i + 1].recArea.x = (widthHalf >> 1) - ret[i + 1].recArea.width;
			ret[i + 1].recArea.y = ret[i].recArea.y + heigh;
			ret[i + 2] = initArea(PaintArea.TYPE_COINS);
			ret[i + 2].recArea.x = ret[i + 1].recArea.x + widthHalf;
			ret[i + 2].recArea.y = ret[i + 1].recArea.y;
		}
		MainCanvas.trace("crashAndCoinCombo1 out");
		return Area.sortObjects(ret);				
	}// end of crashAndCoinCombo1()
	
	/**
	 * Create a new set of jumps at the sides then is set of coins set of jumps and
	 * set of coins.
	 * @param firstJump first set of jumps
	 * @param coins number of coins in set
	 * @param secJump number of jumps in second set
	 * @return
	 */
	public PaintArea[] coinAndJumpCombo0(int firstJump, int coins, int secJump){
		MainCanvas.trace("coinAndJumpCombo0 in");
		if(typeSprites[JUMP_SPR] == null || typeSprites[COIN_SPR] == null) return null;
		// Index layout: first jumps, coins, second jumps, then two hidden limits; e.g. (3, 2, 3)
		// gives 0-2, 3-4, 5-7 and limits at 8 and 9.
		int count = firstJump + coins + secJump + 2;// 2 are limits
		int jumpSet = (Area.getJumpHeight() << 1) / 3;// space between coins heights
		PaintArea[] ret = new PaintArea[count ];
		int i, j;
		for( i = 0; i < firstJump; i++ ){
			ret[i] = initArea(PaintArea.TYPE_JUMPS);
			// The first set is packed against the right edge and grows leftwards.
			ret[i].recArea.x = MainCanvas.WIDTH - ((i + 1) * typeSprites[JUMP_SPR].getWidth());
			ret[i].recArea.y = 0;
		}
		for( j = 0; j < coins; j++ ){
			ret[j + i] = initArea(PaintArea.TYPE_COINS);
			ret[j + i].recArea.x = Coins.OFFSET_BETWEEN_TWO_OBJ +  (Coins.getSprite().getWidth() * j);
			ret[j + i].recArea.y = jumpSet;
		}
		// i still equals firstJump from the first loop; adding coins makes it the first index of
		// the second jump set.
		i += coins;
		for( j = 0; j < secJump; j++ ){
			ret[j + i] = initArea(PaintArea.TYPE_JUMPS);
			ret[j + i].recArea.x = Coins.OFFSET_BETWEEN_TWO_OBJ +  (typeSprites[JUMP_SPR].getWidth() * j);
			ret[j + i].recArea.y = jumpSet << 1;
		}
		// limits
		ret[count - 2] = initArea(PaintArea.TYPE_COINS);
		ret[count - 2].recArea.x = 0;
		ret[count - 2].recArea.y = -(Area.getJumpHeight()>>2);
		ret[count - 2].recArea.setInvisible();
		ret[count - 1] = initArea(PaintArea.TYPE_COINS);
		ret[count - 1].recArea.x = 0;
		ret[count - 1].recArea.y = ret[count - 3].recArea.y + (Area.getJumpHeight()>>2);
		ret[count - 1].recArea.setInvisible();		
		Area.printXY(ret);
		// Half the time the whole set is flipped, hidden limits included. Every slot is filled, so
		// mirror's stop at null does not cut it short.
		if(RandomNum.getRandomUInt(2) % 2 == 0){// if random number is ZERO than mirror else don't
			mirror(ret);
		}
		MainCanvas.trace("coinAndJumpCombo0 out");
		return Area.sortObjects(ret);		
	}// end of coinAndJumpCombo0()
	
	/**
	 * Create a new set of coins set of dobule jumps set of single jumps set of jumps
	 * and set of coins addiotion set of one jumps with bonus...
	 * @param jumps number of jumps in each set
	 * @param coins number of coins in set
	 * @param bonus whether a bonus is added
	 * @return
	 */
	public PaintArea[] coinAndJumpCombo1(int jumps, int coins, boolean bonus){
		MainCanvas.trace("coinAndJumpCombo0 in");
		if(typeSprites[JUMP_SPR] == null || typeSprites[COIN_SPR] == null) return null;
		// E.g. jumps 1 and coins 2 give count 9: jumps 0-3, coins 4-5, bonus slot 6, limits 7-8.
		// The bonus slot count - 3 directly follows the coins.
		int count = (jumps * 4) + coins + 3;// 3 - 1 bonus; +2 - limits
		// E.g. WIDTH 240, jump width 40 and one jump give a start of 100.
		int jumpWidth = (MainCanvas.WIDTH - (typeSprites[JUMP_SPR].getWidth() * jumps)) >> 1;// start of a centred set of jumps.
		PaintArea[] ret = new PaintArea[count ];
		int i, j;// counters
		// Spreads the coins evenly over two jump heights; e.g. jump height 60 and two 10 px coins
		// give (120 - 20) / 3 = 33, so the coins sit at 33 and 66. The value turns negative if the
		// coins together are taller than two jump heights.
		int yCoinsShift = ((Area.getJumpHeight() << 1) - (Coins.getSprite().getHeight() * coins)) / (coins + 1);
		// get space between coins in vertical axis - two jumps each with coins, and coins must
		// stand in correct position in between these two jumps.
		j = 0;
		for( i = 0; i < jumps; i++ ){
			ret[i + j] = initArea(PaintArea.TYPE_JUMPS);
			ret[i + j].recArea.x = (typeSprites[JUMP_SPR].getWidth() * i) + jumpWidth ;// first set of jumps
			ret[i + j].recArea.y = 0;
		}
		// After each loop i equals jumps, so j moves to the first index of the next set.
		j  += i;
		for( i = 0; i < jumps; i++ ){
			ret[i + j] = initArea(PaintArea.TYPE_JUMPS);
			ret[i + j].recArea.x = typeSprites[JUMP_SPR].getWidth() * i ;// second set of jumps
			ret[i + j].recArea.y = Area.getJumpHeight();
		}
		j  += i;
		for( i = 0; i < jumps; i++ ){
			ret[i + j] = initArea(PaintArea.TYPE_JUMPS);
			ret[i + j].recArea.x = MainCanvas.WIDTH - ((i + 1) * typeSprites[JUMP_SPR].getWidth());// third set of jumps
			ret[i + j].recArea.y = Area.getJumpHeight();
		}
		j  += i;
		for( i = 0; i < jumps; i++ ){
			ret[i + j] = initArea(PaintArea.TYPE_JUMPS);
			ret[i + j].recArea.x = (typeSprites[JUMP_SPR].getWidth() * i)  + jumpWidth ;// fourth set of jumps
			ret[i + j].recArea.y = Area.getJumpHeight() << 1;
		}
		j  += i;
		for( i = 0; i < coins; i++ ){
			ret[j + i] = initArea(PaintArea.TYPE_COINS);
			ret[j + i].recArea.x = (MainCanvas.WIDTH - Coins.getSprite().getWidth())>>1;// coins set
			ret[j + i].recArea.y = (i + 1) * yCoinsShift;
		}
		// limits
		ret[count - 2] = initArea(PaintArea.TYPE_COINS);
		ret[count - 2].recArea.x = 0;
		ret[count - 2].recArea.y = -(Area.getJumpHeight()>>2);
		ret[count - 2].recArea.setInvisible();
		ret[count - 1] = initArea(PaintArea.TYPE_COINS);
		ret[count - 1].recArea.x = 0;
		ret[count - 1].recArea.y = Area.getJumpHeight() + (Area.getJumpHeight()>>2);
		ret[count - 1].recArea.setInvisible();			
		// The slot is always created and then becomes the bonus or stays hidden, so no entry is
		// null.
		ret[count - 3] = initArea(PaintArea.TYPE_COINS);
		if(bonus){// if is bonus...
			if(Area.myBonus.createBonus(Bonus.bonusEasy[RandomNum.getRandomUInt(Bonus.bonusEasy.length)], false)) {
				PaintArea.copyFromTo(Area.myBonus.get(), ret[count - 3]);
				ret[count - 3].recArea.setVisible();
				// The bottom of the bonus rests at one jump height, the row of the side jump sets,
				// at the left or right screen edge.
				ret[count - 3].recArea.y = Area.getJumpHeight() - ret[count - 3].recArea.height;
				if(RandomNum.getRandomUInt(2) % 2 == 0){
					ret[count - 3].recArea.x = 0;					
				}else{
					ret[count - 3].recArea.x = (MainCanvas.WIDTH - ret[count - 3].recArea.width);
				}
			}else{// end of IF create bonus success
				ret[count - 3].recArea.setInvisible();
			}
		}else{// no bonus, so this area stays invisible
			ret[count - 3].recArea.setInvisible();
		}
		MainCanvas.trace("coinAndJumpCombo0 out");
		return Area.sortObjects(ret);		
	}// end of coinAndJumpCombo1()
	
	/**
	 * Create a set of coins around a bonus with a break in the middle.
	 * @return
	 */
	public PaintArea[] coinAndJumpCombo2(){
		MainCanvas.trace("coinAndJumpCombo2 in");
		if(typeSprites[BREAK_SPR] == null || typeSprites[COIN_SPR] == null) return null;
		// 0 is the top coin, 1 and 3 side coins, 2 the bonus slot, 4 the bottom coin, 5 the break,
		// and 6 and 7 hidden limits.
		int count = 8;
		int jumpSet = (Area.getJumpHeight() << 1) / 3;// space between jumps heights
		PaintArea[] ret = new PaintArea[count ];
		ret[0] = initArea(PaintArea.TYPE_COINS);
		ret[0].recArea.x = (MainCanvas.WIDTH - ret[0].recArea.width) >> 1;
		ret[0].recArea.y = 0;
		ret[1] =  initArea(PaintArea.TYPE_COINS);
		ret[1].recArea.x = Coins.OFFSET_BETWEEN_TWO_OBJ;
		ret[1].recArea.y = Area.getJumpHeight();
		ret[2] = initArea(PaintArea.TYPE_COINS);
		if(Area.myBonus.createBonus(Bonus.bonusEasy[RandomNum.getRandomUInt(Bonus.bonusEasy.length)], false)) {
			PaintArea.copyFromTo(Area.myBonus.get(), ret[2]);
			ret[2].recArea.x = (MainCanvas.WIDTH - ret[2].recArea.width) >> 1;
			// The bonus bottom rests at one jump height, between the two side coins.
			ret[2].recArea.y = Area.getJumpHeight() - Area.myBonus.get().recArea.height;
		}else{
			ret[2].recArea.setInvisible();
		}
		ret[3] = initArea(PaintArea.TYPE_COINS);
		ret[3].recArea.x = MainCanvas.WIDTH - ret[3].recArea.width - Coins.OFFSET_BETWEEN_TWO_OBJ;
		ret[3].recArea.y = Area.getJumpHeight();
		ret[4] =  initArea(PaintArea.TYPE_COINS);
		ret[4].recArea.x = (MainCanvas.WIDTH - ret[4].recArea.width) >> 1;
		ret[4].recArea.y = Area.getJumpHeight() << 1;
		ret[5] =  initArea(PaintArea.TYPE_BREAK);
		ret[5].recArea.x = (MainCanvas.WIDTH - ret[5].recArea.width) >> 1;
		ret[5].recArea.y = Area.getJumpHeight() + ret[5].recArea.height;
		// limits
		ret[6] = initArea(PaintArea.TYPE_COINS);
		ret[6].recArea.x = 0;
		ret[6].recArea.y = -(Area.getJumpHeight()>>2);
		ret[6].recArea.setInvisible();
		ret[7] = initArea(PaintArea.TYPE_COINS);
		ret[7].recArea.x = 0;
		// E.g. jump height 60 gives jumpSet 40 and y 80 + 15 = 95.
		ret[7].recArea.y = (jumpSet << 1) + (Area.getJumpHeight()>>2);
		ret[7].recArea.setInvisible();			
		MainCanvas.trace("coinAndJumpCombo2 out");
		return Area.sortObjects(ret);				
	}// end of coinAndJumpCombo2()
	
	/**
	 * creates new blank painArea with default sprite - Images and type.
	 * Types: 1 - bonus, 2 - coin, 3 - jump, 4 - crash, 5 - break.
	 * @return PaintArea
	 */
	public PaintArea initArea(int type){
		PaintArea ret = new PaintArea();
		ret.type = type;
		ret.recArea.setVisible();
		// Bonus areas get no picture or size here, so the caller copies a bonus in or hides the
		// slot. The other types take their size from the picture, so recArea.width and height are
		// valid right after this call. An unknown type gives a visible area with no picture.
		switch(type){
			case PaintArea.TYPE_BONUS:// bonus, filled in by caller
				break;
			case PaintArea.TYPE_COINS:
				ret.spr = typeSprites[COIN_SPR];
				ret.recArea.width = ret.spr.getWidth();
				ret.recArea.height = ret.spr.getHeight();
				break;
			case PaintArea.TYPE_JUMPS:
				ret.spr = typeSprites[JUMP_SPR];
				ret.recArea.width = ret.spr.getWidth();
				ret.recArea.height = ret.spr.getHeight();
				ret.spriteFrame = 0;
				break;
			case PaintArea.TYPE_CRASH:
				ret.img = typeImages[CRASH];
				ret.recArea.width = ret.img.getWidth();
				ret.recArea.height = ret.img.getHeight();
				break;
			case PaintArea.TYPE_BREAK:
				ret.spr = typeSprites[BREAK_SPR];
				ret.recArea.width = ret.spr.getWidth();
				ret.recArea.height = ret.spr.getHeight();
				break;
			default:
				MainCanvas.trace("NO HANDLING");
				break;
		}// end of SWITCH
		MainCanvas.trace("initArea out");
		return ret;
	}// end of initArea()
	
	/**
	 * Each next set must by shift up, coordinates in y axis; every odd set is mirrored.
	 * @param setNumbers - number of set, 0-th index is 1st index
	 * @param height - shift in y axis for each next set.
	 * @param inputData - input array with should be copyed
	 * @return new array with PaintArea
	 */
	public PaintArea[] makeSet(int setNumbers, int height, PaintArea[] inputData){
		PaintArea[] ret;
		if(inputData == null){
			MainCanvas.trace("no input data for making set");
			ret = null;
		}else{
			// Zero sets counts as one.
			if(setNumbers == 0) setNumbers++;
			int i, j;
			int totalCount = inputData.length * setNumbers;
			ret =  new PaintArea[totalCount];
			totalCount = 0;
			for( i = 0; i < setNumbers; i++){
				for( j = 0; j < inputData.length; j++){
					ret[totalCount] = new PaintArea();
					PaintArea.copyFromTo(inputData[j], ret[totalCount]);
						// Odd sets are flipped around the screen centre with x' = WIDTH - x -
						// width, e.g. 240 - 0 - 40 = 200. Set i is moved by -height * i in y.
						if(i % 2 == 1){
							ret[totalCount].recArea.x = MainCanvas.WIDTH - inputData[j].recArea.x -  inputData[j].recArea.width;
						}else{
							ret[totalCount].recArea.x = inputData[j].recArea.x;
						}
					ret[totalCount].recArea.y = inputData[j].recArea.y - (height * i);
					totalCount++;
				}//end of FOR 
			}// end of FOR
		}// end if input == null
		return ret;
	}// end of Jump.makeSet()

	/**
	 * get jump area(area of platforms)
	 * @param key
	 * @return
	 */	
	private Rectangle[] getJumpArea(int key){
		Rectangle[] ret = null;
		int theTypeOfJump = key;
		// NO_JUMP draws a key bounded by ALL_TYPES_JUMP; any unknown key falls back to basic().
		if( theTypeOfJump == NO_JUMP ) theTypeOfJump = RandomNum.getRandomUInt( ALL_TYPES_JUMP );
		switch(theTypeOfJump){
			case BASIC:
				ret = basic();
				break;
			case LINE:
				ret = line(3);
				break;
			case FULL_LINE:
				ret = fullLine();
				break;
			case RANDOM:
				ret = random(5);
				break;
			case STEPS:
				// steps
				ret = steps(3, false);
				break;
			case RANDOM_MED:
				ret = random(3);
				break;
			case RANDOM_HARD:
				ret = random(2);
				break;
			case STEPS1:
				ret = steps(3, true);
				break;
			default:
				ret = basic();
				break;
		}
		return ret;
	}// end of Jump.getJumpArea()
	
	
	/**
	 * get crash area(area of crashes)
	 * @param key
	 * @return
	 */	
	private Rectangle[] getCrashArea(int key){
		Rectangle[] ret = null;
		int theTypeOfJump = key;
		// NO_CRASH draws a key bounded by ALL_TYPES_CRASH; any unknown key falls back to basic().
		if( theTypeOfJump == NO_CRASH ) theTypeOfJump = RandomNum.getRandomUInt(ALL_TYPES_CRASH);
		switch(theTypeOfJump){
			case BASIC_CRASH:
				ret = basic();
				break;
			case LINE_CRASH:
				ret = line(3);
				break;
			case STEPS_CRASH:
				ret = steps(3, false);
				break;
			case FUNNEL_CRASH:
				ret = funnel();
				break;
			default:
				ret = basic();
				break;
		}
		return ret;		
	}// end of getCrashArea()
	
	/**
	 * get area of break, always a line
	 * @param key
	 * @return
	 */
	private Rectangle[] getSpriteArea(int key){
		MainCanvas.trace("getNewArea() break in");
		Rectangle[] ret;
		int theTypeOfBreak = key;
		if( theTypeOfBreak == NO_BREAK ) theTypeOfBreak = RandomNum.getRandomUInt(ALL_TYPES_BREAK);
		// Both the key and the random pick are overwritten here, so the result is always line(3).
		theTypeOfBreak = LINE_BREAK;
		switch(theTypeOfBreak){
			case BASIC_BREAK:
				ret =  basic();
				break;
			case LINE_BREAK:
				ret = line(3);
				break;
			default:
				ret = basic();
				break;
		}
		return ret;		
	}// end of getSpriteArea()
	
	/**
	 * get area of thrower.
	 * @return Rectangle[] 
	 */	
	private Rectangle[] getThrowArea(){
		return shift(basic());
	}

	/**
	 * get area of move.
	 * @return Rectangle[] 
	 */	
	private Rectangle[] getMoveArea(){
		MainCanvas.trace("getMoveArea() in");
		Rectangle[] ret = shift(basic());
		MainCanvas.trace("getMoveArea() get ret");
		if(Area.firstMoveJump){// keep the object clear of the help animations at the screen sides
			// Only ret[1] is pulled in from the sides; ret[0] keeps its random x.
			if(ret[1].x < Area.animJumpHelp2.recArea.width){
				ret[1].x = Area.animJumpHelp2.recArea.width;
			}else
			if(ret[1].getRight() > MainCanvas.WIDTH - Area.animJumpHelp8.recArea.width){
				ret[1].x = MainCanvas.WIDTH - Area.animJumpHelp8.recArea.width - ret[1].width;
			}
		}// end of if(Area.firstMoveJump)
		// ret[1] is the shift rectangle. Making it visible keeps it a jump drawn with
		// IMG_JUMP_MOVE in copyToPaintArea instead of becoming a coin; ret[0] gets IMG_JUMP.
		ret[ret.length - 1].setVisible();
		// Moves the plain jump by a quarter of the screen height, e.g. 80 px on a 320 px screen.
		ret[ret.length - 2].y -= MainCanvas.HEIGHT >> 2;
		MainCanvas.trace("getMoveArea() out");
		return ret;
	}

	/**
	 * add to input argumet randomized position to add up.
	 * @param obj
	 * @return
	 */
	private Rectangle[] shift(Rectangle[] obj){
		Rectangle[] ret;
		int i;
		int lenght = obj.length + 1;
		ret = new Rectangle[lenght];
		for( i = 0; i < obj.length; i++){
			ret[i] = new Rectangle();
			ret[i].copyFrom(obj[i]);
		}		
		// The extra rectangle stays invisible, and copyToPaintArea turns every invisible rectangle
		// into a coin. So a throw area comes out as one throw image plus one coin, while
		// getMoveArea makes it visible so that it stays a second, moving jump. Its size reads
		// typeImages[type], so type must already name an image slot (THROW or MOVE). The rectangle
		// is OFFSET (10) px larger than that image in each dimension.
		ret[lenght - 1] = new Rectangle(RandomNum.getRandomUInt(MainCanvas.WIDTH - typeImages[type].getWidth()), 0,
				typeImages[type].getWidth() + OFFSET, typeImages[type].getHeight() + OFFSET);
		ret[lenght - 1].setInvisible();
		return ret;
	}// end of shift()
	
	/**
	 * Some objects in my code start in X = 0 and the second is X = MainCanvas.WIDTH
	 * with this method this would be possible just in this way. By some algoritm can 
	 * by this same results too, but I don't go in this way.
	 * WARNING this is simple method without any security thing. 
	 * @param obj array of rectngles objects each which you want to transpond to another side of screen.
	 * @param spr sprite whose width is used
	 */
	public static void mirror(Rectangle[] obj, Sprite spr){
		// x' = WIDTH - x - width flips around the centre, e.g. WIDTH 240, x 10 and width 40 give
		// 190. The loop stops at the first null entry.
		for( int i = 0; i < obj.length && obj[i] != null; i++ ){
			obj[i].x = (MainCanvas.WIDTH >> 1) + ((MainCanvas.WIDTH >> 1) - obj[i].x - spr.getWidth());
		}
	}// end of mirror()
	
	/**
	 * mirror objects to the other side of the screen.
	 * @param obj array of paint objects each which you want to transpond to another side of screen.
	 */
	public static void mirror(PaintArea[] obj){
		for( int i = 0; i < obj.length && obj[i] != null; i++ ){
			// The width comes from the sprite or the image, whichever the object is drawn with.
			if(obj[i].useSprite())
				obj[i].recArea.x = (MainCanvas.WIDTH >> 1) + ((MainCanvas.WIDTH >> 1) - obj[i].recArea.x - obj[i].spr.getWidth());
			if(obj[i].useImage())
				obj[i].recArea.x = (MainCanvas.WIDTH >> 1) + ((MainCanvas.WIDTH >> 1) - obj[i].recArea.x - obj[i].img.getWidth());
		}
	}// end of mirror()

	/**
	 * Some objects in my code start in X = 0 and the second is X = MainCanvas.WIDTH
	 * with this method this would be possible just in this way. By some algoritm can 
	 * by this same results too, but I don't go in this way.
	 * WARNING this tis simple method without any security thing. 
	 * @param obj array if rectngles objects each which you want to transpond to another side of screen.
	 */
	public static void mirror(Rectangle[] obj, Image img){
		for( int i = 0; i < obj.length && obj[i] != null; i++ ){
			obj[i].x = (MainCanvas.WIDTH >> 1) + ((MainCanvas.WIDTH >> 1) - obj[i].x - img.getWidth());
		}
	}// end of mirror()	
	
	/**
	 * generate a whole set.
	 * @return return array of Rectangle
	 */
	public Rectangle[] basic(){
		MainCanvas.trace("basic() in");
		Rectangle[] ret;
		ret = new Rectangle[1];
		if(useImage){// and when don't use than use Sprite
			Image image = typeImages[type];
			// x keeps the whole picture within WIDTH. y is a draw bounded by half the height plus
			// two thirds of the height, e.g. 213 plus a draw bounded by 160 for HEIGHT 320.
			ret[0] = new Rectangle(RandomNum.getRandomUInt(MainCanvas.WIDTH - image.getWidth()), 
					RandomNum.getRandomUInt(MainCanvas.HEIGHT >> 1) + ((MainCanvas.HEIGHT << 1) / 3 ), image.getWidth(), image.getHeight());
		}else{
			ret[0] = new Rectangle(RandomNum.getRandomUInt(MainCanvas.WIDTH - typeSprites[type].getWidth()), 
					RandomNum.getRandomUInt(MainCanvas.HEIGHT >> 1) + ((MainCanvas.HEIGHT << 1) / 3 ), typeSprites[type].getWidth(), typeSprites[type].getHeight());
		}
		// Half the time the rectangle moves to its mirror position.
		if(RandomNum.getRandomUInt(2) % 2 == 1){
			if(useImage){
				mirror(ret, typeImages[type]);
			}else{
				mirror(ret, typeSprites[type]);
			}
		}// end of IF random is true
		MainCanvas.trace("basic out");
		return ret;
	}// end of basic set creator.
	
	
	/**
	 * create set of rectanlges for each lne 2 targets
	 * @param part how many lines is in set.
	 * @return
	 */
	public Rectangle[] random(int part){
		int i;
		// One vertical band per pair, e.g. HEIGHT 320 and part 5 give 213 / 5 = 42; every band is
		// also moved on by one jump height.
		int heightPart = ((MainCanvas.HEIGHT << 1) / 3) / part;
		int[][] randXY; 
		Rectangle[] ret = new Rectangle[part << 1];
		int width, height;
		if(useImage){
			width = typeImages[type].getWidth();
			height = typeImages[type].getHeight();
		}else{
			width = typeSprites[type].getWidth();
			height = typeSprites[type].getHeight();
		}
		for( i = 0; i < ret.length; i+=2 ){
			randXY = getRandomizeXY(2, MainCanvas.WIDTH - width, heightPart, width, height);
			ret[i] = new Rectangle(randXY[0][0], randXY[1][0] + ((i >> 1) * heightPart  + Area.getJumpHeight()), width, height);
			ret[i + 1] = new Rectangle(randXY[0][1], randXY[1][1] + ((i >> 1) * heightPart  + Area.getJumpHeight()), width, height);
		}
		MainCanvas.trace("random out");
		return Area.sortObjects(ret);
	}// end of random()
	
	/**
	 * get array with first "X" positions in 0st index, and Y positions in 2nd indexed in 
	 * one array.
	 * WARNING this method won't say you about bad coordinates, a calling method must do it.
	 * @param count how many pairs of coordinates do you want
	 * @param width first parameter of random number
	 * @param height second parameter of random number
	 * @param objWidth every object width
	 * @param objHeight every object height
	 * @return [0][0,1,..] - X coordinates, [1][0,1,.] - Y coordinates
	 */
	public int[][] getRandomizeXY(int count, int width, int height, int objWidth, int objHeight){
		int[][] ret = new int[2][count];
		int[] x = new int[count]; 
		int[] y = new int[count];
		Rectangle tmp1 = new Rectangle(0, 0, objWidth, objHeight);
		Rectangle tmp0 = new Rectangle(0, 0, objWidth, objHeight);		
		for( int i = 0; i < count; i++){
			int tmpX = RandomNum.getRandomUInt(width);// set X,Y randomly.
			int tmpY = RandomNum.getRandomUInt(height);
			if( i > 0 ){// new position must not intersect the previous ones
				tmp1.x = tmpX;
				tmp1.y = tmpY;
				for( int j = 0; j < i; j++ ){
					tmp0.x = x[j];
					tmp0.y = y[j];
					// Draws again until the new spot clears the earlier position j. The loop ends
					// only when such a spot is drawn, so width and height must leave room for
					// count objects.
					while(tmp0.intersects(tmp1)){
						tmpX = RandomNum.getRandomUInt(width);
						tmpY = RandomNum.getRandomUInt(height);
						tmp1.x = tmpX;
						tmp1.y = tmpY;
					}
				}// end of INTERSECTS check.
			}
			x[i] = tmpX;
			y[i] = tmpY;
		}// end of putting random X,Y for sure that won't be in each other
		ret[0] = x;
		ret[1] = y;
		return ret;
	}// end of Jumps.getRandomizeXY()
	
	/**
	 * get full line, centred, leaving one object width free on each side.
	 * @return array with Rectangles
	 */
	public Rectangle[] fullLine(){
		int column, offset, yMov;
		int objWidth = useImage ? typeImages[type].getWidth() : typeSprites[type].getWidth();
		// E.g. WIDTH 240 and 40 px objects give 6 - 2 = 4 columns and an offset of (240 - 160) / 2
		// = 40.
		column = MainCanvas.WIDTH / objWidth - 2;// - 2 - one is for start od screen and one for and of it
		offset = (MainCanvas.WIDTH - (objWidth * column)) >> 1;
		Rectangle[] ret = new Rectangle[column];
		yMov = RandomNum.getRandomUInt(MainCanvas.HEIGHT >> 1) + ((MainCanvas.HEIGHT << 1) / 3 );
		for( int j = 0; j < column;  j++){
			if(useImage){
				ret[j] = new Rectangle((typeImages[type].getWidth() * j) + offset, yMov, typeImages[type].getWidth(), typeImages[type].getHeight() );
			}else{
				ret[j] = new Rectangle((typeSprites[type].getWidth() * j) + offset, yMov, typeSprites[type].getWidth(), typeSprites[type].getHeight() );
			}
		}// end of FOR
		return Area.sortObjects(ret); 
	}// end of fullLine()
	
	/**
	 * generate a whole line.
	 * @param column how many columns
	 * @return array with Rectangles
	 */
	public Rectangle[] line(int column){
		Rectangle[] ret = new Rectangle[column];
		int yMov;
		yMov = RandomNum.getRandomUInt(MainCanvas.HEIGHT >> 1) + ((MainCanvas.HEIGHT << 1) / 3 );
		// The line starts at x 0 and is moved to the right edge half the time.
		for( int j = 0; j < column;  j++){
			if(useImage){
				ret[j] = new Rectangle(typeImages[type].getWidth() * j, yMov, typeImages[type].getWidth(), typeImages[type].getHeight() );
			}else{
				ret[j] = new Rectangle(typeSprites[type].getWidth() * j, yMov, typeSprites[type].getWidth(), typeSprites[type].getHeight() );
			}
		}// end of FOR
		if(RandomNum.getRandomUInt(2) % 2 == 1){
			if(useImage){
				mirror(ret, typeImages[type]);
			}else{
				mirror(ret, typeSprites[type]);
			}
		}// end of IF random is true
		return Area.sortObjects(ret); 
	}// end of line()

	/**
	 * generate a whole line.
	 * @param column how many columns
	 * @return array with Rectangles
	 */
	public Rectangle[] lineBreak(int column){
		Rectangle[] ret = new Rectangle[column];
		int yMov;
		yMov = RandomNum.getRandomUInt(MainCanvas.HEIGHT >> 1) + ((MainCanvas.HEIGHT << 1) / 3 );
		for( int j = 0; j < column;  j++){
			// Always reads typeSprites[type], so type must be a sprite slot.
			ret[j] = new Rectangle(typeSprites[type].getWidth() * j, yMov, typeSprites[type].getWidth(), typeSprites[type].getHeight() );
		}// end of FOR
		if(RandomNum.getRandomUInt(2) % 2 == 1){
			mirror(ret, typeSprites[type]);
		}// end of IF random is true
		return Area.sortObjects(ret); 
	}// end of lineBreak()

	/**
	 * special function for "steps"
	 * @param count number of steps
	 * @param back whether the third step goes back to the left side
	 * @return
	 */
	public Rectangle[] steps(int count, boolean back){
		int i, width, height;
		Rectangle[] ret =  new Rectangle[count];
		if(useImage){
			width = typeImages[type].getWidth();
			height = typeImages[type].getHeight();
		}else{
			width = typeSprites[type].getWidth();
			height = typeSprites[type].getHeight();
		}
		int[] y = new int[3];
		y[0] = 0;
		y[1] = Area.getJumpHeight();
		y[2] = Area.getJumpHeight() << 1;
		int[] x;
		// With back set, x[2] keeps Java's default 0, so the third step returns to the left edge.
		if(back){
			x = new int[3];
			x[0] = 0;
			x[1] = (MainCanvas.WIDTH - width) >> 1;
		}else{
			x = new int[3];
			x[0] = 0;
			x[1] = (MainCanvas.WIDTH - width) >> 1;
			x[2] = MainCanvas.WIDTH - width;
		}
		// Steps repeat every three through i % 3; e.g. count 4 puts the fourth step at x[0], y 0
		// again.
		for( i = 0; i < count; i++){
			ret[i] = new Rectangle(x[i % 3], y[i % 3], width, height);
		}
		if( RandomNum.getRandomUInt(2) % 2 == 1){
			if(useImage){
				mirror(ret, typeImages[type]);
			}else{
				mirror(ret, typeSprites[type]);
			}
		}
		return Area.sortObjects(ret); 		
	}// end of steps()

	/**
	 * create a funnel of 4 crashes with a coin in the centre of it
	 * @return
	 */
	public Rectangle[] funnel(){
		int i, j, count, halfCount, width, height, y;
		count = 5;
		Rectangle[] ret = new Rectangle[count ];
		halfCount = count >> 1;
		y = RandomNum.getRandomUInt(MainCanvas.HEIGHT >> 1) + ((MainCanvas.HEIGHT << 1) / 3 );
		if(useImage){
			width = typeImages[type].getWidth();
			height = typeImages[type].getHeight();
		}else{
			width = typeSprites[type].getWidth();
			height = typeSprites[type].getHeight();
		}
		for( j = 0; j < halfCount; j++){
			ret[j] = new Rectangle(j * width, y - (j * height), width, height );
		}
		// mirror stops at the first null, and only ret[0] and ret[1] exist at this point. So only
		// that pair moves to the right edge; the loop below then rebuilds a left pair at indices 2
		// and 3. It uses typeImages[type], so type must be an image type such as CRASH.
		mirror(ret, typeImages[type]);
		for( i = halfCount; i < 4; i++ ){
			ret[i ] = new Rectangle((i - 2) * width, y - ((i - 2) * height), width, height );
		}
		ret[4] = new Rectangle((MainCanvas.WIDTH - Coins.getSprite().getWidth()) >> 1 , y, Coins.getSprite().getWidth(), 
				Coins.getSprite().getHeight());
		// copyToPaintArea turns this hidden rectangle into the coin in the middle of the funnel.
		ret[4].setInvisible();
		return Area.sortObjects(ret);
	}// end of funnel()
 
		/**
		 *copy this break(rectangles) into paint objects
		 * @param obj array, which will be x in
		 * @return new array, with new objects painArea.
		 */
		private PaintArea[] copyToPaintBreakArea(Rectangle[] obj){
			MainCanvas.trace("copyToPaintBreakArea in");
			PaintArea[] areaOut = new PaintArea[obj.length];
			boolean moveRight; 
			if(RandomNum.getRandomUInt(10) % 2 == 1){
				moveRight = true;
			}else{
				moveRight = false;
			}
			boolean move = false;
			for(int i = 0; i < obj.length; i++){
				areaOut[i] = new PaintArea();
				areaOut[i].recArea.copyFrom(obj[i]);
				areaOut[i].img = null;
				areaOut[i].spr = typeSprites[BREAK_SPR];
				areaOut[i].type = PaintArea.TYPE_BREAK;
				areaOut[i].move = move;// breaks don't move
			}
			MainCanvas.trace("copyToPaintBreakArea out");
			return areaOut;
		}// end of copyToPaintBreakArea()
		
		/**
		 * copy this rec, and remove it here, but holds it in array which you get
		 * @param obj array, which will be x in
		 * @return new array, with new objects painArea.
		 */
		private PaintArea[] copyToPaintArea(Rectangle[] rec, int types, boolean move){
			MainCanvas.trace("copyToPaintArea in");
			PaintArea[] areaOut = new PaintArea[rec.length];
			boolean moveRight; 
			if(RandomNum.getRandomUInt(10) % 2 == 1){
				moveRight = true;
			}else{
				moveRight = false;
			}
			boolean setCoin = false;
			for(int i = 0; i < rec.length; i++){
				areaOut[i] = new PaintArea();
				if(!rec[i].getVisibility()){// invisible rectangle becomes a coin
					rec[i].setVisible();
					setCoin = true;
				}
				// The rectangle is taken over, not copied, and the caller's slot is set to null
				// below, so the input array ends up holding only nulls.
				areaOut[i].recArea = rec[i];
				switch(types){
					case PaintArea.TYPE_JUMPS:// jumps
						areaOut[i].img = null;
						areaOut[i].spr = typeSprites[JUMP_SPR];
						areaOut[i].spriteFrame = 0;
						break;
					case PaintArea.TYPE_MOVE_JUMP:// move
						// For a move area, index 0 is the plain jump and index 1 the moving one;
						// width and height are replaced by the picture sizes.
						if(i == 0){
							areaOut[i].img = Resources.resImgs[Resources.IMG_JUMP];
							areaOut[i].recArea.width = Resources.resImgs[Resources.IMG_JUMP].getWidth();
							areaOut[i].recArea.height = Resources.resImgs[Resources.IMG_JUMP].getHeight();
							areaOut[i].spr = null;
						}else{
							areaOut[i].img = Resources.resImgs[Resources.IMG_JUMP_MOVE];
							areaOut[i].recArea.width = Resources.resImgs[Resources.IMG_JUMP_MOVE].getWidth();
							areaOut[i].recArea.height = Resources.resImgs[Resources.IMG_JUMP_MOVE].getHeight();
							areaOut[i].spr = null;
						}
						break;
					default:// images...   
						// Reads the field type set by setTypeAndGetArea, not the types parameter.
						areaOut[i].img = typeImages[type];
						areaOut[i].spr = null;
						break;
				}// end of SWITCH
				if(setCoin){// use coin sprite
					areaOut[i].img = null;
					areaOut[i].spr = Coins.getSprite();
				}// end of IF to set sprite
				areaOut[i].type = types;
				// Every object of the area, coins included, gets the same move flag and moveRight
				// direction.
				areaOut[i].move = move;
				areaOut[i].moveRight = moveRight;
				// Objects turned into coins get TYPE_COINS; the rest keep types. setCoin is
				// cleared below so the next object starts fresh.
				if(setCoin){
					areaOut[i].type = (setCoin) ? PaintArea.TYPE_COINS : PaintArea.TYPE_CRASH;
				}
				setCoin = false;
				rec[i] = null;
			}
			rec = null;
			MainCanvas.trace("copyToPaintArea out");
			return areaOut;
		}// end of copyToPaintArea()
		
}// end of class jumps.
