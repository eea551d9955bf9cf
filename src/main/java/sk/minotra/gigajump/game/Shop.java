/*
 * Runs the in-game shop screen: a static table of eleven items, a layout pass that turns sprite,
 * font and screen sizes into rectangles, and painting and purchase logic driven by the selected
 * index step. The constructor fills the item table only if it is still empty. InitShop must then
 * run before painting, because it loads sprites and fonts, builds every rectangle in rectItems and
 * calls prepareItems, which caches the strings the paint methods draw. After leftData, rightData
 * or buyItem the caller has to call prepareItems again so texts, price and the coin total match
 * the new state. starClip and repaintStart drive a star blink, animationBobor and paintBobor a
 * bobor animation, and udateGameShopItems passes the bought levels to Bonus; finalize releases
 * sprites and stops paintBack drawing.
 */
package sk.minotra.gigajump.game;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import sk.minotra.gigajump.MainCanvas;
import sk.minotra.gigajump.RMSObjects;
import sk.minotra.gigajump.Resources;
import sk.minotra.gigajump.Sounds;
import sk.minotra.gigajump.fx.SoundManager;
import sk.minotra.gigajump.graphics.GFont;
import sk.minotra.gigajump.graphics.SpriteExt;
import sk.minotra.gigajump.screen.ScreenMenu;
import sk.minotra.gigajump.text.PreparedText;
import sk.minotra.gigajump.util.RandomNum;
import sk.minotra.gigajump.util.Rectangle;

public class Shop {


	/**
	 * Price of the next level for items 0 to 7, indexed by the level already owned: level 0 costs
	 * 10000, level 1 costs 15000 and level 2 costs 20000; an item at level 3 has no further price.
	 */
	public static final int BONUS_VALUES[] = new int[] {10000, 15000, 20000};
	public static final int LEVEL_FIRST = 0;
	public static final int LEVEL_SECOND = 1;
	public static final int LEVEL_THIRD = 2;
	/**
	 * Item indexes into dataItems; each item's bonus field equals its index, and paintItems also
	 * uses it as the frame of the shop icon sprite.
	 */
	public static final int BOOTS = 0;
	public static final int SHIELD = 1;
	public static final int MAGNET = 2;
	public static final int HELICOP = 3;
	public static final int ROCKET = 4;
	public static final int SUPER_POWER = 5;
	public static final int BIGGER = 6;
	public static final int PARACHUTE = 7;
	public static final int SAVE = 8;
	/**
	 * Number of upgrade levels, and of stars drawn, for an upgradable item.
	 */
	public static final int ALL_LEVELS = 3;
	/**
	 * Indexes below this are upgradable items with levels 0 to 3; SAVE, LUCK and START, at or
	 * above it, are consumables whose level counts the units owned.
	 */
	public static final int ALL_NONCONSUM = 8;
	public static final int LUCK = 9;
	public static final int START = 10;
	/**
	 * While true, leftData and rightData leave step unchanged; udateGameShopItems clears it.
	 */
	public static boolean onlyBuySaves = false;
	/**
	 * Units added by one consumable purchase; the buy tag buyConsum shows 3X, so the two must
	 * change together.
	 */
	public static int buyCons = 3;
	/**
	 * Selected item index, 0 to 10; static, so it survives between Shop instances, and
	 * fillItemData also uses it to check whether the table is filled.
	 */
	public static int step;	
	

	/**
	 * One shop entry. For upgradable items level is the number of stars bought and price is the
	 * cost of the next one; for consumables level is the count owned and price stays fixed.
	 * fillItemData sets infoData to true only for the three consumables.
	 */
	public class ItemData {

		public int bonus;
		public int level;
		public String name;
		public int price;
		public boolean infoData;

		ItemData(int bon, int lev, String nam, int pric, boolean info) {
			bonus = bon;
			level = lev;
			name = nam;
			price = pric;
			infoData = info;
		}
	}

	/**
	 * Only fills the item table; the screen cannot be used until InitShop has built sprites, fonts
	 * and rectangles.
	 */
	public Shop() {
		fillItemData();
		if (onlyBuySaves && !finalized)
			prepareItems();
	}
	/**
	 * Static table indexed by the item constants and filled once by fillItemData, so bought levels
	 * persist while the class stays loaded.
	 */
	public static Shop.ItemData dataItems[] = new Shop.ItemData[11];

