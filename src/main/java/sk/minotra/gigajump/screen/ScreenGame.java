/*
 * Runs one play session of the game as a three-mode screen: live play, a pause menu, and a
 * game-over summary. The mode field picks which update, key and paint handler runs. Touch input is
 * turned into the same key codes that keys produce, using per-component hit rectangles in
 * rectItems. The game state itself lives in the shared RMSObjects.game and static fields of Game,
 * Player, Shop and Bonus, which this screen reads and changes. Leaving a run (restart, main menu
 * or game-over OK) lowers two shop levels, saves, and hands control to another screen through
 * mainCanvas.changeLastActiveScreen.
 */
package sk.minotra.gigajump.screen;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import sk.minotra.gigajump.MainCanvas;
import sk.minotra.gigajump.RMSObjects;
import sk.minotra.gigajump.Resources;
import sk.minotra.gigajump.Sounds;
import sk.minotra.gigajump.fx.SoundManager;
import sk.minotra.gigajump.game.Animation;
import sk.minotra.gigajump.game.Area;
import sk.minotra.gigajump.game.Bonus;
import sk.minotra.gigajump.game.Coins;
import sk.minotra.gigajump.game.Fight;
import sk.minotra.gigajump.game.Game;
import sk.minotra.gigajump.game.PaintArea;
import sk.minotra.gigajump.game.Particles;
import sk.minotra.gigajump.game.Player;
import sk.minotra.gigajump.game.Shop;
import sk.minotra.gigajump.graphics.GFont;
import sk.minotra.gigajump.graphics.SpriteExt;
import sk.minotra.gigajump.util.Keys;
import sk.minotra.gigajump.util.Rectangle;

public class ScreenGame implements IScreen {
	/**
	 * Only MODE_GAME and MODE_GAME_OVER have update work, so while the pause menu is up, no game
	 * logic, accelerometer reading or game-over check runs.
	 */
	private static final int 	MODE_GAME 					= 0;
	private static final int   	MODE_GAME_MENU				= 1;
	private static final int 	MODE_GAME_OVER 				= 2;
			
	/**
	 * Each id is also an index into rectItems, and existComponentInMode says which ids are live in
	 * each mode. TOTAL_COMP_IDS sizes that array, so it must stay one past the highest id.
	 */
	private static final int	COMP_ID_PAUSE 				= 0;
	private static final int	COMP_ID_CONTINUE 			= 1;
	private static final int	COMP_ID_RESTART 			= 2;
	private static final int	COMP_ID_MAIN_MENU 			= 3;
	private static final int	COMP_ID_GAME_OVER_OK 		= 4;
	private static final int	COMP_ID_START 				= 5;
	private static final int	COMP_ID_GAME_OVER_OK_TOUCH 	= 6;
	private static final int	TOTAL_COMP_IDS 				= 7;

	public final int 			BLINK_SPEED					= 10;

	public GFont				fontBigText;
	public GFont				fontText;
	public GFont				fontCoin;
	
	/** Screen active mode - possible values: {@code MODE_GAME, MODE_GAME_MENU, MODE_GAME_OVER} */
	int 				mode;
	
	String				mainGOTxt;
	
	SpriteExt			gameOverOK;
	SpriteExt			gameOverSymbol;
	
	Rectangle rectGOcoin;
	Rectangle rectGOcoinPic;

	Rectangle rectGOheight;
	Rectangle rectGOmaxH;
	Rectangle rectGOtext;
	Rectangle rectGOnewRecord;
	Rectangle rectTild;
	Rectangle rectSymbol;

	/**
	 * Blink counter for the new-record text: update_modeGameOver raises it once per update, and
	 * paint_modeGameOver draws the text while it is at most 10 and sets it back to 0 once it
	 * reaches 20.
	 */
	public int bNewRec = 0;
	
	String txtMaxH;
	String txtNewRecord;
	
	SpriteExt	menuPause;

	/**
	 * Filled lazily per mode, so entries for a mode not yet shown are still null until its
	 * position method has run.
	 */
	Rectangle []		rectItems		= new Rectangle[TOTAL_COMP_IDS];
	Rectangle 			rectSelector;
	private int 		selectedCompId;

	/**
	 * Set in switchToGameOver and cleared only in beforeShow when the screen was built for a
	 * restart.
	 */
	boolean  			newRecord = false;
	boolean 			starBlink = false;

	/** Bobor*/
	PaintArea			bobor; // OBJEKT ktory vykresluje boborikoviho na game over
	long timeBeforePause;
	private static int[] 	animBoborGoodFrame 	= {0, 1, 1, 1, 2, 3, 2, 1, 1, 1, 0};//musi byt o 1 vacsie
	/**
	 * Static, so every ScreenGame instance shares this animation and its current frame.
	 */
	private static Animation animBobor 			= new Animation(animBoborGoodFrame, 1);
	/**
	 * Static: once a tilt clears it, the tilt help stays off for later ScreenGame instances as
	 * well.
	 */
	public static boolean	firstStart 			= true;

	Rectangle clip;
	
	public boolean 	firstShopActive = true;
	/**
	 * While true, paint_modeGame draws nothing; beforeShow clears it after restarting the game.
	 */
	private boolean reInitGame = false;
 
	/**
	 * The restart flag is only stored here; the game reset itself waits for beforeShow.
	 */
	public ScreenGame(MainCanvas mainCanvas, boolean restart) {
		this.mainCanvas = mainCanvas;
		if(restart)
			reInitGame = true;
	}
	
	@Override
	public void beforeShow() {
		MainCanvas.trace("before show start");
		// The screen opens in MODE_GAME (mode defaults to 0), where the start tap area is the
		// default selection.
		selectedCompId = COMP_ID_START;
		calculatePositions();
		// A restart builds a new game and drops any record flag from the last run; otherwise the
		// current game carries on and only reloads its pictures.
		if(reInitGame){
			newRecord = false;
			RMSObjects.game.restartGame();
			reInitGame = false;
			firstShopActive = false;
		} else
			RMSObjects.game.reInitPictures();
		// The tild help sprite may have been freed elsewhere, so it is rebuilt here whenever it is
		// null.
		if(RMSObjects.game.sprTild == null)
			RMSObjects.game.sprTild = new SpriteExt(Resources.resSprs[Resources.SPR_TILD]);
		MainCanvas.trace("before show end");
	}

	@Override
	public void afterHide() {}

