/*
 * Runs the game's main menu. beforeShow loads fonts, images and sprites, then calculatePositions
 * sizes the menu items and the two bottom-corner tables and calls the static calculateBack.
 * calculateBack lays out the background wood, table top, title and list area in public static
 * rectangles that paint_backGround draws. Key releases move a selection between the Info, Score,
 * About and Play items, or start other screens through mainCanvas. Pointer events are turned into
 * virtual key presses and releases on mainCanvas. Each update advances a short wobble of the
 * selected item. beforeShow has to run before paint, because paint reads rectangles that only
 * calculatePositions and calculateBack create.
 */
package sk.minotra.gigajump.screen;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import sk.minotra.gigajump.MainCanvas;
import sk.minotra.gigajump.RMSObjects;
import sk.minotra.gigajump.Resources;
import sk.minotra.gigajump.Sounds;
import sk.minotra.gigajump.game.Shop;
import sk.minotra.gigajump.graphics.SpriteExt;
import sk.minotra.gigajump.text.PreparedText;
import sk.minotra.gigajump.util.Keys;
import sk.minotra.gigajump.util.Rectangle;

/**
 * Screen implementation driven by MainCanvas through the IScreen lifecycle, update, paint, key and
 * pointer callbacks.
 */
public class ScreenMenu implements IScreen {
    /**
     * Component ids index rectItems. Ids 0 to 2 are also the frame numbers that paint draws from
     * the icons sprite for those items.
     */
    private static final int COMP_ID_MI_INFO  = 0;
    private static final int COMP_ID_MI_SCORE = 1;
    private static final int COMP_ID_MI_ABOUT = 2;
    private static final int COMP_ID_MI_PLAY  = 3;
    private static final int COMP_ID_TABLE_LEFT = 4;
    private static final int COMP_ID_TABLE_RIGHT = 5;
    /**
     * Sizes rectItems, and pointerPressed hit-tests every one of these slots.
     */
    private static final int TOTAL_COMP_IDS = 6;
    
    /**
     * Number of items painted from the icons sprite in paint's loop, which covers ids 0 to 2. Play
     * is drawn from its own image instead.
     */
    private final int MAIN_BUTTONS = 3;
    
    /**
     * Slot indexes into sprItems. WOOD and LIST are public because the static paint_backGround
     * also draws them.
     */
    private static final int SPR_ID_ICONS = 0;
    private static final int SPR_ID_SYMBOLS = 3;
    private static final int SPR_ID_TABLE = 2;
    private static final int TOTAL_SPR_IDS = 5;
    
    /**
     * Static, so the sprites outlive any one ScreenMenu. beforeShow creates only the slots that
     * are still null.
     */
    public static SpriteExt sprItems[] = new SpriteExt[TOTAL_SPR_IDS];
    public static final int SPR_ID_WOOD = 1;
    public static final int SPR_ID_LIST = 4;
    /**
     * Set by calculateBack, and only when the wood sprite, the list sprite and the table-top image
     * are all loaded.
     */
    public static Rectangle rectWood;
    public static Rectangle rectList;
    public static Rectangle rectTableTop;
    public static Rectangle rectTitle;
    
    /**
     * Tile counts of the wood and list grids, derived from screen size and tile size in
     * calculateBack.
     */
    public static int bgCountW;
    public static int bgCountH;
    public static int listCountW;
    public static int listCountH;
    public static final int OFFSET = 5;
    public static final int TOUCH_BUTTON_OFFSET = 20;
    public static Rectangle rectSelector;
    /**
     * Offsets of the sound and quit symbols inside the corner tables, derived from the table
     * sprite size in calculatePositions.
     */
    public static int icons_symbol_Hoff = 0;
    public static int icons_symbol_WoffR = 0;
    public static int icons_symbol_WoffL = 0;
    /**
     * Holds the rest position and size of each component. calculatePositions sets the sizes, and
     * animationStop (through calculateSelectorPos) sets the positions.
     */
    Rectangle rectItems[] = new Rectangle[TOTAL_COMP_IDS];
    public Rectangle rectMusic;
    public Rectangle rectQuit;
    
    /**
     * Index into rectItems of the highlighted component. Key navigation starts on Play.
     */
    public int selectedCompId = COMP_ID_MI_PLAY;
    
    public static boolean bScoreRead = false;
    MainCanvas mainCanvas;
    
    public static PreparedText preparedText;
    
    public ScreenMenu(MainCanvas mainCanvas) {
        this.mainCanvas = mainCanvas;
    }
    