	/**
	 * Loads fonts and sprites, then derives every rectangle from sprite, font and screen sizes.
	 * Later rectangles read earlier ones: table top before the coin, name before icon, icon before
	 * arrows and texts, rack before button, and stars before the final button width. Needs
	 * dataItems filled because it measures the PARACHUTE name. It ends by calling prepareItems and
	 * clearing finalized, so paintBack starts drawing.
	 */
	public void InitShop() {
		fontCoin = Resources.resGFonts[Resources.GFONT_NUMS_SHOP];
		if (!Resources.sysFont) {
			fontText = Resources.resGFonts[Resources.GFONT_SMALL];
			fontBigText = Resources.resGFonts[Resources.GFONT_BIG];
		}
		sprItems[SPR_ID_LEFT] = new SpriteExt(Resources.resSprs[Resources.SPR_UPDOWN]);
		sprItems[SPR_ID_RIGHT] = new SpriteExt(Resources.resSprs[Resources.SPR_UPDOWN]);
		sprItems[SPR_ID_ICON_TABLE] = new SpriteExt(Resources.resSprs[Resources.SPR_ICONS_TABLE]);
		sprItems[SPR_ID_ICON_SYMBOLS] = new SpriteExt(Resources.resSprs[Resources.SPR_ICONS_SYMBOLS]);
		sprItems[SPR_ID_ICONS] = new SpriteExt(Resources.resSprs[Resources.SPR_SHOP_ICONS]);
		sprItems[SPR_ID_KEYS] = new SpriteExt(Resources.resSprs[Resources.SPR_KEYS05]);
		sprItems[SPR_ID_RACK] = new SpriteExt(Resources.resSprs[Resources.SPR_RACK]);
		sprItems[SPR_ID_BUTTON_BROWN] = new SpriteExt(Resources.resSprs[Resources.SPR_BUTTON_BROWN]);
		sprItems[SPR_ID_BOBOR_MAIN] = new SpriteExt(Resources.resSprs[Resources.SPR_BOBOR_SHOP_MAIN]);
		sprItems[SPR_ID_STARS_BROWN] = new SpriteExt(Resources.resSprs[Resources.SPR_SHOP_STARS_BROWN]);
		// With the system font, both bonus texts use the default font in black; otherwise they use
		// the small bitmap font fontText.
		if (Resources.sysFont) {
			preparedBonusText = new PreparedText(Font.getDefaultFont());
			preparedBonusText.setFontColor(0);
			preparedBonusTextNext = new PreparedText(Font.getDefaultFont());
			preparedBonusTextNext.setFontColor(0);
		} else {
			preparedBonusText = new PreparedText(fontText);
			preparedBonusTextNext = new PreparedText(fontText);
		}
		// If the game record store fails to load, it is deleted.
		if (!RMSObjects.rmsConnects[RMSObjects.RMS_GAME].load())
			RMSObjects.rmsConnects[RMSObjects.RMS_GAME].delete();
		int upDownW = Resources.resSprs[Resources.SPR_UPDOWN].getWidth();
		int upDownH = Resources.resSprs[Resources.SPR_UPDOWN].getHeight();
		//background of shop
		rectItems[COMP_ID_BG] = new Rectangle(ScreenMenu.rectWood);

		//left key image
		rectItems[COMP_ID_ICON_TABLE_LEFT] = new Rectangle(5, MainCanvas.HEIGHT - sprItems[SPR_ID_ICON_TABLE].getHeight() + 5, sprItems[SPR_ID_ICON_TABLE].getWidth(), sprItems[SPR_ID_ICON_TABLE].getHeight());
		//right key image
		rectItems[COMP_ID_ICON_TABLE_RIGHT] = new Rectangle(MainCanvas.WIDTH - sprItems[SPR_ID_ICON_TABLE].getWidth() - 5, MainCanvas.HEIGHT - sprItems[SPR_ID_ICON_TABLE].getHeight() + 5, sprItems[SPR_ID_ICON_TABLE].getWidth(), sprItems[SPR_ID_ICON_TABLE].getHeight());
		//right key symbol
		rectMenu = new Rectangle(rectItems[COMP_ID_ICON_TABLE_RIGHT].x + ScreenMenu.icons_symbol_WoffR, rectItems[COMP_ID_ICON_TABLE_RIGHT].y + ScreenMenu.icons_symbol_Hoff, sprItems[SPR_ID_ICON_SYMBOLS].getWidth(), sprItems[SPR_ID_ICON_SYMBOLS].getHeight());
		//left key symbol
		rectPlay = new Rectangle(rectItems[COMP_ID_ICON_TABLE_LEFT].x + ScreenMenu.icons_symbol_WoffL, rectItems[COMP_ID_ICON_TABLE_LEFT].y + ScreenMenu.icons_symbol_Hoff, sprItems[SPR_ID_ICON_SYMBOLS].getWidth(), sprItems[SPR_ID_ICON_SYMBOLS].getHeight());

		//top bar of table bg
		rectItems[COMP_ID_TABLE_TOP] = new Rectangle(ScreenMenu.rectTableTop);
		// Vertical slack in the table top, halved, shared between the shop name line and the coin
		// number line; e.g. height 40 with a 14 px name font and 10 px digits gives (40 - 24) >> 1
		// = 8.
		int yCoinTextOff;
		if (Resources.sysFont)

			yCoinTextOff = (rectItems[COMP_ID_TABLE_TOP].height - (Font.getDefaultFont().getHeight() + fontCoin.getHeight())) >> 1;

		else
			yCoinTextOff = (rectItems[COMP_ID_TABLE_TOP].height - (fontBigText.getHeight() + fontCoin.getHeight())) >> 1;
		// The coin image sits 10 px in from the table top's right edge and half of yCoinTextOff
		// above its bottom. COIN_NUM.x is 5 px left of the coin, and paintBack subtracts the
		// string width from it, so the coin total is right-aligned against the coin; the rect
		// reserves room for six digits.
		rectItems[COMP_ID_SHOP_COIN] = new Rectangle(rectItems[COMP_ID_TABLE_TOP].getRight() - Resources.resImgs[Resources.IMG_SHOP_COIN].getWidth() - 10, rectItems[COMP_ID_TABLE_TOP].getBottom() - Resources.resImgs[Resources.IMG_SHOP_COIN].getHeight() - (yCoinTextOff >> 1), Resources.resImgs[Resources.IMG_SHOP_COIN].getWidth(), Resources.resImgs[Resources.IMG_SHOP_COIN].getHeight());
		//coins for table top
		rectItems[COMP_ID_COIN_NUM] = new Rectangle(rectItems[COMP_ID_SHOP_COIN].x - 5, rectItems[COMP_ID_TABLE_TOP].getBottom() - fontCoin.getHeight() - yCoinTextOff - (yCoinTextOff >> 1), fontCoin.stringWidth(Integer.toString(999999)), fontCoin.getHeight());
		shopName = Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_SHOP_NAME);
		//name of shop
		if (Resources.sysFont)
			rectItems[COMP_ID_SHOP_NAME] = new Rectangle(rectItems[COMP_ID_TABLE_TOP].x + (rectItems[COMP_ID_TABLE_TOP].width >> 4), rectItems[COMP_ID_TABLE_TOP].y + (yCoinTextOff >> 1), Font.getDefaultFont().stringWidth(shopName), Font.getDefaultFont().getHeight());
		else
			rectItems[COMP_ID_SHOP_NAME] = new Rectangle(rectItems[COMP_ID_TABLE_TOP].x + (rectItems[COMP_ID_TABLE_TOP].width >> 4), rectItems[COMP_ID_TABLE_TOP].y + yCoinTextOff, fontBigText.stringWidth(shopName), fontBigText.getHeight());

		//bg of table
		rectItems[COMP_ID_MENU_LIST] = new Rectangle(ScreenMenu.rectList);
		// The name rect's x and width are provisional, taken from the PARACHUTE name; prepareItems
		// recentres x for the selected item. On short screens the name sits at the list top;
		// otherwise it is centred in the first list row, (row height - font height) / 2 below the
		// top.
		if (Resources.sysFont) {
			if (MainCanvas.HEIGHT <= 220) {
				//name of product in table
				rectItems[COMP_ID_TEXT_NAME] = new Rectangle(ScreenMenu.rectList.x + 5, rectItems[COMP_ID_MENU_LIST].y, Font.getDefaultFont().stringWidth(dataItems[PARACHUTE].name), Font.getDefaultFont().getHeight());
			} else {
				//name of product in table
				rectItems[COMP_ID_TEXT_NAME] = new Rectangle(ScreenMenu.rectList.x + 5, rectItems[COMP_ID_MENU_LIST].y + ((ScreenMenu.rectList.height / ScreenMenu.listCountH) - Font.getDefaultFont().getHeight() >> 1), Font.getDefaultFont().stringWidth(dataItems[PARACHUTE].name), Font.getDefaultFont().getHeight());

			}
		} else {
			// With the bitmap font, the top-aligned layout applies up to 160 px height instead of
			// 220.
			if (MainCanvas.HEIGHT <= 160) {
				//name of product in table
				rectItems[COMP_ID_TEXT_NAME] = new Rectangle(ScreenMenu.rectList.x + 5, rectItems[COMP_ID_MENU_LIST].y, Font.getDefaultFont().stringWidth(dataItems[PARACHUTE].name), Font.getDefaultFont().getHeight());

			} else {
				//name of product in table
				rectItems[COMP_ID_TEXT_NAME] = new Rectangle(ScreenMenu.rectList.x + 5, rectItems[COMP_ID_MENU_LIST].y + ((ScreenMenu.rectList.height / ScreenMenu.listCountH) - fontBigText.getHeight() >> 1), fontBigText.stringWidth(dataItems[PARACHUTE].name), fontBigText.getHeight());

			}

		}