	private void calculatePositions() {
		// The pause button's size comes from its image, so that image must already be loaded
		// before this screen is shown.
		int menuBtnWidth = Resources.resImgs[Resources.IMG_PAUSE_GAME].getWidth();
		int menuBtnHeight = Resources.resImgs[Resources.IMG_PAUSE_GAME].getHeight();
		
		// In touch mode the hit box grows by TOUCH_BUTTON_OFFSET + 5 on each axis to make the
		// button easier to tap; paint_modeGame draws the image TOUCH_BUTTON_OFFSET inside this
		// box.
		if (MainCanvas.touchActivated) 
			rectItems[COMP_ID_PAUSE] = new Rectangle(MainCanvas.WIDTH - menuBtnWidth - 5 - ScreenMenu.TOUCH_BUTTON_OFFSET, MainCanvas.HEIGHT - menuBtnHeight - 5 - ScreenMenu.TOUCH_BUTTON_OFFSET, menuBtnWidth + ScreenMenu.TOUCH_BUTTON_OFFSET + 5, menuBtnHeight + ScreenMenu.TOUCH_BUTTON_OFFSET + 5);
		else 
			rectItems[COMP_ID_PAUSE] = new Rectangle(MainCanvas.WIDTH - menuBtnWidth - 5 - ScreenMenu.TOUCH_BUTTON_OFFSET, MainCanvas.HEIGHT - menuBtnHeight - 5 - ScreenMenu.TOUCH_BUTTON_OFFSET, menuBtnWidth, menuBtnHeight);
		
		// With touch, the start area is a sprite-sized box centred left of mid-screen by a quarter
		// of the sprite width, placed above the crossbow background when that image exists.
		// Without touch, it covers the whole screen minus the pause box's width and height.
		if (MainCanvas.touchActivated) {
			if(Resources.resImgs[Resources.IMG_BACKGROUND_CROSSBOW] != null)
				rectItems[COMP_ID_START] = new Rectangle((MainCanvas.WIDTH >> 1) - (Resources.resSprs[Resources.SPR_PRESS5].getWidth() / 4), MainCanvas.HEIGHT - Resources.resImgs[Resources.IMG_BACKGROUND_CROSSBOW].getHeight() - Resources.resSprs[Resources.SPR_PRESS5].getHeight() , Resources.resSprs[Resources.SPR_PRESS5].getWidth(), Resources.resSprs[Resources.SPR_PRESS5].getHeight());
			else
				rectItems[COMP_ID_START] = new Rectangle((MainCanvas.WIDTH >> 1) - (Resources.resSprs[Resources.SPR_PRESS5].getWidth() / 4), (MainCanvas.HEIGHT >> 1) - Resources.resSprs[Resources.SPR_PRESS5].getHeight() , Resources.resSprs[Resources.SPR_PRESS5].getWidth(), Resources.resSprs[Resources.SPR_PRESS5].getHeight());
		} else 
			rectItems[COMP_ID_START] = new Rectangle(0, 0, MainCanvas.WIDTH - rectItems[COMP_ID_PAUSE].width, MainCanvas.HEIGHT - rectItems[COMP_ID_PAUSE].height);
			 
			
		// Shift binds looser than minus, so x is (WIDTH - tildWidth) >> 1, which centres it. For
		// example, 240 and 40 give 100. It sits just under the status bar.
		rectTild = new Rectangle(MainCanvas.WIDTH - Resources.resSprs[Resources.SPR_TILD].getWidth() >> 1, Resources.resImgs[Resources.IMG_STATUS_BAR].getHeight(), Resources.resSprs[Resources.SPR_TILD].getWidth(), Resources.resSprs[Resources.SPR_TILD].getHeight());
	}
	
	private void beforeShowGameMenu() {
		MainCanvas.trace("beforeShowGameMenu start");
		
		// A new sprite on each pause; its frames 0, 1 and 2 are the continue, restart and
		// main-menu buttons.
		menuPause = new SpriteExt(Resources.resSprs[Resources.SPR_PAUSE_ICONS]);
						
		// Pausing always puts the keyboard selection back on Continue.
		selectedCompId = COMP_ID_CONTINUE;
		calculateGameMenuPositions();
		
		mode = MODE_GAME_MENU;
		
		MainCanvas.trace("beforeShowGameMenu end");
	}
	
	private void afterHideGameMenu() {}
	
	public void calculateGameMenuPositions() {
		int gmBtnWidth = menuPause.getWidth();
		int gmBtnHeight = menuPause.getHeight();
		// Again (WIDTH - width) >> 1, so Continue is centred horizontally.
		int gmBtnX = MainCanvas.WIDTH - gmBtnWidth>>1;
		ScreenMenu.calculateBack(gmBtnHeight * 3);
		// The panel is split into fifths of the space left over by two button rows or columns. For
		// a 200x150 panel at (20,50) with 40x30 buttons: gmSpaceY = 18 and gmSpaceX = 24, so
		// Continue sits at y = 86, Restart at x = 68, and Main menu at 68 + 40 + 24 = 132.
		int gmSpaceY = (ScreenMenu.rectList.height - (gmBtnHeight << 1)) / 5;
		int gmSpaceX = (ScreenMenu.rectList.width - (gmBtnWidth << 1)) / 5;
		
		rectItems[COMP_ID_CONTINUE] = new Rectangle(gmBtnX, ScreenMenu.rectList.y + (gmSpaceY<<1), gmBtnWidth, gmBtnHeight);
		rectItems[COMP_ID_RESTART] = new Rectangle(ScreenMenu.rectList.x + (gmSpaceX<<1), rectItems[COMP_ID_CONTINUE].getBottom() + gmSpaceY, gmBtnWidth, gmBtnHeight);
		rectItems[COMP_ID_MAIN_MENU] = new Rectangle(rectItems[COMP_ID_RESTART].getRight() + gmSpaceX, rectItems[COMP_ID_RESTART].y, gmBtnWidth, gmBtnHeight);
		
		// Only its size is set here; calculateSelectorPos sets its position, which needs the three
		// button boxes above to exist first.
		rectSelector = new Rectangle(0, 0, Resources.resImgs[Resources.IMG_MI_SELECTOR].getWidth(), Resources.resImgs[Resources.IMG_MI_SELECTOR].getHeight());
		
		calculateSelectorPos();
	}
	
	
	private void beforeShowGameOver() {
		MainCanvas.trace("beforeShowGameOver start");
		// The shop digit font must be loaded before fontCoin is read from resGFonts below.
		Resources.loadGFont(Resources.GFONT_NUMS_SHOP);
		
		gameOverOK = new SpriteExt(Resources.resSprs[Resources.SPR_ICONS_TABLE]);
		gameOverSymbol = new SpriteExt(Resources.resSprs[Resources.SPR_ICONS_SYMBOLS]);
		
		// A new PaintArea per game over gives animBobor a fresh target for startAnimation in
		// switchToGameOver.
		sprBobor = new SpriteExt(Resources.resSprs[Resources.SPR_BOBOR_GOOD]); 
		bobor = new PaintArea();

		fontCoin = Resources.resGFonts[Resources.GFONT_NUMS_SHOP];
		
		
		// With the system font on, fontBigText and fontText are left untouched, and later code
		// uses Font.getDefaultFont() instead.
		if(!Resources.sysFont){
		fontBigText = Resources.resGFonts[Resources.GFONT_BIG];
		fontText = Resources.resGFonts[Resources.GFONT_SMALL];
		}
		
		// This sets mode to MODE_GAME_OVER only after the layout is done, so the first game-over
		// paint sees the rectangles.
		calculateGameOverPos();
		
		mode = MODE_GAME_OVER;
		
		MainCanvas.trace("beforeShowGameOver end");
	}
	