    /**
     * Prepares the menu each time it is shown. It loads resources, wraps sprite resources once,
     * lays everything out, prepares the instruction text once per MainCanvas.imageLoaded, and
     * creates a Shop once per instance.
     */
    public void beforeShow() {
        
        // The big and small bitmap fonts are loaded only when the system font is not in use, since
        // that branch below prepares text with GFONT_SMALL.
        Resources.loadGFonts(new int[] {Resources.GFONT_NUMS, Resources.GFONT_NUMS_COINS, Resources.GFONT_NUMS_SAVE, Resources.GFONT_NUMS_SHOP});
        if (!Resources.sysFont) {
            Resources.loadGFonts(new int[] {Resources.GFONT_BIG, Resources.GFONT_SMALL});
        }
        Resources.loadImages( new int[] {Resources.IMG_INLOGIC_LOGO});
        Resources.loadSprites( new int[] {Resources.SPR_BOBOR_GOOD, Resources.SPR_SCROLL_ARROWS, Resources.SPR_PAUSE_ICONS, Resources.SPR_TILD, Resources.SPR_BEAVER_STARS});
        
        // Null checks keep the wrappers made on an earlier show instead of creating new ones.
        if (sprItems[SPR_ID_ICONS] == null) {
            sprItems[SPR_ID_ICONS] = new SpriteExt( Resources.resSprs[Resources.SPR_MENU_ICONS]);
        }
        
        if (sprItems[SPR_ID_WOOD] == null) {
            sprItems[SPR_ID_WOOD] = new SpriteExt( Resources.resSprs[Resources.SPR_MENU_WOOD]);
        }
        
        if (sprItems[SPR_ID_LIST] == null) {
            sprItems[SPR_ID_LIST] = new SpriteExt( Resources.resSprs[Resources.SPR_MENU_LIST]);
        }
        
        if (sprItems[SPR_ID_TABLE] == null) {
            sprItems[SPR_ID_TABLE] = new SpriteExt( Resources.resSprs[Resources.SPR_ICONS_TABLE]);
        }
        if (sprItems[SPR_ID_SYMBOLS] == null) {
            sprItems[SPR_ID_SYMBOLS] = new SpriteExt(Resources.resSprs[Resources.SPR_ICONS_SYMBOLS]);
        }
        
        // Must follow the sprite creation above, because calculatePositions returns early while
        // the icons, table or symbol slots are empty.
        calculatePositions();
        
        // MainCanvas.imageLoaded makes this block run only until it is first set true below, so
        // the instruction text is not prepared again on later shows.
        if (!MainCanvas.imageLoaded) {
            // Dialog area inside the list: inset by half a list tile on the left and top, narrowed
            // by one tile width, and shortened by the scroll-arrow height plus half a tile.
            // Division binds tighter than the shift, so with a list 200 wide and 5 tiles across, x
            // moves in by 20 and the width is 160.
            Rectangle rectDialog = new Rectangle( rectList.x + (rectList.width/listCountW>>1), rectList.y + (rectList.height/listCountH>>1),
                    rectList.width - rectList.width/listCountW, rectList.height - (Resources.resSprs[Resources.SPR_SCROLL_ARROWS].getHeight()+(rectList.height/listCountH>>1)));
            // With the system font the texts use the platform default font in color 0. Otherwise
            // they use the small bitmap font. Only the dialog width is passed to prepareText for
            // wrapping.
            if( Resources.sysFont)
            {
                ScreenInstructions.preparedText = new PreparedText(Font.getDefaultFont());
                ScreenInstructions.preparedText.setFontColor( 0);
                ScreenInstructions.preparedText.prepareText( Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_MAIN_INSTRUCTIONS), rectDialog.width);
                
                ScreenScore.preparedText = new PreparedText( Font.getDefaultFont());
				    
                ScreenScore.preparedText.setFontColor(0);
            }
            else
            {
                ScreenInstructions.preparedText = new PreparedText( Resources.resGFonts[Resources.GFONT_SMALL]);
                ScreenInstructions.preparedText.prepareText( Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_MAIN_INSTRUCTIONS), rectDialog.width);
                
                ScreenScore.preparedText = new PreparedText( Resources.resGFonts[Resources.GFONT_SMALL]);
            }
            MainCanvas.imageLoaded = true;
        }
        
        // createShop is an instance field, so a new ScreenMenu creates one more Shop on its first
        // show.
        if (!createShop) {
            createShop = true;
            new Shop();
        }
        
    }
    
    public void afterHide() {
    }
    
    public void myAfterHide() {
    }
    
    public void beforeInteruption()
    {
    }
    
    /**
     * Restarts the menu music after an interruption, with the same call used when sound is
     * switched on, but only while sound is enabled.
     */
    public void afterInteruption(){
        if(MainCanvas.soundManager.IsSoundOn())
        {
            MainCanvas.soundManager.Play(Sounds.SOUND_MENU, -1);
        }
    }
    
    /**
     * Computes the wood grid, table top, title and list rectangles in that order, each from the
     * one before. If any of the three required resources is null it only traces, and earlier
     * rectangles stay as they were.
     */
    public static void calculateBack(int sky_offset_y) {
        MainCanvas.trace("calculateBack() in");
        if( Resources.resSprs[Resources.SPR_MENU_WOOD] != null && Resources.resImgs[Resources.IMG_TABLE_TOP] != null &&
                Resources.resSprs[Resources.SPR_MENU_LIST] != null) {
            int bgW = Resources.resSprs[Resources.SPR_MENU_WOOD].getWidth();
            int bgH = Resources.resSprs[Resources.SPR_MENU_WOOD].getHeight();
            
            // Chooses the wood row count. A nonzero sky_offset_y covers the table top plus that
            // offset with two spare rows. For example, a table top 40 high, an offset of 100 and
            // rows 32 high give 140/32+2 = 6. Otherwise as many rows fit above the corner tables,
            // or in the full height when the table sprite is missing.
            if (sky_offset_y != 0) {
                bgCountH = (Resources.resImgs[Resources.IMG_TABLE_TOP].getHeight()+sky_offset_y)/bgH +2;
            } else if (Resources.resSprs[Resources.SPR_ICONS_TABLE] != null) {
                bgCountH = (MainCanvas.HEIGHT-Resources.resSprs[Resources.SPR_ICONS_TABLE].getHeight())/bgH;
                MainCanvas.trace("not null right icon");
            } else {
                MainCanvas.trace("bgcount with out icons");
                bgCountH = MainCanvas.HEIGHT/bgH;
            }
            
            // On screens 128 or narrower, one extra column is added only when the offset equals
            // the screen height.
            if (MainCanvas.WIDTH <= 128 && sky_offset_y == MainCanvas.HEIGHT)
                bgCountW = MainCanvas.WIDTH/bgW  +1;
            else
                bgCountW = MainCanvas.WIDTH/bgW;
            
            int off;
            
            if (Resources.resSprs[Resources.SPR_ICONS_TABLE] != null) {
                // Vertical offset that centers the wood above the corner tables. With height 320,
                // a table 40 high and 6 rows of 32, it is (320-40-192)>>1 = 44.
                off = (MainCanvas.HEIGHT-Resources.resSprs[Resources.SPR_ICONS_TABLE].getHeight() - bgCountH*bgH)>>1;
            } else {
                off = (MainCanvas.HEIGHT - bgCountH*bgH)>>1;
            }
            
            // A negative offset means the grid is taller than the space. The row count is then
            // refitted to the whole screen height and centered there.
            if (off < 0) {
                bgCountH = MainCanvas.HEIGHT/bgH;
                off = (MainCanvas.HEIGHT - bgCountH*bgH)>>1;
                MainCanvas.trace("off less then 0");
            }
            
            if (MainCanvas.WIDTH <= 176 && MainCanvas.WIDTH > 128) bgCountW ++;
            // On screens 176 high or less, the wood always starts 2 px above the top, overriding
            // the centering above.
            if (MainCanvas.HEIGHT <= 176) off = -2;
            if (Resources.sysFont && MainCanvas.WIDTH <= 128) bgCountH ++;
            // Centers the grid horizontally. It is negative when the column count was raised past
            // what fits, so the wood spills evenly off both sides.
            int xOff = (MainCanvas.WIDTH - bgCountW*bgW)>>1;
            rectWood = new Rectangle( xOff, off, bgCountW*bgW, bgCountH*bgH);
            
            // The table top is centered horizontally and centered vertically within the first wood
            // row.
            rectTableTop = new Rectangle( (MainCanvas.WIDTH - Resources.resImgs[Resources.IMG_TABLE_TOP].getWidth())>>1, rectWood.y +
                    ((Resources.resSprs[Resources.SPR_MENU_WOOD].getHeight() - Resources.resImgs[Resources.IMG_TABLE_TOP].getHeight())>>1),
                    Resources.resImgs[Resources.IMG_TABLE_TOP].getWidth(), Resources.resImgs[Resources.IMG_TABLE_TOP].getHeight());
            
            // The title is placed only when its image is loaded, centered inside the table top.
            if (Resources.resImgs[Resources.IMG_TITLE] != null) {
                rectTitle = new Rectangle(  (MainCanvas.WIDTH - Resources.resImgs[Resources.IMG_TITLE].getWidth())>>1,
                        rectTableTop.y + ((rectTableTop.height - Resources.resImgs[Resources.IMG_TITLE].getHeight())>>1),
                        Resources.resImgs[Resources.IMG_TITLE].getWidth(), Resources.resImgs[Resources.IMG_TITLE].getHeight());
            }
            
            // Reads the list sprite from the sprItems slot that beforeShow fills, rather than from
            // Resources.
            int picW = sprItems[SPR_ID_LIST].getWidth();
            int picH = sprItems[SPR_ID_LIST].getHeight();
            
            // Integer division keeps only whole list tiles, across the wood width and in the
            // height left below the table top.
            listCountW = rectWood.width/picW;
            listCountH = (rectWood.height - rectTableTop.height)/picH;
            
            /* pos of list to be center */
            int posX = rectWood.width - listCountW*picW>>1;
            // Subtraction binds before the shift, so this centers the list in the space below the
            // table top. With the wood bottom at 300, the table bottom at 60 and 6 tiles of 32, it
            // gives (240-192)>>1 = 24.
            int posY = (rectWood.getBottom() - rectTableTop.getBottom()) - listCountH*picH >>1 ;
            
            rectList = new Rectangle( rectWood.x + posX, rectTableTop.getBottom() + posY, listCountW*picW, listCountH*picH);
            MainCanvas.trace("calculateBack() out");
        }  else {
            MainCanvas.trace("null pointer to list, calculate rectangle");
        }
    }
    /**
     * Sizes every component, runs the background layout and places the selector. If any needed
     * sprite or image is missing it returns before creating any rectangle, so rectItems stays
     * null.
     */
    private void calculatePositions() {
        if (sprItems[SPR_ID_ICONS] == null || Resources.resImgs[Resources.IMG_PLAY] == null ||
                sprItems[SPR_ID_TABLE] == null || Resources.resImgs[Resources.IMG_MI_SELECTOR] == null) {
            return;
        }
        
        int picW = sprItems[SPR_ID_ICONS].getWidth();
        int picH = sprItems[SPR_ID_ICONS].getHeight();
        
        int picWPlay = Resources.resImgs[Resources.IMG_PLAY].getWidth();
        int picHPlay = Resources.resImgs[Resources.IMG_PLAY].getHeight();
        
        // Rectangles start at the origin. Only their sizes matter here, because animationStop sets
        // the positions.
        rectItems[COMP_ID_MI_SCORE] = new Rectangle(0, 0, picW, picH);
        rectItems[COMP_ID_MI_ABOUT] = new Rectangle(0, 0, picW, picH);
        rectItems[COMP_ID_MI_INFO] = new Rectangle(0, 0, picW, picH);
        rectItems[COMP_ID_MI_PLAY] = new Rectangle(0, 0, picWPlay, picHPlay);
        
        // One eighth of the Play height is the gap used in the layout. The sky offset passed on is
        // twice the Play height plus an icon height plus that gap: with Play 48 high and icons 32
        // high, 96+32+6 = 134.
        int offset = rectItems[COMP_ID_MI_PLAY].height>>3;
        calculateBack((picHPlay<<1) + picH + offset);
        
        int picWTable = sprItems[SPR_ID_TABLE].getWidth();
        int picHTable = sprItems[SPR_ID_TABLE].getHeight();
        
        // The tables sit 5 px in from the left and right edges, and their bottoms extend 5 px
        // below the screen.
        rectItems[COMP_ID_TABLE_LEFT] = new Rectangle(5, MainCanvas.HEIGHT-picHTable+5, picWTable, picHTable);
        rectItems[COMP_ID_TABLE_RIGHT] = new Rectangle(MainCanvas.WIDTH-picWTable-5, MainCanvas.HEIGHT-picHTable+5, picWTable, picHTable);
        
        // The symbols are inset by fractions of the table size. A 64x48 table gives a 6 px drop, 4
        // px on the right table and 16 px on the left.
        icons_symbol_Hoff = sprItems[SPR_ID_TABLE].getHeight()>>3;
        icons_symbol_WoffR = sprItems[SPR_ID_TABLE].getWidth() >>4;
        icons_symbol_WoffL = sprItems[SPR_ID_TABLE].getWidth()>>2;
        
        rectMusic = new Rectangle(rectItems[COMP_ID_TABLE_LEFT].x + icons_symbol_WoffL, rectItems[COMP_ID_TABLE_LEFT].y + icons_symbol_Hoff,
                sprItems[SPR_ID_SYMBOLS].getWidth(), sprItems[SPR_ID_SYMBOLS].getHeight());
        
        rectQuit = new Rectangle( rectItems[COMP_ID_TABLE_RIGHT].x + icons_symbol_WoffR, rectItems[COMP_ID_TABLE_RIGHT].y + icons_symbol_Hoff,
                sprItems[SPR_ID_SYMBOLS].getWidth(), sprItems[SPR_ID_SYMBOLS].getHeight());
        
        rectSelector = new Rectangle(0, 0, Resources.resImgs[Resources.IMG_MI_SELECTOR].getWidth(), Resources.resImgs[Resources.IMG_MI_SELECTOR].getHeight());
        // Must run last, since it repositions all four menu items through animationStop.
        calculateSelectorPos();
    }
    /**
     * The only per-tick work is advancing the selection wobble.
     */
    public void update(long aNiceTime){
        animation();
    }
    
    /**
     * The left soft key only toggles sound. Any other key first checks for the right soft key,
     * which opens the quit confirmation screen. The same key is then still matched against the
     * selected item below.
     */
    private void keyReleased_mainMenu(int keyCode) {
        if (Keys.isFKLeftCode(keyCode)) {
            if(MainCanvas.soundManager.IsSoundOn())
            {
                MainCanvas.soundManager.SetSoundOn(false);
                MainCanvas.soundManager.Stop();
            }
            else
            {
                MainCanvas.soundManager.SetSoundOn(true);
                MainCanvas.soundManager.Play(Sounds.SOUND_MENU, -1);
            }
        } else {
            if (Keys.isFKRightCode(keyCode)) {
                ScreenRealyQuit screen = new ScreenRealyQuit(mainCanvas);
                mainCanvas.changeLastActiveScreen(screen);
            }
            
            // Navigation map. From Play, up goes to Score, left to Info and right to About. Info,
            // Score and About return to Play with down. Left and right move through Info, Score
            // and About, and About's right goes to Play. The table ids have no case, so
            // directional keys do nothing while a table is selected.
            switch (selectedCompId) {
                case COMP_ID_MI_INFO:
                    if (Keys.isActionGeneratedByKey(Keys.ACTION_DOWN, keyCode)) {
                        selectedCompId = COMP_ID_MI_PLAY;
                        calculateSelectorPos();
                    } else if (Keys.isActionGeneratedByKey(Keys.ACTION_RIGHT, keyCode)) {
                        selectedCompId = COMP_ID_MI_SCORE;
                        calculateSelectorPos();
                    } else if (Keys.isActionGeneratedByKey(Keys.ACTION_LEFT, keyCode)) {
                        selectedCompId = COMP_ID_MI_PLAY;
                        calculateSelectorPos();
                    } else if (Keys.isActionGeneratedByKey(Keys.ACTION_FIRE, keyCode)) {
                        ScreenInstructions screen = new ScreenInstructions(mainCanvas);
                        mainCanvas.changeLastActiveScreen(screen);
                    }
                    break;
                case COMP_ID_MI_SCORE:
                    if (Keys.isActionGeneratedByKey(Keys.ACTION_DOWN, keyCode)) {
                        selectedCompId = COMP_ID_MI_PLAY;
                        calculateSelectorPos();
                    } else if (Keys.isActionGeneratedByKey(Keys.ACTION_RIGHT, keyCode)) {
                        selectedCompId = COMP_ID_MI_ABOUT;
                        calculateSelectorPos();
                    } else if (Keys.isActionGeneratedByKey(Keys.ACTION_LEFT, keyCode)) {
                        selectedCompId = COMP_ID_MI_INFO;
                        calculateSelectorPos();
                    } else if (Keys.isActionGeneratedByKey(Keys.ACTION_FIRE, keyCode)) {
                        // load score before enter into screen ScreenScore
                        RMSObjects.createRMSConnect(RMSObjects.RMS_GAME);
                        // A score store that fails to load is deleted before ScreenScore opens.
                        if (!RMSObjects.rmsConnects[RMSObjects.RMS_GAME].load()) {
                            RMSObjects.rmsConnects[RMSObjects.RMS_GAME].delete();
                        }
                        
                        ScreenScore screen = new ScreenScore(mainCanvas);
                        mainCanvas.changeLastActiveScreen(screen);
                    }
                    break;
                case COMP_ID_MI_ABOUT:
                    if (Keys.isActionGeneratedByKey(Keys.ACTION_DOWN, keyCode)) {
                        selectedCompId = COMP_ID_MI_PLAY;
                        calculateSelectorPos();
                    } else if (Keys.isActionGeneratedByKey(Keys.ACTION_RIGHT, keyCode)) {
                        selectedCompId = COMP_ID_MI_PLAY;
                        calculateSelectorPos();
                    } else if (Keys.isActionGeneratedByKey(Keys.ACTION_LEFT, keyCode)) {
                        selectedCompId = COMP_ID_MI_SCORE;
                        calculateSelectorPos();
                    }else if (Keys.isActionGeneratedByKey(Keys.ACTION_FIRE, keyCode)) {
                        ScreenAbout screen = new ScreenAbout(mainCanvas);
                        mainCanvas.changeLastActiveScreen(screen);
                    }
                    
                    break;
                    
                case COMP_ID_MI_PLAY:
                    if (Keys.isActionGeneratedByKey(Keys.ACTION_UP, keyCode)) {
                        selectedCompId = COMP_ID_MI_SCORE;
                        calculateSelectorPos();
                    } else if (Keys.isActionGeneratedByKey(Keys.ACTION_RIGHT, keyCode)) {
                        selectedCompId = COMP_ID_MI_ABOUT;
                        calculateSelectorPos();
                    } else if (Keys.isActionGeneratedByKey(Keys.ACTION_LEFT, keyCode)) {
                        selectedCompId = COMP_ID_MI_INFO;
                        calculateSelectorPos();
                    } else if (Keys.isActionGeneratedByKey(Keys.ACTION_FIRE, keyCode)) {
                        RMSObjects.createRMSConnect(RMSObjects.RMS_GAME);
                        // If no saved game loads, the store is deleted, a first play is set up,
                        // the menu music is stopped and the game starts directly. Otherwise the
                        // shop screen opens.
                        boolean gameExists = RMSObjects.rmsConnects[RMSObjects.RMS_GAME].load();
                        if(!gameExists){
                            RMSObjects.rmsConnects[RMSObjects.RMS_GAME].delete();
                            
                            RMSObjects.game.initFirstPlay();
                            if(MainCanvas.soundManager.IsSoundOn())
                            {
                                MainCanvas.soundManager.Stop(Sounds.SOUND_MENU);
                            }
                            ScreenGame screen = new ScreenGame(mainCanvas, true);
                            mainCanvas.changeLastActiveScreen(screen);
                        }
                        else{
                            ScreenGameShop scrshop = new ScreenGameShop(mainCanvas, true);
                            mainCanvas.changeLastActiveScreen(scrshop);
                        }
                    }
                    break;
                    
            } // switch
        }
    }
    public void keyPressed(int keyCode){
    }
    
    /**
     * Repaints after every release, so a selector move or a sound toggle shows at once.
     */
    public void keyReleased(int keyCode){
        keyReleased_mainMenu(keyCode);
        mainCanvas.repaint();
    }
    /**
     * Puts items back at rest, then in key mode moves the selector's top-left corner to the
     * selected item's center and restarts the wobble. In touch mode the selector is not placed and
     * no wobble starts.
     */
    private void calculateSelectorPos() {
        animationStop();
        if(MainCanvas.touchActivated){
            return;
        }
        
        rectSelector.x = rectItems[selectedCompId].getCenterX();
        rectSelector.y = rectItems[selectedCompId].getCenterY();
        
        
        animationStart();
    }
    
    public boolean animStart;
    
    /**
     * Rebuilds the rest layout, which cancels any partial wobble offset on the selected item.
     * Score sits centered above Play. About and Info overlap Play's right and left edges and share
     * Score's vertical center. Screens 128 or narrower use a fixed 13 px lift and 10 px overlap,
     * and wider ones use one eighth of the Play height.
     */
    public void animationStop() {
        this.animStart = false;
        // restore the menu item positions
        if( MainCanvas.WIDTH <= 128)
        {
            rectItems[COMP_ID_MI_PLAY].x = (MainCanvas.WIDTH - rectItems[COMP_ID_MI_PLAY].width)>>1;
            if(rectList != null){
                // Without a list rectangle, Play is centered on the screen's mid-height instead.
                rectItems[COMP_ID_MI_PLAY].y = rectList.getCenterY() - 13;
            }
            else{
                rectItems[COMP_ID_MI_PLAY].y = (MainCanvas.HEIGHT>>1) - 13;
            }
            rectItems[COMP_ID_MI_SCORE].x = (MainCanvas.WIDTH - rectItems[COMP_ID_MI_SCORE].width)>>1;
            rectItems[COMP_ID_MI_SCORE].y = rectItems[COMP_ID_MI_PLAY].y - rectItems[COMP_ID_MI_SCORE].height;
            rectItems[COMP_ID_MI_ABOUT].x = rectItems[COMP_ID_MI_PLAY].getRight() - 10;
            rectItems[COMP_ID_MI_ABOUT].y = rectItems[COMP_ID_MI_SCORE].getCenterY();
            rectItems[COMP_ID_MI_INFO].x = rectItems[COMP_ID_MI_PLAY].x - rectItems[COMP_ID_MI_INFO].width + 10;
            rectItems[COMP_ID_MI_INFO].y = rectItems[COMP_ID_MI_SCORE].getCenterY();
        }
        else {
            int offset = rectItems[COMP_ID_MI_PLAY].height>>3;
            rectItems[COMP_ID_MI_PLAY].x = (MainCanvas.WIDTH - rectItems[COMP_ID_MI_PLAY].width)>>1;
            if(rectList != null){
                rectItems[COMP_ID_MI_PLAY].y = rectList.getCenterY() - offset;
            }
            else{
                rectItems[COMP_ID_MI_PLAY].y = (MainCanvas.HEIGHT>>1) - offset;
            }
            rectItems[COMP_ID_MI_SCORE].x = (MainCanvas.WIDTH - rectItems[COMP_ID_MI_SCORE].width)>>1;
            rectItems[COMP_ID_MI_SCORE].y = rectItems[COMP_ID_MI_PLAY].y - offset - rectItems[COMP_ID_MI_SCORE].height;
            rectItems[COMP_ID_MI_ABOUT].x = rectItems[COMP_ID_MI_PLAY].getRight() - offset;
            rectItems[COMP_ID_MI_ABOUT].y = rectItems[COMP_ID_MI_SCORE].getCenterY();
            rectItems[COMP_ID_MI_INFO].x = rectItems[COMP_ID_MI_PLAY].x - rectItems[COMP_ID_MI_INFO].width + offset;
            rectItems[COMP_ID_MI_INFO].y = rectItems[COMP_ID_MI_SCORE].getCenterY();
        }
    }
    
    /**
     * Resetting both counters makes each wobble start at its first step.
     */
    public void animationStart() {
        this.animStart = true;
        frameCount=0;
        frameIter=0;
    }
    /**
     * frameWait is the number of idle ticks between steps. frameCount counts those ticks, and
     * frameIter indexes frameSet.
     */
    public int frameWait = 1;
    public int frameCount=0;
    public int frameIter=0;
    public int[] frameSet = new int[] {0, 1, 2, 3};
    /**
     * Moves the selected item one pixel diagonally on every (frameWait+1)th call: up-left,
     * down-left, down-right, then up-right. The four steps cancel out, so the item ends where it
     * started. With frameWait 1, a full wobble takes 8 calls, each of which repaints.
     */
    public void animation() {
        if (this.animStart) {
            if(this.frameCount<this.frameWait) {
                this.frameCount++;
            }else {
                switch (frameSet[frameIter]) {
                    case 0:
                        rectItems[selectedCompId].x--;
                        rectItems[selectedCompId].y--;
                        break;
                    case 1:
                        rectItems[selectedCompId].x--;
                        rectItems[selectedCompId].y++;
                        break;
                    case 2:
                        rectItems[selectedCompId].x++;
                        rectItems[selectedCompId].y++;
                        break;
                    case 3:
                        rectItems[selectedCompId].x++;
                        rectItems[selectedCompId].y--;
                        break;
                }
                frameIter++;
                frameCount = 0;
            }
            
            // Stopping at 4 keeps frameIter from indexing past the four-entry frameSet on the next
            // step.
            if (frameIter == 4) {
                animStart = false;
            }
            mainCanvas.repaint();
        }
    }
    
    /**
     * Paints back to front: black fill, shared background with the title, the three icon items,
     * the Play image, then the selector on top. The selector is drawn only outside touch mode.
     * Last come both corner tables with their symbols.
     */
    public void paint(Graphics g) {
        g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
        g.setColor(0);
        g.fillRect(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
        paint_backGround(g, true);
        for(int i = 0; i < MAIN_BUTTONS; i++){
            if (sprItems[SPR_ID_ICONS] != null) {
                sprItems[SPR_ID_ICONS].paint (g, i, rectItems[i] );
            }
        }
        if (Resources.resImgs[Resources.IMG_PLAY] != null) {
            g.drawImage( Resources.resImgs[Resources.IMG_PLAY], rectItems[COMP_ID_MI_PLAY ].x,
                    rectItems[COMP_ID_MI_PLAY ].y, Graphics.TOP | Graphics.LEFT);
        }
        
        if (!MainCanvas.touchActivated && Resources.resImgs[Resources.IMG_MI_SELECTOR] != null) {
            g.drawImage(Resources.resImgs[Resources.IMG_MI_SELECTOR], rectSelector.x, rectSelector.y, Graphics.TOP | Graphics.LEFT);
        }
        
        // The branches differ only in the symbol frame drawn on the left table: 5 when sound is
        // on, 4 when it is off.
        if(MainCanvas.soundManager.IsSoundOn()) {
            if (sprItems[SPR_ID_TABLE] != null) {
                sprItems[SPR_ID_TABLE].paint( g, 0, rectItems[COMP_ID_TABLE_LEFT]);
            }
            if (sprItems[SPR_ID_SYMBOLS] != null) {
                sprItems[SPR_ID_SYMBOLS].paint( g, 5, rectMusic);
            }
        } else {
            if (sprItems[SPR_ID_TABLE] != null) {
                sprItems[SPR_ID_TABLE].paint( g, 0, rectItems[COMP_ID_TABLE_LEFT ]);
            }
            if (sprItems[SPR_ID_SYMBOLS] != null) {
                sprItems[SPR_ID_SYMBOLS].paint( g, 4, rectMusic);
            }
        }
        if (sprItems[SPR_ID_TABLE] != null) {
            sprItems[SPR_ID_TABLE].paint( g, 1, rectItems[COMP_ID_TABLE_RIGHT ]);
        }
        if (sprItems[SPR_ID_SYMBOLS] != null) {
            sprItems[SPR_ID_SYMBOLS].paint( g, 3, rectQuit);
        }
    }
    public static void paintBBKeys( Graphics g, Rectangle rectLeft, boolean leftPressed, Rectangle rectRight, boolean rightPressed)
    {
        
    }
    /**
     * Static so it can draw without a ScreenMenu instance. It tiles the back and edge images twice
     * vertically, draws the wood, table top, optional title and the list, and uses the rectangles
     * computed by calculateBack.
     */
    public static void paint_backGround( Graphics g, boolean bPrintTitle) {
        g.drawImage(Resources.resImgs[Resources.IMG_BACK_BACK_1], 0, 0, Graphics.TOP | Graphics.LEFT);
        g.drawImage(Resources.resImgs[Resources.IMG_BACK_BACK_1], 0, Resources.resImgs[Resources.IMG_BACK_BACK_1].getHeight(), Graphics.TOP | Graphics.LEFT);
        
        g.drawImage(Resources.resImgs[Resources.IMG_BACK_EDGE_1], 0, 0, Graphics.TOP | Graphics.LEFT);
        g.drawImage(Resources.resImgs[Resources.IMG_BACK_EDGE_1], 0, Resources.resImgs[Resources.IMG_BACK_EDGE_1].getHeight(), Graphics.TOP | Graphics.LEFT);
        
        // With no wood sprite, a solid rectangle in the same color is filled and outlined instead
        // of the tiles.
        if( Resources.resSprs[Resources.SPR_MENU_WOOD] == null){
            g.setColor(0x00995300);
            g.fillRect(rectWood.x, rectWood.y, rectWood.width, rectWood.height);
            g.drawRect(rectWood.x, rectWood.y, rectWood.width, rectWood.height);
        }else {
            sprItems[SPR_ID_WOOD].Layer( g, rectWood);
        }
        
        if (Resources.resImgs[Resources.IMG_TABLE_TOP] != null) {
            g.drawImage( Resources.resImgs[Resources.IMG_TABLE_TOP], rectTableTop.x, rectTableTop.y, Graphics.TOP | Graphics.LEFT);
        }
        
        if (Resources.resImgs[Resources.IMG_TITLE] != null && bPrintTitle) {
            g.drawImage( Resources.resImgs[Resources.IMG_TITLE], rectTitle.x, rectTitle.y, Graphics.TOP | Graphics.LEFT);
        }
        
        // Same fallback for the list area, in a lighter color.
        if( Resources.resSprs[Resources.SPR_MENU_LIST] == null){
            g.setColor(0x00E8B877);
            g.fillRect(rectList.x, rectList.y, rectList.width, rectList.height);
            g.drawRect(rectList.x, rectList.y, rectList.width, rectList.height);
        }else {
            sprItems[SPR_ID_LIST].Layer( g, rectList);
        }
    }
    
    /**
     * Hit-tests every component and forwards a virtual key press through mainCanvas. The left
     * table maps to the left soft key, the right table to the right soft key, and the rest to the
     * 5 key. The loop does not stop at a hit, so when rectangles overlap, each hit sends a press
     * and the last one stays selected.
     */
    public void pointerPressed(int x, int y){
        press = true;
        MainCanvas.trace("pointer pressed");
        
        for (int i = 0; i < rectItems.length; i++) {
            if (rectItems[i].contains(x, y)) {
                selectedCompId = i;
                
                // add virtual key codes
                switch (selectedCompId) {
                    case COMP_ID_TABLE_LEFT:
                        mainCanvas.keyPressed(Keys.FK_LEFT_CODE);
                        break;
                    case COMP_ID_TABLE_RIGHT:
                        mainCanvas.keyPressed(Keys.FK_RIGHT_CODE);
                        break;
                    default:
                        mainCanvas.keyPressed(Keys.KEY_NUM5_CODE);
                }
            }
        }
    }
    
    /**
     * When the pointer leaves the selected component, the release is recorded in Keys without
     * calling mainCanvas.keyReleased. The release handler below then acts only if Keys still
     * reports the key as pressed.
     */
    public void pointerDragged(int x, int y){
        if (!rectItems[selectedCompId].contains(x, y)) {
            switch (selectedCompId) {
                case COMP_ID_TABLE_LEFT:
                    Keys.keyReleased(Keys.FK_LEFT_CODE);
                    break;
                case COMP_ID_TABLE_RIGHT:
                    Keys.keyReleased(Keys.FK_RIGHT_CODE);
                    break;
                default:
                    Keys.keyReleased(Keys.KEY_NUM5_CODE);
            }
        }
    }
    
    /**
     * Sends the release matching the selected component, and only while Keys still reports that
     * key pressed. The menu reacts to releases in keyReleased, so a tap takes effect here.
     */
    public void pointerReleased(int x, int y){
        press = false;
        switch (selectedCompId) {
            case COMP_ID_TABLE_LEFT:
                if(Keys.isKeyPressed(Keys.FK_LEFT_CODE)){
                    mainCanvas.keyReleased(Keys.FK_LEFT_CODE);
                }
                break;
            case COMP_ID_TABLE_RIGHT:
                if(Keys.isKeyPressed(Keys.FK_RIGHT_CODE)){ mainCanvas.keyReleased(Keys.FK_RIGHT_CODE);
                }
                break;
            default:
                if(Keys.isKeyPressed(Keys.KEY_NUM5_CODE)){
                    mainCanvas.keyReleased(Keys.KEY_NUM5_CODE);
                }
        }
    }
    
    // true while the pointer is held down
    public boolean press;
    int mode;
    long modeDelay;
    
    /**
     * Set in beforeShow after the first Shop is created for this instance.
     */
    public boolean createShop = false;
}