		//image of product
		rectItems[COMP_ID_ICONS] = new Rectangle((MainCanvas.WIDTH - sprItems[SPR_ID_ICONS].getWidth()) >> 1, rectItems[COMP_ID_TEXT_NAME].getBottom(), sprItems[SPR_ID_ICONS].getWidth(), sprItems[SPR_ID_ICONS].getHeight());
		//left and right arrows
		if (Resources.sysFont) {
			// Each arrow is centred horizontally in the gap between the list edge and the icon;
			// e.g. list x 10, icon x 60 and arrow width 16 give 10 + ((50 - 16) >> 1) = 27. Taller
			// screens also centre it vertically on the icon and push it 5 px lower.
			if (MainCanvas.HEIGHT <= 220) {
				//left arrow 
				rectItems[COMP_ID_LEFT] = new Rectangle(rectItems[COMP_ID_MENU_LIST].x + (((rectItems[COMP_ID_ICONS].x - rectItems[COMP_ID_MENU_LIST].x) - sprItems[SPR_ID_LEFT].getWidth()) >> 1), rectItems[COMP_ID_ICONS].y, upDownW, upDownH);
				//right arrow
				rectItems[COMP_ID_RIGHT] = new Rectangle(rectItems[COMP_ID_ICONS].getRight() + (((rectItems[COMP_ID_MENU_LIST].getRight() - rectItems[COMP_ID_ICONS].getRight()) - sprItems[SPR_ID_RIGHT].getWidth()) >> 1), rectItems[COMP_ID_ICONS].y, upDownW, upDownH);
			} else {
				//left arrow 
				rectItems[COMP_ID_LEFT] = new Rectangle(rectItems[COMP_ID_MENU_LIST].x + (((rectItems[COMP_ID_ICONS].x - rectItems[COMP_ID_MENU_LIST].x) - sprItems[SPR_ID_LEFT].getWidth()) >> 1), rectItems[COMP_ID_ICONS].y + ((rectItems[COMP_ID_ICONS].height - sprItems[SPR_ID_LEFT].getHeight()) >> 1) + 5, upDownW, upDownH);
				//right arrow
				rectItems[COMP_ID_RIGHT] = new Rectangle(rectItems[COMP_ID_ICONS].getRight() + (((rectItems[COMP_ID_MENU_LIST].getRight() - rectItems[COMP_ID_ICONS].getRight()) - sprItems[SPR_ID_RIGHT].getWidth()) >> 1), rectItems[COMP_ID_ICONS].y + ((rectItems[COMP_ID_ICONS].height - sprItems[SPR_ID_RIGHT].getHeight()) >> 1) + 5, upDownW, upDownH);

			}
		} else {
			// Same arrow layout as above, with the 160 px threshold used for bitmap fonts.
			if (MainCanvas.HEIGHT <= 160) {
				//left arrow 
				rectItems[COMP_ID_LEFT] = new Rectangle(rectItems[COMP_ID_MENU_LIST].x + (((rectItems[COMP_ID_ICONS].x - rectItems[COMP_ID_MENU_LIST].x) - sprItems[SPR_ID_LEFT].getWidth()) >> 1), rectItems[COMP_ID_ICONS].y, upDownW, upDownH);
				//right arrow
				rectItems[COMP_ID_RIGHT] = new Rectangle(rectItems[COMP_ID_ICONS].getRight() + (((rectItems[COMP_ID_MENU_LIST].getRight() - rectItems[COMP_ID_ICONS].getRight()) - sprItems[SPR_ID_RIGHT].getWidth()) >> 1), rectItems[COMP_ID_ICONS].y, upDownW, upDownH);
			} else {
				//left arrow 
				rectItems[COMP_ID_LEFT] = new Rectangle(rectItems[COMP_ID_MENU_LIST].x + (((rectItems[COMP_ID_ICONS].x - rectItems[COMP_ID_MENU_LIST].x) - sprItems[SPR_ID_LEFT].getWidth()) >> 1), rectItems[COMP_ID_ICONS].y + ((rectItems[COMP_ID_ICONS].height - sprItems[SPR_ID_LEFT].getHeight()) >> 1) + 5, upDownW, upDownH);
				//right arrow
				rectItems[COMP_ID_RIGHT] = new Rectangle(rectItems[COMP_ID_ICONS].getRight() + (((rectItems[COMP_ID_MENU_LIST].getRight() - rectItems[COMP_ID_ICONS].getRight()) - sprItems[SPR_ID_RIGHT].getWidth()) >> 1), rectItems[COMP_ID_ICONS].y + ((rectItems[COMP_ID_ICONS].height - sprItems[SPR_ID_RIGHT].getHeight()) >> 1) + 5, upDownW, upDownH);

			}
		}
		// The bonus text box runs from the icon bottom down to the list bottom, inset by a quarter
		// of one list column on each side.
		if (Resources.sysFont) {
			if (MainCanvas.HEIGHT <= 220) {
				//bonus description
				rectItems[COMP_ID_BONUS_TEXT] = new Rectangle(rectItems[COMP_ID_MENU_LIST].x + ((ScreenMenu.rectList.width / ScreenMenu.listCountW) >> 2), rectItems[COMP_ID_ICONS].getBottom(), rectItems[COMP_ID_MENU_LIST].width - ((ScreenMenu.rectList.width / ScreenMenu.listCountW) >> 1), rectItems[COMP_ID_MENU_LIST].getBottom() - rectItems[COMP_ID_ICONS].getBottom());
			} else {
				//bonus description
				rectItems[COMP_ID_BONUS_TEXT] = new Rectangle(rectItems[COMP_ID_MENU_LIST].x + ((ScreenMenu.rectList.width / ScreenMenu.listCountW) >> 2), rectItems[COMP_ID_ICONS].getBottom() + 5, rectItems[COMP_ID_MENU_LIST].width - ((ScreenMenu.rectList.width / ScreenMenu.listCountW) >> 1), rectItems[COMP_ID_MENU_LIST].getBottom() - rectItems[COMP_ID_ICONS].getBottom());

			}

		} else {
			if (MainCanvas.HEIGHT <= 160) {
				//bonus description
				rectItems[COMP_ID_BONUS_TEXT] = new Rectangle(rectItems[COMP_ID_MENU_LIST].x + ((ScreenMenu.rectList.width / ScreenMenu.listCountW) >> 2), rectItems[COMP_ID_ICONS].getBottom() + 1, rectItems[COMP_ID_MENU_LIST].width - ((ScreenMenu.rectList.width / ScreenMenu.listCountW) >> 1), rectItems[COMP_ID_MENU_LIST].getBottom() - rectItems[COMP_ID_ICONS].getBottom());
			} else {
				//bonus description
				rectItems[COMP_ID_BONUS_TEXT] = new Rectangle(rectItems[COMP_ID_MENU_LIST].x + ((ScreenMenu.rectList.width / ScreenMenu.listCountW) >> 2), rectItems[COMP_ID_ICONS].getBottom() + 5, rectItems[COMP_ID_MENU_LIST].width - ((ScreenMenu.rectList.width / ScreenMenu.listCountW) >> 1), rectItems[COMP_ID_MENU_LIST].getBottom() - rectItems[COMP_ID_ICONS].getBottom());

			}
		}

