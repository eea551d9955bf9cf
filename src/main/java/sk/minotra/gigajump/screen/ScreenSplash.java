package sk.minotra.gigajump.screen;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import sk.minotra.gigajump.MainCanvas;
import sk.minotra.gigajump.Resources;
import sk.minotra.gigajump.Settings;
import sk.minotra.gigajump.Sounds;
import sk.minotra.gigajump.util.Keys;

public class ScreenSplash implements IScreen{

	public static boolean bStartTql = false;

	private long modeDelay;

	private int mode;
	private static final int MODE_TIME = 3000;

	private static final int MODE_ENABLE_MUSIC_QUESTION = 0;
	private static final int MODE_COMPANY_LOGO = 1;
	private static final int MODE_SPLASH = 2;

	private MainCanvas mainCanvas;

	public ScreenSplash(MainCanvas mainCanvas) {
		this.mainCanvas = mainCanvas;
	}
	
	public void beforeShow() {
		Resources.loadText(0);
		
		int[] imagesIDs = new int[]{
				0, 37, 38, 51, 57, 2, 3, 52, 53, 54,
				37, 38, 36, 49, 40, 41, 42, 43, 44, 47,
				45, 39, 14, 15, 27, 16, 17, 19, 18, 20,
				21, 22, 25, 26, 28, 29, 30, 32, 31, 33,
				34, 23, 13, 48, 50, 56, 24, 35
		};
		Resources.loadImages(imagesIDs);

		int[] spritesIds = {
				28, 29, 40, 32, 30, 33, 36, 31, 34, 35,
				37, 39, 6, 5, 8, 19, 25, 26, 27, 7,
				4, 9, 10, 11, 12, 13, 14, 15, 16, 17,
				18, 0, 1, 45, 22, 23, 24, 43, 44, 20, 21
		};

		Resources.loadSprites(spritesIds);
		
		modeDelay = MODE_TIME;
		mode = MODE_SPLASH;
	}

	public void afterHide() {
		Resources.freeImage(0);
	}

	public void beforeInteruption() {
	}

	public void afterInteruption() {
	}
	
	public void update(long lastRunLenght) {
		switch(mode){
		case MODE_SPLASH:
		case MODE_COMPANY_LOGO:
			if (modeDelay > 0){
				modeDelay -= lastRunLenght;
				break;
			} else {
				nextMode();
			}
			// after a mode change, fall through to repaint
		default:
			mainCanvas.repaint();
			mainCanvas.serviceRepaints();
			break;
		}
	}

	private void nextMode() {
		switch(mode){
		case MODE_SPLASH:
			if (MainCanvas.soundManager.IsSoundOn())
				MainCanvas.soundManager.Play(Sounds.SOUND_MENU, -1);			
			mainCanvas.changeLastActiveScreen(new ScreenMenu(mainCanvas));
			mainCanvas.repaint();
			mainCanvas.serviceRepaints();
			break;
		case MODE_COMPANY_LOGO:
			Resources.freeImage(1);
			Resources.loadImage(0);
			modeDelay = MODE_TIME;
			mode = MODE_SPLASH;
			mainCanvas.repaint();
			mainCanvas.serviceRepaints();
			break;
		case MODE_ENABLE_MUSIC_QUESTION:
			modeDelay = MODE_TIME;
			if (Resources.resImgs[1] == null){
				Resources.loadImage(0);
				modeDelay = MODE_TIME;
				mode = MODE_SPLASH;
			} else {
				mode = MODE_COMPANY_LOGO;
			}
			mainCanvas.repaint();
			mainCanvas.serviceRepaints();
			break;
		}
	}

	public void keyPressed(int keyCode) {}

	public void keyReleased(int keyCode) {
		switch(mode){
		case MODE_SPLASH:
		case MODE_COMPANY_LOGO:
			if(Keys.isActionGeneratedByKey(5, keyCode)){
				nextMode();
			}
			break;
		case MODE_ENABLE_MUSIC_QUESTION:
			if (Keys.isFKLeftCode(keyCode)){
				Settings.musicOn = true;
				MainCanvas.soundManager.SetSoundOn(true);
				nextMode();
			} else if (Keys.isFKRightCode(keyCode)){
				Settings.musicOn = false;
				MainCanvas.soundManager.SetSoundOn(false);
				nextMode();
			}
			break;
		}
	}

	public void paint(Graphics g) {
		switch(mode){
		case MODE_ENABLE_MUSIC_QUESTION:
			g.setColor(0x000000);
			g.fillRect(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
			g.setColor(0xffffff);
			g.setFont(Font.getDefaultFont());
			g.drawString(Resources.resTexts[0].getHashedString(5), MainCanvas.WIDTH/2, MainCanvas.HEIGHT/2, 80);
			g.drawString(Resources.resTexts[0].getHashedString(6), 0, MainCanvas.HEIGHT, 6);
			g.drawString(Resources.resTexts[0].getHashedString(7), MainCanvas.WIDTH, MainCanvas.HEIGHT, 10);
			break;
		case MODE_COMPANY_LOGO:
			g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
			
			g.setColor(0xFFbb55);
			g.fillRect(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
			
			if(Resources.resImgs[1] != null){
				g.drawImage(Resources.resImgs[1], MainCanvas.WIDTH / 2, MainCanvas.HEIGHT/2, 96);
			}
			break;

		case MODE_SPLASH:

			g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
			g.setColor(0x000);
			g.fillRect(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
			
			if (Resources.resImgs[0] != null){
				g.drawImage(Resources.resImgs[0], 0, 0, 20);
			}
			break;
		}
	}
	
	public void pointerPressed(int x, int y) {
		switch (mode) {
		case MODE_SPLASH:
		case MODE_COMPANY_LOGO:
			mainCanvas.keyPressed(12);
			break;
		case MODE_ENABLE_MUSIC_QUESTION:
			if (x < MainCanvas.WIDTH / 2) {
				mainCanvas.keyPressed(-6);
			} else {
				mainCanvas.keyPressed(-7);
			}
			break;
		}
	}

	public void pointerDragged(int x, int y) {}

	public void pointerReleased(int x, int y) {
		switch (mode) {
		case MODE_SPLASH:
		case MODE_COMPANY_LOGO:
			if (Keys.isKeyPressed(12)) {
				mainCanvas.keyReleased(12);
			}
			break;
		case MODE_ENABLE_MUSIC_QUESTION:
			if (x < MainCanvas.WIDTH / 2) {
				mainCanvas.keyReleased(-6);
			} else {
				mainCanvas.keyReleased(-7);
			}
			break;
		}
	}

}