	private void calculateGameOverPos() {

		MainCanvas.trace("calculateGameOverPos start");
		// If any needed resource is missing, it returns with no layout at all, which leaves the
		// game-over rectangles null; the paint code guards most uses of them.
		if ((fontCoin == null) || (Resources.resSprs[Resources.SPR_ICONS_TABLE] == null)
				|| (Resources.resSprs[Resources.SPR_ICONS_SYMBOLS] == null) || Resources.resImgs[Resources.IMG_SHOP_COIN]==null 
				|| (!Resources.sysFont && fontBigText == null))
			return;
		
			// The panel height is the coin image plus three big-text lines and one small line,
			// matching the rows laid out below.
			if(Resources.sysFont){
				ScreenMenu.calculateBack(Resources.resImgs[Resources.IMG_SHOP_COIN].getHeight() + Font.getDefaultFont().getHeight() * 3 + Font.getDefaultFont().getHeight());
			}else{
				ScreenMenu.calculateBack(Resources.resImgs[Resources.IMG_SHOP_COIN].getHeight() + fontBigText.getHeight() * 3 + fontText.getHeight());
			}
		
		
		if (ScreenMenu.rectList == null)
			return;

		// The game-over caption is fetched by text id; its width is needed to centre it.
		mainGOTxt = Resources.resTexts[Resources.TEXT_MAIN].getHashedString(52);
		
		int txtWidth;
		int offset;
		int offY; 
		
		// offY is one sixth of the panel height left after the rows. Example: a 200-pixel panel
		// with coin 20, big 30 and small 10 gives (200 - 20 - 90 - 10) / 6 = 13. The coin row then
		// starts at 13 + 6 = 19 below the panel top.
		if(Resources.sysFont){
		 txtWidth = Font.getDefaultFont().stringWidth(mainGOTxt) ;
		 offset =  Font.getDefaultFont().getHeight();
		 offY = (ScreenMenu.rectList.height - fontCoin.getHeight()-Font.getDefaultFont().getHeight()*3 - Font.getDefaultFont().getHeight()) / 6;	
		}else{
		 txtWidth = fontBigText.stringWidth(mainGOTxt) ;
		 offset =  fontBigText.getHeight();
		 offY = (ScreenMenu.rectList.height - fontCoin.getHeight()-fontBigText.getHeight()*3 - fontText.getHeight()) / 6;
		}
		
		 
		

	/** Position's for paint text's*/
		 
		
		//Coin
		rectGOcoin = new Rectangle(MainCanvas.WIDTH >> 1, ScreenMenu.rectList.y + offY + (offY>>1), 0, fontCoin.getHeight()  );

		//new record
		txtNewRecord = Resources.resTexts[Resources.TEXT_MAIN].getHashedString(54);
		
		// The record text goes 3 * offY plus one coin row down, and the caption goes 4 * offY plus
		// one text line and one coin row down. The x values use (WIDTH - width) >> 1 to centre
		// them.
		if(Resources.sysFont){
		 rectGOnewRecord = new Rectangle(MainCanvas.WIDTH - Font.getDefaultFont().stringWidth(txtNewRecord) >> 1, ScreenMenu.rectList.y + (offY * 3)+fontCoin.getHeight(), Font.getDefaultFont().getHeight(),  Font.getDefaultFont().getHeight());
		//game over
		 rectGOtext = new Rectangle(MainCanvas.WIDTH - (txtWidth) >> 1, ScreenMenu.rectList.y + (offY << 2) + Font.getDefaultFont().getHeight()+fontCoin.getHeight(), txtWidth, Font.getDefaultFont().getHeight());

		}else{
		 rectGOnewRecord = new Rectangle(MainCanvas.WIDTH - fontBigText.stringWidth(txtNewRecord) >> 1, ScreenMenu.rectList.y + (offY * 3)+fontCoin.getHeight(), fontBigText.getHeight(),  fontBigText.getHeight());
		//game over
		 rectGOtext = new Rectangle(MainCanvas.WIDTH - (txtWidth) >> 1, ScreenMenu.rectList.y + (offY << 2) + fontBigText.getHeight()+fontCoin.getHeight(), txtWidth, fontBigText.getHeight());
		}
		
		//height 
		 rectGOheight = new Rectangle(MainCanvas.WIDTH >> 1, rectGOtext.getBottom(), 0, offset );
		
		 //MaxHeight
		 if(Resources.sysFont)
		 rectGOmaxH = new Rectangle(MainCanvas.WIDTH >> 1, rectGOheight.getBottom() + offY, 0, Font.getDefaultFont().getHeight() );
		 else
		 rectGOmaxH = new Rectangle(MainCanvas.WIDTH >> 1, rectGOheight.getBottom() + offY, 0, fontText.getHeight() );
		 
		 //Coin Picture
		 rectGOcoinPic = new Rectangle(MainCanvas.WIDTH >> 1, rectGOcoin.getCenterY()-(Resources.resImgs[Resources.IMG_SHOP_COIN].getHeight()>>1), Resources.resImgs[Resources.IMG_SHOP_COIN].getWidth(), fontCoin.getHeight() );

		 //BOBOR
		 //bobrikovo
		 bobor.recArea  = new Rectangle(MainCanvas.WIDTH - sprBobor.getWidth(), MainCanvas.HEIGHT - sprBobor.getHeight()>>1, sprBobor.getWidth(), sprBobor.getHeight());
		 
		 // The OK icon sits 5 pixels from the left and reaches 5 pixels past the bottom edge; its
		 // symbol is drawn inside it at ScreenMenu's symbol offsets.
		 rectItems[COMP_ID_GAME_OVER_OK]  = new Rectangle(5, MainCanvas .HEIGHT - Resources.resSprs[Resources.SPR_ICONS_TABLE].getHeight() + 5, Resources.resSprs[Resources.SPR_ICONS_TABLE].getWidth(), Resources.resSprs[Resources.SPR_ICONS_TABLE].getHeight());
		 rectSymbol = new Rectangle(rectItems[COMP_ID_GAME_OVER_OK].x+ScreenMenu.icons_symbol_WoffL, rectItems[COMP_ID_GAME_OVER_OK].y+ScreenMenu.icons_symbol_Hoff, Resources.resSprs[Resources.SPR_ICONS_SYMBOLS].getWidth(), Resources.resSprs[Resources.SPR_ICONS_SYMBOLS].getHeight());
		 // A full-screen box: in game over, a tap anywhere counts as the left soft key, and so
		 // does a tap on the icon.
		 rectItems[COMP_ID_GAME_OVER_OK_TOUCH] = new Rectangle(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
		

		MainCanvas.trace("calculateGameOverPos end");
		
	}
	private void calculateGO() {
		MainCanvas.trace("calculateGO - start");
		// Widths depend on this run's numbers, so it has to run after calculateGameOverPos and
		// after any record update. If the layout was skipped, it returns here.
		if (fontCoin == null || rectGOcoinPic == null)
			{
			MainCanvas.trace("calculateGO - return");
			return;
			}
		if (!Resources.sysFont && (fontBigText == null || fontText == null))
			return;

		
		if(Resources.sysFont){
		//calculate position heigh
		rectGOheight.width = Font.getDefaultFont().stringWidth(Integer.toString(Game.playerHeigh));
		}else{
		rectGOheight.width = fontBigText.stringWidth(Integer.toString(Game.playerHeigh));
		}
		// Each row is re-centred from its measured width. For example, WIDTH 240 and a number 30
		// pixels wide give x = 105.
		rectGOheight.x = (MainCanvas.WIDTH - rectGOheight.width) >> 1;
		//calculate position Max
		txtMaxH = Resources.resTexts[Resources.TEXT_MAIN].getHashedString(53)+
		" "+Integer.toString(Game.playerMaxHeigh);	

		if(Resources.sysFont){
		rectGOmaxH.width = Font.getDefaultFont().stringWidth(txtMaxH);
		}else{
		rectGOmaxH.width = fontText.stringWidth(txtMaxH);
		}
		rectGOmaxH.x = (MainCanvas.WIDTH - rectGOmaxH.width) >> 1;
		
		rectGOcoin.width = fontCoin.stringWidth(Integer.toString(Game.collectCoin)); //fontCoin cislice
		rectGOcoin.x = (MainCanvas.WIDTH - rectGOcoin.width)>>1;
		// The coin picture's right edge is placed half its width to the left of the number. For
		// example, coin.x 105 and picture width 20 give x = 75, so the picture ends at 95 and
		// leaves a 10-pixel gap.
		rectGOcoinPic.x = rectGOcoin.x - rectGOcoinPic.width - (rectGOcoinPic.width>>1);
		
		MainCanvas.trace("calculateGO - end");
	}
	
	@Override
	public void beforeInteruption() { 
		
		MainCanvas.trace("ScreenGame - beforeInteruption()");
		// It saves on every interruption, whatever the mode; only live play is switched to the
		// pause menu.
		saveDataToFile();
		
		if (mode == MODE_GAME) 
			setModeGameMenu();
	}

	@Override
	public void afterInteruption() {
		// It resumes the game music on any return from an interruption, in any mode, if sound is
		// on.
		if (MainCanvas.soundManager.IsSoundOn()) 
			MainCanvas.soundManager.Play(Sounds.SOUND_GAME, -1);
	}

	private void update_modeGame() {
		// Tilt steers the player. A negative reading moves right by its magnitude, and a positive
		// or zero reading moves left.
		float xAcc = MainCanvas.pAccelerometer.getX();
		
		// A tilt stronger than 2 after the jump has started ends the first-start help and its tild
		// animation.
		if(Math.abs(xAcc)>2&&Game.getStartJump()) {
			firstStart = false;
			RMSObjects.game.animTild.stopAnimation();
		}
		
		if(xAcc<0)
			RMSObjects.game.moveRightAcc(-xAcc);
		else
			RMSObjects.game.moveLeftAcc(xAcc);
		
		RMSObjects.game.jump();
		
		if(firstStart)
			RMSObjects.game.animTild.animation();
		
		// On completion it switches to game over in the same update, then still repaints.
		if (RMSObjects.game.isGameCompleted())
		{
			MainCanvas.trace("Game Completed");
			switchToGameOver();
		}
		mainCanvas.repaint();
	}
	
	private void switchToGameOver() {
		// This must come first: it sets up the game-over fonts and layout, and the record check
		// below changes playerMaxHeigh before calculateGO builds the max-height text.
		beforeShowGameOver();
		//hrac postavil novy rekord PLAYER HEIGH JE VAČŠIA AKO PLAYER MAX HEIGHT
		if (Game.playerHeigh > Game.playerMaxHeigh) {
			// A new record starts the bobor animation, sets the blink flag, stores the new
			// maximum, and plays the max-score sound.
			animBobor.startAnimation(bobor, 0, false, 0L);
			newRecord = true;
			Game.playerMaxHeigh = Game.playerHeigh;
			
			  if(MainCanvas.soundManager.IsSoundOn())
				{
		          SoundManager.playSfx(Sounds.GAME_WAV_FILES[Sounds.SOUND_MAX_SCORE], 0);
				}
		}

		calculateGO();
	}
	
	public boolean repaintStart()
	{
		// 10 and 20 are the counts where the record text turns off and back on, so only those need
		// an extra repaint.
		return bNewRec == 10 || bNewRec == 20; 
	}
	
	public void update_modeGameOver()
	{
		//User postaví nový rekord
		if(newRecord)
		  {	  
			//Ak nie je skončena aninmácia, tak sa bude repaitnuť
			if(!animBobor.animation())
			    mainCanvas.repaint();// znova prekreslime canvas
		    // Repaints happen while the bobor animation reports it has not finished, plus at each
		    // blink edge.
		    if(repaintStart())
				mainCanvas.repaint();	
		    bNewRec++;
		  }
		
	}
	
	/** 
	 * Aktualizuj objekty v zavyslosti na akom rezime sa nachadzas
	 */ 
	@Override
	public void update(long lastRunLenght) {
		// No case for MODE_GAME_MENU, so update does nothing while paused.
		MainCanvas.run = 99;
		switch (mode) {//sme v móde ...
			case MODE_GAME:
				update_modeGame();
				break;
			case MODE_GAME_OVER:
				update_modeGameOver();
				break;
		}
	}
	
	@Override
	public void keyPressed(int keyCode) {}
	
	@Override
	public void keyReleased(int keyCode) {
		switch (mode) {
			case MODE_GAME:
				keyReleased_modeGame(keyCode);
				break;
			case MODE_GAME_MENU:
				keyReleased_modeGameMenu(keyCode);
				break;
			case MODE_GAME_OVER:
				keyReleased_modeGameOver(keyCode);
				break;
		}
		// It repaints after every release, whatever the mode.
		mainCanvas.repaint();
	}
	
	private void keyReleased_modeGameOver(int keyCode) {
		//Odchod zo Game over a aplikovanie všetkých zmien, vloženie skóre
		if (Keys.isFKLeftCode(keyCode)) {
			// The shop boost levels are lowered and the score inserted before the save, then the
			// screen goes to the shop with the restart flag set.
			decreaseLuckAndStart();
			RMSObjects.game.insertScore(Game.playerHeigh);
			saveDataToFile();
			RMSObjects.game.stopFallDownAnimation();
			mainCanvas.changeLastActiveScreen(new ScreenGameShop(mainCanvas, true));
			if(MainCanvas.soundManager.IsSoundOn())	{
				MainCanvas.soundManager.Stop();
				MainCanvas.soundManager.Play(Sounds.SOUND_MENU, -1);
			}
		}
	}

	
	
	private void keyReleased_modeGame(int keyCode) {
		if (Keys.isActionGeneratedByKey(Keys.ACTION_FIRE, keyCode))
		{ 
			MainCanvas.trace("get fire");
			// A fire press during the save offer uses the SAVE item if its level is above 0;
			// otherwise the run ends. If the player has fallen below the screen, fire ends the run
			// instead.
			if(RMSObjects.game.showSave()) {
				//hraje - shop je na OK
				if(Shop.dataItems[Shop.SAVE].level>0) {
				RMSObjects.game.saveJump();
				firstShopActive = false;
				Player.fallDownBoolean = false;
				} else {
				switchToGameOver();//ak nemam ok - koniec hry
				mode = MODE_GAME_OVER;
				}
			} else if(Player.fallDownBoolean) {
				//ak je player pod dolnym okrajom - ukon
				switchToGameOver();
				mode = MODE_GAME_OVER;
				Player.fallDownBoolean = false;
			}
			
			// The first fire press of a run starts the jump together with the looping game music
			// and the start sound. This check runs even when the same press has just ended the
			// run.
			if (!Game.getStartJump()) { //este nie je Start Jump 
				Game.setStartJump();
				if(MainCanvas.soundManager.IsSoundOn())
				{
					MainCanvas.soundManager.Play(Sounds.SOUND_GAME, -1); // pustenie hudby v cykle
					SoundManager.playSfx(Sounds.GAME_WAV_FILES[Sounds.SOUND_START], 0);
				} 
				
				}
			}
		// The right soft key pauses, whether or not the jump has started.
		if(Keys.isFKRightCode(keyCode))
		{
		 timeBeforePause = System.currentTimeMillis();
		 setModeGameMenu();
		}
	}

	private void keyReleased_modeGameMenu(int keyCode) {
		// The buttons form a triangle: Continue on top, Restart bottom-left, Main menu
		// bottom-right. Left and right on the bottom row toggle between the two, up returns to
		// Continue, and from Continue left or down go to Restart and right goes to Main menu.
		switch(selectedCompId) {
		case COMP_ID_CONTINUE:
			if (Keys.isActionGeneratedByKey(Keys.ACTION_LEFT, keyCode)) {
				selectedCompId = COMP_ID_RESTART;
				calculateSelectorPos();
			}
			else if (Keys.isActionGeneratedByKey(Keys.ACTION_RIGHT, keyCode)) {
				selectedCompId = COMP_ID_MAIN_MENU;
				calculateSelectorPos();
			}
			else if (Keys.isActionGeneratedByKey(Keys.ACTION_DOWN, keyCode)) {
				selectedCompId = COMP_ID_RESTART;
				calculateSelectorPos();
			}
			else if (Keys.isActionGeneratedByKey(Keys.ACTION_FIRE, keyCode)) 
			{
				afterHideGameMenu();
				// A running bonus timer is pushed forward by the pause length, so paused time does
				// not use up the bonus. A value of 0 means no bonus is active.
				if(Bonus.tmpTime!=0) //pridavam cas, ak vobec pouzivam bonus
					Bonus.tmpTime += System.currentTimeMillis() - timeBeforePause;
				mode = MODE_GAME;
			}
			break;
			
			
		case COMP_ID_RESTART:
			if (Keys.isActionGeneratedByKey(Keys.ACTION_LEFT, keyCode)) {
				selectedCompId = COMP_ID_MAIN_MENU;
				calculateSelectorPos();
			}
			else if (Keys.isActionGeneratedByKey(Keys.ACTION_RIGHT, keyCode)) {
				selectedCompId = COMP_ID_MAIN_MENU;
				calculateSelectorPos();
			}
			else if (Keys.isActionGeneratedByKey(Keys.ACTION_UP, keyCode)) {
				selectedCompId = COMP_ID_CONTINUE;
				calculateSelectorPos();
			}
			else if (Keys.isActionGeneratedByKey(Keys.ACTION_FIRE, keyCode)) {
					
				// Restart lowers the boosts, saves, resets the game here, and opens the shop
				// without the restart flag, since the reset is already done.
				decreaseLuckAndStart();	
				
				saveDataToFile();
				afterHideGameMenu();

				RMSObjects.game.restartGame();
				
				mainCanvas.changeLastActiveScreen(new ScreenGameShop(mainCanvas, false));
				if(MainCanvas.soundManager.IsSoundOn()) {
                    MainCanvas.soundManager.Stop();
                    MainCanvas.soundManager.Play(Sounds.SOUND_MENU,-1);
                } 
			}
			break;
		case COMP_ID_MAIN_MENU:
			if (Keys.isActionGeneratedByKey(Keys.ACTION_LEFT, keyCode)) {
				selectedCompId = COMP_ID_RESTART;
				calculateSelectorPos();
			}
			else if (Keys.isActionGeneratedByKey(Keys.ACTION_RIGHT, keyCode)) {
				selectedCompId = COMP_ID_RESTART;
				calculateSelectorPos();
			}
			else if (Keys.isActionGeneratedByKey(Keys.ACTION_UP, keyCode)) {
				selectedCompId = COMP_ID_CONTINUE;
				calculateSelectorPos();
			}
			else if (Keys.isActionGeneratedByKey(Keys.ACTION_FIRE, keyCode)) {
				
				// Main menu lowers the boosts and saves, but does not reset the game before
				// opening ScreenMenu.
				decreaseLuckAndStart();
				
				saveDataToFile();
				afterHideGameMenu();
				
				mainCanvas.changeLastActiveScreen(new ScreenMenu(mainCanvas));
				if(MainCanvas.soundManager.IsSoundOn()) {
                    MainCanvas.soundManager.Stop();
                    MainCanvas.soundManager.Play(Sounds.SOUND_MENU,-1);
                }
			}
			
			break;
		}
	}
	
	/**
	 * Each exit from a run costs one level of LUCK and START; a level already at 0 stays at 0.
	 */
	public void decreaseLuckAndStart() {
		if(Shop.dataItems[Shop.LUCK].level>0) 
			Shop.dataItems[Shop.LUCK].level--;
		if(Shop.dataItems[Shop.START].level>0) 
			Shop.dataItems[Shop.START].level--;
	}
	
	private void saveDataToFile() {
		// Creates the game record store on first use, so the save never meets a missing store.
		if (!RMSObjects.rmsConnects[RMSObjects.RMS_GAME].isExist())
			RMSObjects.rmsConnects[RMSObjects.RMS_GAME].create();
		RMSObjects.rmsConnects[RMSObjects.RMS_GAME].save();
	}

	public void setModeGameMenu() {
		// The pause start time is recorded here so Continue can extend Bonus.tmpTime by the time
		// spent paused.
		timeBeforePause = System.currentTimeMillis();
		beforeShowGameMenu();
	}
	
	long modeDelay;


	private void calculateSelectorPos() {
		// Button boxes are first put back to their rest positions, because animation() moves the
		// selected one. Menu positions must already be computed.
		animationStop();
		if (!MainCanvas.touchActivated) {
			// The selector image's top-left corner goes on the selected button's centre; it is not
			// drawn in touch mode.
			rectSelector.x = rectItems[selectedCompId].getCenterX();
			rectSelector.y = rectItems[selectedCompId].getCenterY();
			animationStart();
		}
	}
	
	public boolean animStart = false;
	/** Frame wait medzi jednotlivymi pohybmi. */
	public int frameWait = 1;
	public int frameCount = 0;
	/** Pozicia v setu pohybov. */
	public int frameIter = 0;
	/** Postupnost pohybov vo frame. Hodnoty<br/>
	 * 0<br/>
	 * 1<br/>
	 * 2<br/>
	 * 3<br/>
	 */
	public int[] frameSet = {0,1,2,3};
	public int[] coinAnimation = {0,1,2,3,2,1};
	
	/**
	 * This repeats the maths of calculateGameMenuPositions, but moves the existing boxes instead
	 * of building new ones.
	 */
	public void animationStop() {
		animStart = false;
		int gmBtnWidth = menuPause.getWidth();
		int gmBtnHeight = menuPause.getHeight();
		int gmBtnX = MainCanvas.WIDTH - gmBtnWidth>>1;
		int gmSpaceY = (ScreenMenu.rectList.height - (gmBtnHeight << 1)) / 5;
		int gmSpaceX = (ScreenMenu.rectList.width - (gmBtnWidth << 1)) / 5;
		rectItems[COMP_ID_CONTINUE].x = gmBtnX;
		rectItems[COMP_ID_CONTINUE].y = ScreenMenu.rectList.y + (gmSpaceY<<1);
		rectItems[COMP_ID_RESTART].x = ScreenMenu.rectList.x + (gmSpaceX<<1);
		rectItems[COMP_ID_RESTART].y = rectItems[COMP_ID_CONTINUE].getBottom() + gmSpaceY;
		rectItems[COMP_ID_MAIN_MENU].x = rectItems[COMP_ID_RESTART].getRight() + gmSpaceX;
		rectItems[COMP_ID_MAIN_MENU].y = rectItems[COMP_ID_RESTART].y;		
	}
	
	public void animationStart() {
		animStart = true;
		frameCount = 0;
		frameIter = 0;
	}
	
	/**
	 * A short nudge of the selected button through four diagonal steps, (-1,-1), (-1,+1), (+1,+1)
	 * and (+1,-1), which add up to zero, so it ends where it started.
	 */
	public void animation() {
		if(!animStart)
			return;
			
		// With frameWait 1, each step takes two calls (one to count, one to move), so the whole
		// nudge takes eight calls.
		if(frameCount<frameWait)
			frameCount++;
		else {
			switch(frameSet[frameIter]) {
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
		
		// After the fourth step the animation stops; calling it again does nothing until
		// animationStart resets frameIter.
		if(frameIter==4)
			animStart = false;
			
		mainCanvas.repaint();
	}
	
	/** 
	 * Zadaj všetko na vykreslenie v zavyslosti na akom rezime sa nachadzas
	 */ 
	@Override
	public void paint(Graphics g) {
		switch (mode) {
			case MODE_GAME:
				// Play and game over clear the full screen to black first; the pause menu instead
				// relies on the menu background it paints.
				g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
				g.setColor(0);
				g.fillRect(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
				paint_modeGame(g);
				break;
			case MODE_GAME_MENU:
				paint_modeGameMenu(g);
				break;
			case MODE_GAME_OVER:
				g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
				g.setColor(0);
				g.fillRect(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
				paint_modeGameOver(g);
				break;
		}
	}
	
	boolean pair = true;
	
	private void paint_modeGame(Graphics g) {
		// The draw order below is the layer order: background and level first, then effects and
		// the player, and the status bar last, on top.
		if(!reInitGame){
		    RMSObjects.game.paintback(g);
		    RMSObjects.game.paintArea(g);
		    
		    Coins.paintThrowedCoins(g);
		        
			
			/**Paint Fight*/
			Fight.paintValues(g); //zasahy bosom		
			
		    // The pause image is drawn TOUCH_BUTTON_OFFSET inside its hit box, so it lines up with
		    // the bigger touch box.
		    if (Resources.resImgs[Resources.IMG_PAUSE_GAME] != null)
			g.drawImage(Resources.resImgs[Resources.IMG_PAUSE_GAME], rectItems[COMP_ID_PAUSE].x+ScreenMenu.TOUCH_BUTTON_OFFSET, rectItems[COMP_ID_PAUSE].y+ScreenMenu.TOUCH_BUTTON_OFFSET, Graphics.LEFT | Graphics.TOP);
		    
		    // The start prompt shows during the save offer, and the arrow only before the first
		    // jump.
		    if(RMSObjects.game.showSave())
		    	RMSObjects.game.paintStart(g);
		    	else if(!Game.startJump) {
		    	RMSObjects.game.paintStart(g);
		    	RMSObjects.game.paintStartArrow(g);
		    	}
		    if(firstStart) { 
		    	RMSObjects.game.paintTildHelp(g, rectTild);//vykreslime mu navod do hry
			}
		    
		    Particles.paintParticles(g);
		    Particles.paintVulcanoParticles(g);
		    
		    Coins.paintAnimation(g);
		    
		    Area.paintHelp(g);
		    
		    RMSObjects.game.paintPlayer(g);
			
		    // HEIGHT >> 1 is evaluated before the comparison. For HEIGHT 320, the start area is
		    // drawn while playerHeigh * MAIN_OBJ_H is at most 160.
		    if(Game.playerHeigh*Game.MAIN_OBJ_H<=MainCanvas.HEIGHT>>1)
		    RMSObjects.game.paintStartArea(g);
		    
		    RMSObjects.game.paintStatusBar(g);
 		}
 		 
	}
	
	public void paint_modeGameOver(Graphics g) {
		//hlavne pozadie
		ScreenMenu.paint_backGround(g, true);
		
		//podmienka pre rozne fonty
		if(Resources.sysFont){ 
			
			// The system-font path draws plain black strings at the rectangles' top-left corners.
			g.setFont(g.getFont());
			g.setColor( 0 );
			// Vyspis si text vysky
			g.drawString(mainGOTxt, rectGOtext.x, rectGOtext.y, Graphics.LEFT | Graphics.TOP);
			
			// vyspis si mi svoju vysku
			g.drawString(Integer.toString(Game.playerHeigh), rectGOheight.x, rectGOheight.y, Graphics.LEFT | Graphics.TOP);
			
		}else if(fontBigText!=null && rectGOtext != null){
		fontBigText.drawString(g, mainGOTxt, rectGOtext);
		fontBigText.drawString(g, Integer.toString(Game.playerHeigh), rectGOheight);
		} 
		
		/* podmienka pre rozne fonty */
		if(Resources.sysFont){ 
			
			g.setFont(g.getFont());
			g.setColor( 0 );
			
			//vyspis si maximalnu vysku	
			g.drawString(txtMaxH, rectGOmaxH.x, rectGOmaxH.y, Graphics.LEFT | Graphics.TOP);
			
		}else{
			
			if(fontText != null && rectGOmaxH != null)
			fontText.drawString(g, txtMaxH, rectGOmaxH); 
			
		}
		
		// vyspis si svoje cienikyyyy
		if (fontCoin != null && rectGOcoin != null) 
		fontCoin.drawString(g, Integer.toString(Game.collectCoin), rectGOcoin);
		
		
		//vyspis si obrazok cienikov
		if (Resources.resImgs[Resources.IMG_SHOP_COIN] != null && rectGOcoinPic != null)
			g.drawImage(Resources.resImgs[Resources.IMG_SHOP_COIN], rectGOcoinPic.x, rectGOcoinPic.y, Graphics.LEFT | Graphics.TOP);
		
		//blikanie textu noveho rekordu
		if( newRecord )
		     { 
			  // Visible for counts 0 to 10 and hidden from 11 to 19; the counter is reset here
			  // once it reaches 20.
			  if(bNewRec <= 10) {
				  if(Resources.sysFont){ 
						
						g.setFont(g.getFont());
						g.setColor( 0 );
						g.drawString(txtNewRecord, rectGOnewRecord.x, rectGOnewRecord.y, Graphics.LEFT | Graphics.TOP);
	
				  }else{
					  if(fontBigText != null && rectGOnewRecord != null)
					  fontBigText.drawString(g, txtNewRecord, rectGOnewRecord);
				  }

			 } else if(bNewRec >= 20) {
				 bNewRec=0;
			 }

		     } 
		MainCanvas.trace("step 6");
		
		// The OK icon and its symbol are drawn last, over the panel.
		if (gameOverOK != null && rectItems[COMP_ID_GAME_OVER_OK] != null) {
			gameOverOK.paint(g, 0, rectItems[COMP_ID_GAME_OVER_OK]);
		}
		
		if (gameOverSymbol != null && rectSymbol != null) {
			gameOverSymbol.paint(g, 0, rectSymbol);
		}
	}
	SpriteExt sprBobor;
	
	private void paint_modeGameMenu(Graphics g) {
		//add main background image and other
		ScreenMenu.paint_backGround(g, true);
		// Sprite frame 0, 1 and 2 go to the continue, restart and main-menu boxes, at positions
		// that animation() may have nudged.
		menuPause.paint(g, 0, rectItems[COMP_ID_CONTINUE]);
		menuPause.paint(g, 1, rectItems[COMP_ID_RESTART]);
		menuPause.paint(g, 2, rectItems[COMP_ID_MAIN_MENU]);
		// The selector image is assumed to be loaded; it is drawn only for key navigation.
		if (!MainCanvas.touchActivated)
			g.drawImage(Resources.resImgs[Resources.IMG_MI_SELECTOR], rectSelector.x, rectSelector.y, Graphics.LEFT | Graphics.TOP);
    }
	

//TOUCH

MainCanvas 		mainCanvas;

@Override
public void pointerPressed(int x, int y) {
	MainCanvas.trace("pointerPressed");
	// The loop does not stop at the first hit: each component that is live in the current mode and
	// contains the point gets its key press, and the last one in index order stays selected.
	for (int i = 0; i < rectItems.length; i++) {
		//correct mode id
		if (existComponentInMode(i, mode)) {
			// selectedCompId is set before the key is sent, so the menu's key handler acts on the
			// tapped button rather than the keyboard selection.
			if (rectItems[i].contains(x, y)) {
				selectedCompId = i;
				MainCanvas.trace("pointerPressed switch");
				switch (selectedCompId) {
				case COMP_ID_PAUSE:
					mainCanvas.keyPressed(Keys.FK_RIGHT_CODE);
					break;
				case COMP_ID_CONTINUE:
					selectedCompId = COMP_ID_CONTINUE;
					mainCanvas.keyPressed(Keys.KEY_NUM5_CODE);
					break;
				case COMP_ID_RESTART:
					selectedCompId = COMP_ID_RESTART;
					mainCanvas.keyPressed(Keys.KEY_NUM5_CODE);
					break;
				case COMP_ID_MAIN_MENU:
					selectedCompId = COMP_ID_MAIN_MENU;
					mainCanvas.keyPressed(Keys.KEY_NUM5_CODE);
					break;
				case COMP_ID_START:
					MainCanvas.trace("pointerPressed COMP_ID_START");
					mainCanvas.keyPressed(Keys.KEY_NUM5_CODE);	
					break;
				case COMP_ID_GAME_OVER_OK:
					mainCanvas.keyPressed(Keys.FK_LEFT_CODE);
					break;
				case COMP_ID_GAME_OVER_OK_TOUCH:
					mainCanvas.keyPressed(Keys.FK_LEFT_CODE);
					break;
				default: break;
				}
			}
		}
	}
}

/**
 * Returns false for any id not listed for the mode, including every id when the mode is unknown.
 */
private boolean existComponentInMode(int compId, int modeId) {
	boolean exist = false;
	
	switch (modeId) {
	case MODE_GAME:
		if (compId == COMP_ID_PAUSE || compId==COMP_ID_START) exist = true;
		break;
	case MODE_GAME_MENU:
		if (compId == COMP_ID_CONTINUE || compId == COMP_ID_RESTART || compId == COMP_ID_MAIN_MENU) exist = true;
		break;
	case MODE_GAME_OVER:
		if (compId == COMP_ID_GAME_OVER_OK || compId == COMP_ID_GAME_OVER_OK_TOUCH) exist = true;
		break;
	}
	
	return exist;
}

@Override
public void pointerDragged(int x, int y) {
	// Dragging within 5 pixels of the left or right edge releases the matching direction key, and
	// dragging near the top releases both.
	MainCanvas.trace("selectedCompId:"+selectedCompId);
	//systemná výpomoc
	//úlet zprava
	if(x>=MainCanvas.WIDTH-5) {
		//utrat z prava
		if(Keys.isKeyPressed(Keys.KEY_NUM6_CODE)) {
			mainCanvas.keyReleased(Keys.KEY_NUM6_CODE);
		}
	}
	//úlet zleva
	if(x<=5) {
		//utrat z leva
		if(Keys.isKeyPressed(Keys.KEY_NUM4_CODE)) {
			mainCanvas.keyReleased(Keys.KEY_NUM4_CODE);
		}
	}
	//úlet
	if(y<=5) {
		if(Keys.isKeyPressed(Keys.KEY_NUM4_CODE))
			mainCanvas.keyReleased(Keys.KEY_NUM4_CODE);
		if(Keys.isKeyPressed(Keys.KEY_NUM6_CODE))
			mainCanvas.keyReleased(Keys.KEY_NUM6_CODE);
	}
	
	// If the pointer leaves the selected box, its key is released through Keys.keyReleased rather
	// than mainCanvas.keyReleased. pointerReleased forwards a release to the canvas only while
	// Keys.isKeyPressed still reports the key.
	if (!rectItems[selectedCompId].contains(x, y)) {
		switch(selectedCompId) {
		case COMP_ID_PAUSE:
			MainCanvas.trace("COMP_ID_PAUSE");
			Keys.keyReleased(Keys.FK_RIGHT_CODE);
			break;
		case COMP_ID_CONTINUE:
			MainCanvas.trace("CONTINUE");
			selectedCompId = COMP_ID_CONTINUE;
			Keys.keyReleased(Keys.KEY_NUM5_CODE);
			break;
		case COMP_ID_RESTART:
			MainCanvas.trace("RESTART");
			selectedCompId = COMP_ID_RESTART;
			Keys.keyReleased(Keys.KEY_NUM5_CODE);
			break;
		case COMP_ID_MAIN_MENU:
			MainCanvas.trace("MAIN_MENU");
			selectedCompId = COMP_ID_MAIN_MENU;
			Keys.keyReleased(Keys.KEY_NUM5_CODE);
			break;
		case COMP_ID_GAME_OVER_OK:
			MainCanvas.trace("COMP_ID_GAME_OVER_OK");
			Keys.keyReleased(Keys.FK_LEFT_CODE); 
			break;
		case COMP_ID_GAME_OVER_OK_TOUCH:
			MainCanvas.trace("COMP_ID_GAME_OVER_OK");
			Keys.keyReleased(Keys.FK_LEFT_CODE); 
			break;
		case COMP_ID_START:
			MainCanvas.trace("START");
			Keys.keyReleased(Keys.KEY_NUM5_CODE); 
			break;
		}
		
	}
}

@Override
public void pointerReleased(int x, int y) {
	// It sends the selected component's key release to mainCanvas only if that key is still marked
	// pressed, which is what sets off the mode's key handler.
	switch(selectedCompId) {
	case COMP_ID_PAUSE:
		if(Keys.isKeyPressed(Keys.FK_RIGHT_CODE))
			mainCanvas.keyReleased(Keys.FK_RIGHT_CODE);
		break;
	case COMP_ID_CONTINUE:
	case COMP_ID_RESTART:
	case COMP_ID_MAIN_MENU:
		if(Keys.isKeyPressed(Keys.KEY_NUM5_CODE))
			mainCanvas.keyReleased(Keys.KEY_NUM5_CODE);
		break;
	case COMP_ID_GAME_OVER_OK:
		if(Keys.isKeyPressed(Keys.FK_LEFT_CODE))
			mainCanvas.keyReleased(Keys.FK_LEFT_CODE);
		break;
	case COMP_ID_GAME_OVER_OK_TOUCH:
		if(Keys.isKeyPressed(Keys.FK_LEFT_CODE))
			mainCanvas.keyReleased(Keys.FK_LEFT_CODE);
		break;
	case COMP_ID_START:
			if(Keys.isKeyPressed(Keys.KEY_NUM5_CODE))
		mainCanvas.keyReleased(Keys.KEY_NUM5_CODE);
		break;
	}
}

}