		// Starts as a copy of the bonus text box; prepareItems moves its y to just below the
		// prepared main text.
		rectItems[COMP_ID_BONUS_NEXT_TEXT] = new Rectangle(rectItems[COMP_ID_BONUS_TEXT]);
		//top rack
		if (MainCanvas.HEIGHT <= 260)
			rectItems[COMP_ID_RACK] = new Rectangle((MainCanvas.WIDTH - sprItems[SPR_ID_RACK].getWidth()) >> 1, MainCanvas.HEIGHT, sprItems[SPR_ID_RACK].getWidth(), sprItems[SPR_ID_RACK].getHeight());
		else if (MainCanvas.HEIGHT <= 320)
			rectItems[COMP_ID_RACK] = new Rectangle((MainCanvas.WIDTH - sprItems[SPR_ID_RACK].getWidth()) >> 1, MainCanvas.HEIGHT - (sprItems[SPR_ID_RACK].getHeight() >> 1), sprItems[SPR_ID_RACK].getWidth(), sprItems[SPR_ID_RACK].getHeight());
		else
			rectItems[COMP_ID_RACK] = new Rectangle((MainCanvas.WIDTH - sprItems[SPR_ID_RACK].getWidth()) >> 1, MainCanvas.HEIGHT - sprItems[SPR_ID_RACK].getHeight(), sprItems[SPR_ID_RACK].getWidth(), sprItems[SPR_ID_RACK].getHeight());
		// The rack's top edge is at the screen bottom up to 260 px height, half its height above
		// the bottom up to 320 px, and its full height above the bottom beyond that. The button is
		// three brown tiles tall, with its bottom at the rack's vertical centre; its width stays 0
		// until the stars are placed.
		int butW = 0;
		int butHCount = 3;
		int butH = butHCount * sprItems[SPR_ID_BUTTON_BROWN].getHeight();
		rectItems[COMP_ID_BUTTON] = new Rectangle((MainCanvas.WIDTH - butW) >> 1, rectItems[COMP_ID_RACK].getCenterY() - butH, butW, butH);
		// The gap between stars is a quarter of a star's width. The stars rect is the left star of
		// three, placed half a star, one star and one gap left of the screen centre, so the middle
		// star is centred.
		starGap = sprItems[SPR_ID_STARS_BROWN].getWidth() >> 2;
		//stars
		if (MainCanvas.HEIGHT <= 260)
			rectItems[COMP_ID_STARS] = new Rectangle(((MainCanvas.WIDTH) >> 1) - (sprItems[SPR_ID_STARS_BROWN].getWidth() >> 1) - sprItems[SPR_ID_STARS_BROWN].getWidth() - starGap, rectItems[COMP_ID_BUTTON].y + 5, sprItems[SPR_ID_STARS_BROWN].getWidth(), sprItems[SPR_ID_STARS_BROWN].getHeight());
		else
			rectItems[COMP_ID_STARS] = new Rectangle(((MainCanvas.WIDTH) >> 1) - (sprItems[SPR_ID_STARS_BROWN].getWidth() >> 1) - sprItems[SPR_ID_STARS_BROWN].getWidth() - starGap, rectItems[COMP_ID_BUTTON].y + (sprItems[SPR_ID_BUTTON_BROWN].getHeight() >> 1), sprItems[SPR_ID_STARS_BROWN].getWidth(), sprItems[SPR_ID_STARS_BROWN].getHeight());
		// The button takes enough whole tiles for three stars and four gaps, plus two spare tiles,
		// and is then recentred; e.g. 20 px stars give a 5 px gap, (60 + 20) / 16 = 5 tiles with
		// 16 px tiles, so 7 tiles and 112 px.
		int butWCount = (((rectItems[COMP_ID_STARS].width * 3) + (starGap << 2)) / sprItems[SPR_ID_BUTTON_BROWN].getWidth()) + 2;
		butW = butWCount * sprItems[SPR_ID_BUTTON_BROWN].getWidth();
		rectItems[COMP_ID_BUTTON].width = butW;
		rectItems[COMP_ID_BUTTON].x = (MainCanvas.WIDTH - butW) >> 1;
		//keys image
		rectItems[COMP_ID_KEY5] = new Rectangle(rectItems[COMP_ID_BUTTON].getRight() - ((sprItems[SPR_ID_KEYS].getWidth() * 3) >> 2), rectItems[COMP_ID_BUTTON].y - (sprItems[SPR_ID_KEYS].getHeight() >> 3), sprItems[SPR_ID_KEYS].getWidth(), sprItems[SPR_ID_KEYS].getHeight());
		//price coin image
		if (MainCanvas.HEIGHT <= 260)
			rectItems[COMP_ID_PRICE_IMG] = new Rectangle(((MainCanvas.WIDTH) >> 1) + fontCoin.stringWidth(Integer.toString(88)), rectItems[COMP_ID_STARS].getBottom() + 5, Resources.resImgs[Resources.IMG_SHOP_COIN].getWidth(), Resources.resImgs[Resources.IMG_SHOP_COIN].getHeight());
		else
			rectItems[COMP_ID_PRICE_IMG] = new Rectangle(((MainCanvas.WIDTH) >> 1) + fontCoin.stringWidth(Integer.toString(88)), rectItems[COMP_ID_BUTTON].getBottom() - sprItems[SPR_ID_BUTTON_BROWN].getHeight() - (Resources.resImgs[Resources.IMG_SHOP_COIN].getHeight() >> 1), Resources.resImgs[Resources.IMG_SHOP_COIN].getWidth(), Resources.resImgs[Resources.IMG_SHOP_COIN].getHeight());
		//price
		if (MainCanvas.HEIGHT <= 260)
			rectItems[COMP_ID_PRICE_NUM] = new Rectangle(((MainCanvas.WIDTH) >> 1) + fontCoin.stringWidth(Integer.toString(8)), rectItems[COMP_ID_STARS].getBottom() + 5, fontCoin.stringWidth(Integer.toString(999999)), fontCoin.getHeight());
		else
			rectItems[COMP_ID_PRICE_NUM] = new Rectangle(((MainCanvas.WIDTH) >> 1) + fontCoin.stringWidth(Integer.toString(8)), rectItems[COMP_ID_PRICE_IMG].y + ((rectItems[COMP_ID_PRICE_IMG].height - fontCoin.getHeight()) >> 1), fontCoin.stringWidth(Integer.toString(999999)), fontCoin.getHeight());

		// The coin image takes the price number's initial x, WIDTH / 2 plus one digit.
		// prepareItems keeps that value as the number's right edge, so the coin sits just right of
		// the price.
		rectItems[COMP_ID_PRICE_IMG].x = rectItems[COMP_ID_PRICE_NUM].x;
		//consumable buy image
		if (MainCanvas.HEIGHT <= 260)
			rectItems[COMP_ID_CONSUM_BUY] = new Rectangle((MainCanvas.WIDTH - Resources.resImgs[Resources.IMG_CONSUM_BUY].getWidth()) >> 1, rectItems[COMP_ID_BUTTON].y + 5, Resources.resImgs[Resources.IMG_CONSUM_BUY].getWidth(), Resources.resImgs[Resources.IMG_CONSUM_BUY].getHeight());
		else
			rectItems[COMP_ID_CONSUM_BUY] = new Rectangle((MainCanvas.WIDTH - Resources.resImgs[Resources.IMG_CONSUM_BUY].getWidth()) >> 1, rectItems[COMP_ID_BUTTON].y + (sprItems[SPR_ID_BUTTON_BROWN].getHeight() >> 1), Resources.resImgs[Resources.IMG_CONSUM_BUY].getWidth(), Resources.resImgs[Resources.IMG_CONSUM_BUY].getHeight());

		// The 3X label is centred on the screen, vertically centred on the buy image.
		rectItems[COMP_ID_CONSUM_BUY_TXT] = new Rectangle((MainCanvas.WIDTH - fontCoin.stringWidth(buyConsum)) >> 1, rectItems[COMP_ID_CONSUM_BUY].y + ((rectItems[COMP_ID_CONSUM_BUY].height - fontCoin.getHeight()) >> 1), fontCoin.stringWidth(Integer.toString(999999)), fontCoin.getHeight());
		//owned consumables badge
		rectItems[COMP_ID_CONSUM_USE] = new Rectangle(rectItems[COMP_ID_ICONS].getRight() - (Resources.resImgs[Resources.IMG_CONSUM_USE].getWidth() >> 1), rectItems[COMP_ID_ICONS].getBottom() - Resources.resImgs[Resources.IMG_CONSUM_USE].getHeight(), Resources.resImgs[Resources.IMG_CONSUM_USE].getWidth(), Resources.resImgs[Resources.IMG_CONSUM_USE].getHeight());
		// The owned-count badge overlaps the icon's bottom-right corner, with half its width
		// hanging outside. Its text is anchored at the badge centre, and prepareItems moves x left
		// by half the count's width to centre it.
		rectItems[COMP_ID_CONSUM_USE_TXT] = new Rectangle(rectItems[COMP_ID_CONSUM_USE].getCenterX(), rectItems[COMP_ID_CONSUM_USE].getCenterY() - (fontCoin.getHeight() >> 1), fontCoin.stringWidth(Integer.toString(999999)), fontCoin.getHeight());
		//bobor action image
		rectItems[COMP_ID_BOBOR_MAIN] = new Rectangle((MainCanvas.WIDTH - sprItems[SPR_ID_BOBOR_MAIN].getWidth()) >> 1, rectItems[COMP_ID_BUTTON].y - sprItems[SPR_ID_BOBOR_MAIN].getHeight() + 3, sprItems[SPR_ID_BOBOR_MAIN].getWidth(), sprItems[SPR_ID_BOBOR_MAIN].getHeight());
		// Cached strings read by the paint methods; name reads like (3\11) when step is 2.
		collectCoinString = Integer.toString(Game.collectCoin);
		name = "(" + (step + 1) + "\\" + dataItems.length + ")";
		//number from all items
		if (Resources.sysFont)
			rectItems[COMP_ID_NUMBER_FROM_ALL] = new Rectangle(ScreenMenu.rectList.x + 5, ScreenMenu.rectList.y, Font.getDefaultFont().stringWidth(name), Font.getDefaultFont().getHeight());
		else {
			// Checks whether there is room for the counter one small-font line above the item
			// name; if that would reach above the list top, the counter is pinned 3 px below the
			// list top instead.
			int yShift = rectItems[COMP_ID_TEXT_NAME].y - fontText.getHeight() + 3;
			if (yShift < ScreenMenu.rectList.y)
				rectItems[COMP_ID_NUMBER_FROM_ALL] = new Rectangle(ScreenMenu.rectList.x + 5, ScreenMenu.rectList.y + 3, fontText.stringWidth(name), fontText.getHeight());
			else {
				if (MainCanvas.HEIGHT > 320)
					rectItems[COMP_ID_NUMBER_FROM_ALL] = new Rectangle(ScreenMenu.rectList.x + 15, ScreenMenu.rectList.y + 10, fontText.stringWidth(name), fontText.getHeight());
				else
					rectItems[COMP_ID_NUMBER_FROM_ALL] = new Rectangle(ScreenMenu.rectList.x + 10, rectItems[COMP_ID_TEXT_NAME].y - fontText.getHeight() + 3, fontText.stringWidth(name), fontText.getHeight());
			}
		}
		// Highlight box for the level name. prepareItems sets its size, but x and y are unused
		// because paintItems draws it at the bonus text origin.
		rectLevel = new Rectangle(0, 0, 0, 0);
		// finalized is cleared only after every rect exists, since paintBack draws nothing while
		// it is set.
		prepareItems();
		finalized = false;
                MainCanvas.trace("Shop() - end");
	}

	/**
	 * Drops the rectangles, the sprites (after calling their own finalize) and the font
	 * references, then sets finalized, which keeps paintBack from drawing until InitShop runs
	 * again. The static item data is kept.
	 */
	@Override
	public void finalize() {
		int i;
		//release rect refs
		for (i = 0; i < rectItems.length; i++) {
			rectItems[i] = null;
		}
		for (i = 0; i < sprItems.length; i++) {
			if (sprItems[i] != null) {
				sprItems[i].finalize();
			}
			sprItems[i] = null;
		}
		fontCoin = null;
		fontText = null;
		fontBigText = null;
		finalized = true;
	}

	/**
	 * Draws a full shop frame back to front: background, shop name, arrows, key tables and
	 * symbols, coin total, then the item, the bobor animation and the blinking star on top.
	 */
	public void paintBack(Graphics g) {
		if (!finalized) {
                        MainCanvas.trace("check 1");
			ScreenMenu.paint_backGround(g, false);

			if (Resources.sysFont) {
				g.setFont(Font.getDefaultFont());
				g.setColor(0xffcc00);
				g.drawString(shopName, rectItems[COMP_ID_SHOP_NAME].x, rectItems[COMP_ID_SHOP_NAME].y, Graphics.TOP | Graphics.LEFT);
			} else {
				fontBigText.drawString(g, shopName, rectItems[COMP_ID_SHOP_NAME]);
			}



			sprItems[SPR_ID_LEFT].paint(g, 0, rectItems[COMP_ID_LEFT]);
			sprItems[SPR_ID_RIGHT].paint(g, 1, rectItems[COMP_ID_RIGHT]);
			sprItems[SPR_ID_ICON_TABLE].paint(g, 0, rectItems[COMP_ID_ICON_TABLE_LEFT]);
			sprItems[SPR_ID_ICON_TABLE].paint(g, 1, rectItems[COMP_ID_ICON_TABLE_RIGHT]);
			// Symbol frame 1 goes on the right key table and frame 6 on the left one.
			sprItems[SPR_ID_ICON_SYMBOLS].paint(g, 1, rectMenu);
			sprItems[SPR_ID_ICON_SYMBOLS].paint(g, 6, rectPlay);
			if (Resources.resImgs[Resources.IMG_SHOP_COIN] != null)

				g.drawImage(Resources.resImgs[Resources.IMG_SHOP_COIN], rectItems[COMP_ID_SHOP_COIN].x, rectItems[COMP_ID_SHOP_COIN].y, Graphics.TOP | Graphics.LEFT);
			if (fontCoin != null) {
				fontCoin.drawString(g, collectCoinString, rectItems[COMP_ID_COIN_NUM].x - fontCoin.stringWidth(collectCoinString), rectItems[COMP_ID_COIN_NUM].y, Graphics.TOP | Graphics.LEFT);
			}
			paintItems(g);
			paintBobor(g);
			starBlink(g);
		}
	}

	/**
	 * When the upgradable item is affordable and not maxed, draws the next star to buy, the one at
	 * index level, as filled. On the frame where blik equals BLIK_PERIOD it is skipped, so the
	 * empty star drawn by paintItems shows through and the star blinks. Only the loop pass where j
	 * equals level draws anything.
	 */
	public void starBlink(Graphics g) {
		if (dataItems[step].price <= Game.collectCoin) {
			if (dataItems[step].bonus < ALL_NONCONSUM) {
				for (int j = 0; j < ALL_LEVELS; j++) {
					if (dataItems[step].level < ALL_LEVELS) {
						if (dataItems[step].level == j) {
							if (blik != BLIK_PERIOD)
								sprItems[SPR_ID_STARS_BROWN].paint(g, 0, rectItems[COMP_ID_STARS].x + ((rectItems[COMP_ID_STARS].width + starGap) * j), rectItems[COMP_ID_STARS].y);
						}
					}
				}//for
			}
		}
	}
        
	/**
	 * Plays the help sound once, on the first paint after animBobor is set, then draws frames 0 to
	 * 8 and clears animBobor once animationBobor has moved past frame 8. startAnimBobor stays true
	 * afterwards, so the sound plays again only if the caller resets it.
	 */
	public void paintBobor(Graphics g) {
		if (animBobor) {
			if (!startAnimBobor) {
				startAnimBobor = true;
				if (MainCanvas.soundManager.IsSoundOn())
					SoundManager.playSfx(Sounds.GAME_WAV_FILES[Sounds.SOUND_BEAVER_HELP], 0);
			}
			if (boborFrame <= 8)
				sprItems[SPR_ID_BOBOR_MAIN].paint(g, boborFrame, rectItems[COMP_ID_BOBOR_MAIN]);
			else
				animBobor = false;
		}
	}
	/**
	 * Static, so the animation flag is shared by all Shop instances.
	 */
	public static boolean animBobor = false;

	/**
	 * Returns the first upgradable item at level 0, in the fixed priority order of tmp; failing
	 * that, the first at level 1, then the first at level 2. With all eight at level 3 it returns
	 * the first of SAVE, START and LUCK, checked in that order, that is not owned and whose price
	 * is below the coin total. Otherwise it returns SAVE plus RandomNum.getRandomUInt(3).
	 */
	public int beaverChooseBonus() {
		int defaultBonus = SAVE;
		if (dataItems != null) {
			// tmp lists levels in priority order and pozition maps each slot back to its item
			// index. Slot 5 keeps the array default 0, which equals BOOTS and so matches tmp[5].
			// E.g. with SUPER_POWER and ROCKET at level 1 and BIGGER at 0, the first loop returns
			// BIGGER.
			int tmp[] = new int[] {dataItems[SUPER_POWER].level, dataItems[ROCKET].level, dataItems[BIGGER].level, dataItems[HELICOP].level, dataItems[MAGNET].level, dataItems[BOOTS].level, dataItems[SHIELD].level, dataItems[PARACHUTE].level};
			int pozition[] = new int[tmp.length];
			pozition[0] = SUPER_POWER;
			pozition[1] = ROCKET;
			pozition[2] = BIGGER;
			pozition[3] = HELICOP;
			pozition[4] = MAGNET;
			pozition[6] = SHIELD;
			pozition[7] = PARACHUTE;
			for (int i = 0; i < tmp.length; i++) {
				if (tmp[i] == 0)
					return pozition[i];
			}
			for (int i = 0; i < tmp.length; i++) {
				if (tmp[i] == 1)
					return pozition[i];
			}
			for (int i = 0; i < tmp.length; i++) {
				if (tmp[i] == 2)
					return pozition[i];
			}
			if (dataItems[SAVE].price < Game.collectCoin && dataItems[SAVE].level <= 0)
				return defaultBonus;
			else if (dataItems[START].price < Game.collectCoin && dataItems[START].level <= 0)
				return START;
			else if (dataItems[LUCK].price < Game.collectCoin && dataItems[LUCK].level <= 0)
				return LUCK;
			else
				return (SAVE + RandomNum.getRandomUInt(3));
		}
		return -1;
	}
	/**
	 * State advanced by animationBobor; boborSequence sets how many extra swings from frame 4 back
	 * to 2 are played.
	 */
	public int boborFrame = 0;
	public int boborFrameSleep = 0;
	public int boborFrameCounter = 0;
	public int boborSequence = 0;
	public int boborSequenceCounter = 0;
	public boolean reverse = false;
	public int MOVE_5 = 1;

	/**
	 * Advances one tick. The frame changes only after boborFrameSleep extra calls; frames 2 and 4
	 * then get a sleep of 2 and the others 1. Frames run up to 4 and reverse back to 2 while
	 * boborSequenceCounter is below boborSequence, then run onward. With boborSequence 1 the
	 * sequence is 0,1,2,3,4,3,2,3,4,5 up to 9, and paintBobor stops at 9. Returns animBobor, which
	 * only paintBobor clears.
	 */
	public boolean animationBobor() {
		if (boborFrameCounter < boborFrameSleep) {
			boborFrameCounter++;
		} else {
			boborFrameCounter = 0;
			if (boborFrame < 2) {
				boborFrame++;
			} else {
				// Reaching frame 2 on the way back ends the reverse run.
				if (boborFrame == 2)
					reverse = false;
				if (boborFrame == 4 && boborSequence > boborSequenceCounter) {
					reverse = true;
					boborSequenceCounter++;
				}
				if (reverse) {
					boborFrame--;
				} else {
					boborFrame++;
				}
			}
			if ((boborFrame == 2) || (boborFrame == 4)) {
				boborFrameSleep = 2;
			} else {
				boborFrameSleep = 1;
			}
		}
		return animBobor;
	}

	/**
	 * Returns true at blik 40 and 80, when the blink state changes; at 80 it also resets blik to
	 * 0, so together with starClip it forms an 80-tick cycle.
	 */
	public boolean repaintStart() {
		if (blik == BLIK_PERIOD || blik == 2 * BLIK_PERIOD) {
			if (blik == 2 * BLIK_PERIOD) {
				MainCanvas.trace("blik = 0");
				blik = 0;
			}
			return true;
		} else
			return false;
	}

	/**
	 * Rebuilds everything that depends on step and the item's level: centred name, counter string,
	 * level names, wrapped bonus description, price string, owned count and coin total. Must run
	 * after step, a level or the coin total changes, and only after InitShop has created the
	 * rectangles and PreparedText objects.
	 */
	public void prepareItems() {
		if (Resources.sysFont) {
			rectItems[COMP_ID_TEXT_NAME].x = (MainCanvas.WIDTH - Font.getDefaultFont().stringWidth(dataItems[step].name)) >> 1;
		} else {
			rectItems[COMP_ID_TEXT_NAME].x = (MainCanvas.WIDTH - fontBigText.stringWidth(dataItems[step].name)) >> 1;
		}
		name = "(" + (step + 1) + "\\" + dataItems.length + ")";
		levelNames = new String[] {Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_LEVEL1), Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_LEVEL2), Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_LEVEL3)};
		if (Resources.resTexts[Resources.TEXT_MAIN] != null && preparedBonusText != null) {
			String strTmp;
			// Each item owns four consecutive text entries starting at TEXT_BONUS_BOOTS_BASIC;
			// e.g. MAGNET, at step 2, starts at base + 8. Upgradable items use entry level for
			// levels 0 to 2 and entry 2 at level 3; consumables use entry 1.
			int textID = step * 4 + Resources.TEXT_BONUS_BOOTS_BASIC;

			if (dataItems[step].bonus < ALL_NONCONSUM) {
				if (dataItems[step].level == 0) {
					strTmp = Resources.resTexts[Resources.TEXT_MAIN].getHashedString(dataItems[step].level + textID);
					if (Resources.sysFont) {
						// rectLevel is sized to the level name alone, which prefixes the
						// description, so the blink highlight covers just that word.
						rectLevel.width = Font.getDefaultFont().stringWidth(levelNames[LEVEL_FIRST]);
						rectLevel.height = Font.getDefaultFont().getHeight();
					} else {
						rectLevel.width = fontText.stringWidth(levelNames[LEVEL_FIRST]);
						rectLevel.height = fontText.getHeight();
					}
					preparedBonusText.prepareText(levelNames[LEVEL_FIRST] + " " + strTmp, rectItems[COMP_ID_BONUS_TEXT].width);
				} else {
					if (dataItems[step].level < ALL_LEVELS) {
						strTmp = Resources.resTexts[Resources.TEXT_MAIN].getHashedString(dataItems[step].level + textID);
						sbText.delete(0, sbText.length());
						if (Resources.sysFont) {
							rectLevel.width = Font.getDefaultFont().stringWidth(levelNames[dataItems[step].level]);
							rectLevel.height = Font.getDefaultFont().getHeight();
						} else {
							rectLevel.width = fontText.stringWidth(levelNames[dataItems[step].level]);
							rectLevel.height = fontText.getHeight();
						}
						sbText.append(levelNames[dataItems[step].level]).append(" ").append(strTmp);
						preparedBonusText.prepareText(sbText.toString(), rectItems[COMP_ID_BONUS_TEXT].width);
						// Screens taller than 300 px also prepare a second text from the entry and
						// level name one level below the current one.
						if (MainCanvas.HEIGHT > 300) {
							strTmp = Resources.resTexts[Resources.TEXT_MAIN].getHashedString(dataItems[step].level + textID - 1);
							sbText.delete(0, sbText.length());
							sbText.append(levelNames[dataItems[step].level - 1]).append(" ").append(strTmp);
							preparedBonusTextNext.prepareText(sbText.toString(), rectItems[COMP_ID_BONUS_NEXT_TEXT].width);
						}

					} else {
						strTmp = Resources.resTexts[Resources.TEXT_MAIN].getHashedString(textID + 2);
						sbText.delete(0, sbText.length());
						sbText.append(levelNames[LEVEL_THIRD]).append(" ").append(strTmp);
						preparedBonusText.prepareText(sbText.toString(), rectItems[COMP_ID_BONUS_TEXT].width);
					}
				}
			} else {
				strTmp = Resources.resTexts[Resources.TEXT_MAIN].getHashedString(textID + 1);
				preparedBonusText.prepareText(strTmp, rectItems[COMP_ID_BONUS_TEXT].width);
			}

		}
		// For upgradable items the price string comes from BONUS_VALUES by level; at level 3 it
		// keeps its previous value, and paintItems does not draw it.
		if (dataItems[step].bonus < ALL_NONCONSUM) {
			if (dataItems[step].level <= 2) {
				price = Integer.toString(BONUS_VALUES[dataItems[step].level]);
			}
		} else
			price = Integer.toString(dataItems[step].price);
		level = Integer.toString((dataItems[step].level));
		// Centres the owned count on the badge and right-aligns the price at WIDTH / 2 plus one
		// digit; e.g. on a 240 px screen with every digit 8 px wide, 15000 starts at 120 + 8 - 40
		// = 88.
		rectItems[COMP_ID_CONSUM_USE_TXT].x = rectItems[COMP_ID_CONSUM_USE].getCenterX() - (fontCoin.stringWidth(level) >> 1);
		rectItems[COMP_ID_PRICE_NUM].x = ((MainCanvas.WIDTH) >> 1) + fontCoin.stringWidth(Integer.toString(8)) - fontCoin.stringWidth(price);
		rectItems[COMP_ID_BONUS_NEXT_TEXT].y = rectItems[COMP_ID_BONUS_TEXT].y + preparedBonusText.getTextHeight();
		// Refreshes the coin total drawn by paintBack, so a purchase shows only after this runs.
		collectCoinString = Integer.toString(Game.collectCoin);
	}

	/**
	 * Draws the selected item: the icon frame from bonus, the centred name, and the (n\11) counter
	 * on screens wider than 128 px. Upgradable items get the description, stars and, below level
	 * 3, the price; consumables get the description, the owned-count badge when above 0, the 3X
	 * buy tag and the price.
	 */
	public void paintItems(Graphics g) {
		if (sprItems[SPR_ID_ICONS] != null) {
			sprItems[SPR_ID_ICONS].paint(g, dataItems[step].bonus, rectItems[COMP_ID_ICONS].x, rectItems[COMP_ID_ICONS].y);
		}
		if (Resources.sysFont) {
			g.setFont(Font.getDefaultFont());
			g.setColor(0x000000);
			g.drawString(dataItems[step].name, rectItems[COMP_ID_TEXT_NAME].x, rectItems[COMP_ID_TEXT_NAME].y, Graphics.TOP | Graphics.LEFT);
		} else {
			if (fontBigText != null)
				fontBigText.drawString(g, dataItems[step].name, rectItems[COMP_ID_TEXT_NAME].x, rectItems[COMP_ID_TEXT_NAME].y, Graphics.TOP | Graphics.LEFT);

		}
		if (MainCanvas.WIDTH > 128) {
			if (Resources.sysFont) {
				g.setFont(Font.getDefaultFont());
				g.setColor(0x000000);
				g.drawString(name, rectItems[COMP_ID_NUMBER_FROM_ALL].x, rectItems[COMP_ID_NUMBER_FROM_ALL].y, Graphics.TOP | Graphics.LEFT);
			} else {
				if (fontText != null)
					fontText.drawString(g, name, rectItems[COMP_ID_NUMBER_FROM_ALL].x, rectItems[COMP_ID_NUMBER_FROM_ALL].y, Graphics.TOP | Graphics.LEFT);

			}
		}
		if (dataItems[step].bonus < ALL_NONCONSUM) {
			if (Resources.resTexts[Resources.TEXT_MAIN] != null && preparedBonusText != null) {
				if (dataItems[step].level <= 3) {
					preparedBonusText.drawText(g, rectItems[COMP_ID_BONUS_TEXT], 1, Graphics.TOP | Graphics.LEFT);

					// On the blink frame, if the item is affordable and not maxed, the level name
					// is painted over in colour 0xe8b977, so it flashes along with the star.
					if (blik == BLIK_PERIOD && Game.collectCoin >= dataItems[step].price) {
						if (dataItems[step].level < ALL_LEVELS) {
							g.setColor(0xe8b977);
							g.fillRect(rectItems[COMP_ID_BONUS_TEXT].x, rectItems[COMP_ID_BONUS_TEXT].y, rectLevel.width, rectLevel.height);
							g.drawRect(rectItems[COMP_ID_BONUS_TEXT].x, rectItems[COMP_ID_BONUS_TEXT].y, rectLevel.width, rectLevel.height);
						}
					}
				}
				// The second text appears only at levels 1 and 2, on screens over 300 px tall and
				// with bitmap fonts.
				if ((dataItems[step].level > 0 && dataItems[step].level < ALL_LEVELS) && MainCanvas.HEIGHT > 300 && !Resources.sysFont)
					preparedBonusTextNext.drawText(g, rectItems[COMP_ID_BONUS_NEXT_TEXT], 1, Graphics.TOP | Graphics.LEFT);

			}
			sprItems[SPR_ID_RACK].paint(g, 0, rectItems[COMP_ID_RACK]);
			sprItems[SPR_ID_BUTTON_BROWN].Layer(g, rectItems[COMP_ID_BUTTON]);
			// Stars below the level use frame 0, for bought; the rest use frame 1; starBlink later
			// draws over the next one.
			for (int j = 0; j < ALL_LEVELS; j++) {
				if (dataItems[step].level > j) {
					sprItems[SPR_ID_STARS_BROWN].paint(g, 0, rectItems[COMP_ID_STARS].x + ((rectItems[COMP_ID_STARS].width + starGap) * j), rectItems[COMP_ID_STARS].y);
				} else
					sprItems[SPR_ID_STARS_BROWN].paint(g, 1, rectItems[COMP_ID_STARS].x + ((rectItems[COMP_ID_STARS].width + starGap) * j), rectItems[COMP_ID_STARS].y);
			}
			if (dataItems[step].level <= 2) {
				if (fontCoin != null) {
					fontCoin.drawString(g, price, rectItems[COMP_ID_PRICE_NUM].x, rectItems[COMP_ID_PRICE_NUM].y, Graphics.TOP | Graphics.LEFT);
				}
				if (Resources.resImgs[Resources.IMG_SHOP_COIN] != null) {
					g.drawImage(Resources.resImgs[Resources.IMG_SHOP_COIN], rectItems[COMP_ID_PRICE_IMG].x, rectItems[COMP_ID_PRICE_IMG].y, Graphics.TOP | Graphics.LEFT);
				}
			}
		} else {
			preparedBonusText.drawText(g, rectItems[COMP_ID_BONUS_TEXT], 1, Graphics.TOP | Graphics.LEFT);
			sprItems[SPR_ID_RACK].paint(g, 0, rectItems[COMP_ID_RACK]);
			sprItems[SPR_ID_BUTTON_BROWN].Layer(g, rectItems[COMP_ID_BUTTON]);
			if (dataItems[step].level > 0) {
				if (Resources.resImgs[Resources.IMG_CONSUM_USE] != null) {
					g.drawImage(Resources.resImgs[Resources.IMG_CONSUM_USE], rectItems[COMP_ID_CONSUM_USE].x, rectItems[COMP_ID_CONSUM_USE].y, Graphics.TOP | Graphics.LEFT);
				}
				if (fontCoin != null) {
					fontCoin.drawString(g, level, rectItems[COMP_ID_CONSUM_USE_TXT].x, rectItems[COMP_ID_CONSUM_USE_TXT].y, Graphics.TOP | Graphics.LEFT);
				}
			}
			if (Resources.resImgs[Resources.IMG_CONSUM_BUY] != null) {
				g.drawImage(Resources.resImgs[Resources.IMG_CONSUM_BUY], rectItems[COMP_ID_CONSUM_BUY].x, rectItems[COMP_ID_CONSUM_BUY].y, Graphics.TOP | Graphics.LEFT);
			}
			if (fontCoin != null) {
				fontCoin.drawString(g, buyConsum, rectItems[COMP_ID_CONSUM_BUY_TXT].x, rectItems[COMP_ID_CONSUM_BUY_TXT].y, Graphics.TOP | Graphics.LEFT);
			}
			if (fontCoin != null) {
				fontCoin.drawString(g, price, rectItems[COMP_ID_PRICE_NUM].x, rectItems[COMP_ID_PRICE_NUM].y, Graphics.TOP | Graphics.LEFT);
			}

			if (Resources.resImgs[Resources.IMG_SHOP_COIN] != null) {
				g.drawImage(Resources.resImgs[Resources.IMG_SHOP_COIN], rectItems[COMP_ID_PRICE_IMG].x, rectItems[COMP_ID_PRICE_IMG].y, Graphics.TOP | Graphics.LEFT);
			}

		}
		// The key hint is drawn only when touch input is off.
		if (!MainCanvas.touchActivated)
			sprItems[SPR_ID_KEYS].paint(g, 0, rectItems[COMP_ID_KEY5]);
	}

	/**
	 * Copies the levels of the eight upgradable items into Bonus.bonusShoping, clears
	 * onlyBuySaves, resets Game.playerHeigh and sets Bonus.shopFinish; consumable counts are not
	 * copied here.
	 */
	public void udateGameShopItems() {
		MainCanvas.trace("udateGameShopItems() in");
		onlyBuySaves = false;
                Game.playerHeigh = 0;
		for (int i = 0; i < ALL_NONCONSUM; i++) {
                    if (Bonus.bonusShoping == null) {
                        MainCanvas.trace("null pointer");
                    }
			Bonus.bonusShoping[i] = dataItems[i].level;
		}
		MainCanvas.trace("udateGameShopItems() out");
		Bonus.shopFinish = true;
	}

	/**
	 * Advances the blink counter by one per call; repaintStart wraps it.
	 */
	public void starClip() {
		blik++;
	}

	// returns true when there are not enough coins for the selected item
	public boolean buyItem() {
		// Example: level 0, price 10000 and 12000 coins give level 1, 2000 coins and a new price
		// of 15000. At level 3 the upgrade branch changes nothing.
		if (Game.collectCoin < dataItems[step].price)
			return true;
		if (dataItems[step].bonus < ALL_NONCONSUM) {
			if (dataItems[step].level <= 2) {
				dataItems[step].level++;
				Game.collectCoin -= dataItems[step].price;
				if (dataItems[step].level <= 2)
					dataItems[step].price = BONUS_VALUES[dataItems[step].level];
			}
		} else {
			// Consumables add buyCons units per purchase at an unchanged price.
			dataItems[step].level += buyCons;
			Game.collectCoin -= dataItems[step].price;
		}
		return false;
	}

	/**
	 * Moves to the next item, wrapping from 10 to 0; 10 is the last dataItems index, so it must
	 * follow the table size. The caller must call prepareItems afterwards.
	 */
	public void rightData() {
		if (!onlyBuySaves) {
			if (step < 10)
				step++;
			else
				step = 0;
		}
	}

	/**
	 * Mirror of rightData, wrapping from 0 to 10.
	 */
	public void leftData() {
		if (!onlyBuySaves) {
			if (step > 0)
				step--;
			else
				step = 10;
		}
	}

	/**
	 * Fills the table only if the slot at step is empty; since dataItems is static, later Shop
	 * instances keep the bought levels. Needs the main text resource loaded. Upgradable items
	 * start at level 0 with price 10000; SAVE and START cost 15000 and LUCK 10000.
	 */
	public void fillItemData() {
		if (dataItems[step] != null) {
			MainCanvas.trace("Data already filled");
		} else {
			MainCanvas.trace("Filling shop data");
			dataItems[BOOTS] = new ItemData(BOOTS, 0, Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_BONUS_BOOTS), BONUS_VALUES[LEVEL_FIRST], false);
			dataItems[SHIELD] = new ItemData(SHIELD, 0, Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_BONUS_SHIELD), BONUS_VALUES[LEVEL_FIRST], false);
			dataItems[MAGNET] = new ItemData(MAGNET, 0, Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_BONUS_MAGNET), BONUS_VALUES[LEVEL_FIRST], false);
			dataItems[HELICOP] = new ItemData(HELICOP, 0, Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_BONUS_HELICOP), BONUS_VALUES[LEVEL_FIRST], false);
			dataItems[ROCKET] = new ItemData(ROCKET, 0, Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_BONUS_ROCKET), BONUS_VALUES[LEVEL_FIRST], false);
			dataItems[SUPER_POWER] = new ItemData(SUPER_POWER, 0, Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_BONUS_SUPER_POWER), BONUS_VALUES[LEVEL_FIRST], false);
			dataItems[BIGGER] = new ItemData(BIGGER, 0, Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_BONUS_BALOON), BONUS_VALUES[LEVEL_FIRST], false);
			dataItems[PARACHUTE] = new ItemData(PARACHUTE, 0, Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_BONUS_PARACHUTE), BONUS_VALUES[LEVEL_FIRST], false);
			dataItems[SAVE] = new ItemData(SAVE, 0, Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_BONUS_SAVE), 15000, true);
			dataItems[LUCK] = new ItemData(LUCK, 0, Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_BONUS_LUCK), 10000, true);
			dataItems[START] = new ItemData(START, 0, Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_BONUS_START), 15000, true);
		}
	}

	/**
	 * Indexes into rectItems, one per laid-out screen element.
	 */
	public final int COMP_ID_BG = 0, COMP_ID_LEFT = 1, COMP_ID_RIGHT = 2,
	COMP_ID_ICON_TABLE_LEFT = 3, COMP_ID_ICON_TABLE_RIGHT = 4,
	COMP_ID_COIN_NUM = 5, COMP_ID_ICONS = 6, COMP_ID_STARS = 7,
	COMP_ID_PRICE_NUM = 8, COMP_ID_PRICE_IMG = 9, COMP_ID_MENU_LIST = 10,
	COMP_ID_TABLE_TOP = 11, COMP_ID_SHOP_COIN = 12, COMP_ID_TEXT_NAME = 13,
	COMP_ID_KEY5 = 14, COMP_ID_RACK = 15, COMP_ID_BUTTON = 16,
	COMP_ID_BONUS_TEXT = 17, COMP_ID_CONSUM_BUY = 18,
	COMP_ID_CONSUM_BUY_TXT = 19, COMP_ID_CONSUM_USE = 20,
	COMP_ID_CONSUM_USE_TXT = 21, COMP_ID_BOBOR_MAIN = 22,
	COMP_ID_COIN_ICON = 23, COMP_ID_MONEY_ICON = 24,
	COMP_ID_MONEY_TXT = 25, COMP_ID_NUMBER_FROM_ALL = 26,
	COMP_ID_BONUS_NEXT_TEXT = 27, COMP_ID_SHOP_NAME = 28,
	TOTAL_COMP_IDS = 29;
	public Rectangle rectItems[] = new Rectangle[TOTAL_COMP_IDS];
	/**
	 * Indexes into sprItems.
	 */
	public final int SPR_ID_LEFT = 1, SPR_ID_RIGHT = 2;
	public final int SPR_ID_ICON_TABLE = 3;
	public final int SPR_ID_ICON_SYMBOLS = 4;
	public final int SPR_ID_ICONS = 5, SPR_ID_KEYS = 7, SPR_ID_RACK = 8,
	SPR_ID_BUTTON_BROWN = 9, SPR_ID_BOBOR_MAIN = 10, SPR_ID_STARS_BROWN = 11,
	SPR_ID_MONEY_ICON = 12, SPR_ID_COIN_VALUE = 13,
	SPR_ID_MONEY = 14, TOTAL_SPR_IDS = 15;
	/**
	 * True until InitShop completes and again after finalize; paintBack draws nothing while it is
	 * set.
	 */
	private boolean finalized = true;
	public SpriteExt sprItems[] = new SpriteExt[TOTAL_SPR_IDS];
	/**
	 * Blink tick counter, advanced by starClip and reset at 2 * BLIK_PERIOD by repaintStart; the
	 * highlight state is drawn when it equals BLIK_PERIOD.
	 */
	int blik = 0;
	public final int BLIK_PERIOD = 40;

	public int coinSelector = 0;
	/**
	 * Buy tag drawn on consumables, centred by its width in InitShop.
	 */
	String buyConsum = "3X";
	private PreparedText preparedBonusText = null;
	private PreparedText preparedBonusTextNext = null;
	StringBuffer sbText = new StringBuffer();
	String shopName;
	String name;
	String level;
	String price;
	String collectCoinString;
	private String[] levelNames;
	private Rectangle rectLevel;
	public Rectangle rectMenu;
	public Rectangle rectPlay;

	int selectUp;
	int selectDown;
	int selectMiddle;
	int scrollCount;
	public int listCountW;
	public int listCountH;
	public int bgCountW;
	public int bgCountH;
	int selectorPart;
	int starGap;
	public boolean startAnimBobor = false;
	private int yTblShift;
	public GFont fontText;
	public GFont fontCoin;
	public GFont fontBigText;
}
