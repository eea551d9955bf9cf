/*
 * Keeps one static cache of game images, sprites, bitmap fonts and text bundles, stored in four
 * public arrays whose slots are addressed by the integer constants declared here. initGraphicsDirs
 * first chooses a resolution folder from the screen width, and initLangDirs chooses a language
 * folder and the sysFont flag; until they run, paths are built from the root folder "/". Each load
 * method maps an index to a file name under that folder, builds the object and stores it only when
 * the slot is still empty. The matching free methods set slots back to null. Bitmap fonts are
 * built from their image's pixel height, which selects a table of per-character widths that lines
 * up position by position with a character map.
 */
package sk.minotra.gigajump;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.gigajump.graphics.GFont;
import sk.minotra.gigajump.text.ResourceBundle;

/**
 * Every member is static, so the whole game shares a single set of caches and folder settings
 * through the class itself and never needs an instance.
 */
public class Resources {
//<editor-fold desc="IMAGES AND GRAPHICS">

    private static String graphicsBaseDir = "/"; //current resources directory
    /**
     * initGraphicsDirs gives this field the same value as graphicsBaseDir in every branch; the
     * loaders here build paths from graphicsBaseDir alone.
     */
    private static String graphicsDisplayDir = "/"; //current resources directory
    //SPLASH
    public static final int IMG_SPLASH = 0;
    public static final int IMG_INLOGIC_LOGO = 1;

    //MAIN MENU
    public static final int IMG_TITLE = 2;
    public static final int IMG_MI_SELECTOR = 3;
    public static final int IMG_FACEBOOK = 4;
    public static final int IMG_LANG_EN = 5;
    public static final int IMG_LANG_DE = 6;
    public static final int IMG_LANG_FR = 7;
    public static final int IMG_LANG_IT = 8;
    public static final int IMG_LANG_ES = 9;
    public static final int IMG_LANG_PT = 10;
    public static final int IMG_LANG_RU = 11;
    public static final int IMG_LANG_SK = 12;

    //BACKGROUNDS
    public static final int IMG_BIGGEST = 31;
    public static final int IMG_BLINK = 25;
    public static final int IMG_BACKGROUND_CROSSBOW = 14;
    public static final int IMG_BACKGROUND_HOME = 15;
    public static final int IMG_BACK_START_1 = 36;
    public static final int IMG_BACK_EDGE_1 = 37;
    public static final int IMG_BACK_BACK_1 = 38;
    public static final int IMG_BACK_END_1 = 39;
    public static final int IMG_BACK_START_2 = 40;
    public static final int IMG_BACK_EDGE_2 = 41;
    public static final int IMG_BACK_BACK_2 = 42;
    public static final int IMG_BACK_END_2 = 43;
    public static final int IMG_BACK_START_3 = 44;
    public static final int IMG_BACK_FACES = 45;
    public static final int IMG_BACK_BACK_3 = 46;
    public static final int IMG_BACK_END_3 = 47;
    public static final int IMG_VAVRIN = 48;
    public static final int IMG_STATUS_BAR = 49;
    public static final int IMG_LUCK = 50;
    public static final int IMG_TABLE_TOP = 51;
    public static final int IMG_SHOP_COIN = 52;
    public static final int IMG_CONSUM_BUY = 53;
    public static final int IMG_CONSUM_USE = 54;
    public static final int IMG_CLOUDS = 55;
    public static final int IMG_PAUSE_GAME = 56;
    public static final int IMG_PLAY = 57;
    public static final int IMG_SCROLL = 58;


    //ITEMS
    public static final int IMG_REVERSE = 13;
    public static final int IMG_SUPERPOWER = 16;
    public static final int IMG_MAGNET = 17;
    public static final int IMG_SHIELD = 18;
    public static final int IMG_LONGEST_JUMP = 19;
    public static final int IMG_ROCKET = 20;
    public static final int IMG_HEAVY = 21;
    public static final int IMG_PARACHUTE = 22;
    public static final int IMG_CRASH = 23;
    public static final int IMG_JUMP = 24;
    public static final int IMG_JUMP_MOVE = 35;
    public static final int IMG_CONTROL = 26;
    public static final int IMG_DIAMOND = 27;
    public static final int IMG_VULCANO = 28;
    public static final int IMG_VULCANO_PART = 29;
    public static final int IMG_VULCANO_PLAYER = 34;
    public static final int IMG_HIDE_BONUS = 30;
    public static final int IMG_SMALLER = 32;
    public static final int IMG_HELICOP = 33;
    /**
     * Sizes resImgs, so it must stay one above the largest IMG_ index, which is 58; adding an
     * image at 59 needs this raised to 60 or loadImage will throw ArrayIndexOutOfBoundsException.
     */
    public static final int TOTAL_IMGS = 59;
    //SPRITES
    public static final int SPR_COAT_MOVE = 0;
    public static final int SPR_COAT_FALL = 1;
    public static final int SPR_TOUCH_ARROW = 2;
    public static final int SPR_SCROLL_ARROWS = 3;
    public static final int SPR_BREAK_AREA = 4;
    public static final int SPR_PLAYER_MOVE = 5;
    public static final int SPR_PLAYER_FALL = 6;
    public static final int SPR_COIN = 7;
    public static final int SPR_BACK_CROSSBOW_BOWL = 8;
    public static final int SPR_JUMP = 9;
    public static final int SPR_FIREBALL = 10;
    public static final int SPR_ROCKET = 11;
    public static final int SPR_SUPER_POWER = 12;
    public static final int SPR_BIGGEST = 13;
    public static final int SPR_SMALLER = 14;
    public static final int SPR_HEAVY = 15;
    public static final int SPR_PARACHUTE = 16;
    public static final int SPR_HELICOP = 17;
    public static final int SPR_VULCANO_PLAYER = 18;
    public static final int SPR_PRESS5 = 19;
    public static final int SPR_MOVE_JUMP_HELP_2 = 20;
    public static final int SPR_MOVE_JUMP_HELP_8 = 21;
    public static final int SPR_STATUS_BNS_BAR = 22;
    public static final int SPR_STATUS_BAR_BURN = 23;
    public static final int SPR_START_ARROW = 24;
    public static final int SPR_START_BOWL_POS1 = 25;
    public static final int SPR_START_BOWL_POS2 = 26;
    public static final int SPR_START_BOWL_POS3 = 27;
    public static final int SPR_ICONS_TABLE = 28;
    public static final int SPR_ICONS_SYMBOLS = 29;
    public static final int SPR_MENU_WOOD = 30;
    public static final int SPR_UPDOWN = 31;
    public static final int SPR_SHOP_ICONS = 32;
    public static final int SPR_MENU_LIST = 33;
    public static final int SPR_KEYS05 = 34;
    public static final int SPR_RACK = 35;
    public static final int SPR_BUTTON_BROWN = 36;
    public static final int SPR_BOBOR_SHOP_MAIN = 37;
    public static final int SPR_PAUSE_ICONS = 38;
    public static final int SPR_SHOP_STARS_BROWN = 39;
    public static final int SPR_MENU_ICONS = 40;
    public static final int SPR_BOBOR_GOOD = 41;
    public static final int SPR_BEAVER_STARS = 42;
    public static final int SPR_STAR_WHITE = 43;
    public static final int SPR_STAR_YELLOW = 44;
    public static final int SPR_SHIELD_CHAR = 45;
    public static final int SPR_TILD = 46;
    /**
     * Sizes resSprs and must stay one above the highest SPR_ index, which is 46.
     */
    public static final int TOTAL_SPRS = 47;
    //GFONTS
    public static final int GFONT_BIG = 0;
    public static final int GFONT_NUMS = 1;
    public static final int GFONT_NUMS_COINS = 2;
    public static final int GFONT_NUMS_SAVE = 3;
    public static final int GFONT_NUMS_SHOP = 4;
    public static final int GFONT_SMALL = 5;
    /**
     * Sizes resGFonts; an index at or above 6 throws when a load or free method accesses the
     * array.
     */
    public static final int TOTAL_GFONTS = 6;
//</editor-fold>
//<editor-fold desc="TEXTS">

    private static String langDir = "/"; //currently selected language
    /**
     * initLangDirs sets this to true only for the code "ru" and to false for every other code,
     * including any code given after "ru".
     */
    public static boolean sysFont; // using font from Canvas or from lang file?
    //MENU TXT
    public static final int TEXT_BONUS_BOOTS = 8;
    public static final int TEXT_BONUS_BOOTS_BASIC = 9;
    public static final int TEXT_BONUS_BOOTS_MIDDLE = 10;
    public static final int TEXT_BONUS_BOOTS_SUPER = 11;
    public static final int TEXT_BONUS_SHIELD = 12;
    public static final int TEXT_BONUS_MAGNET = 16;
    public static final int TEXT_BONUS_HELICOP = 20;
    public static final int TEXT_BONUS_ROCKET = 24;
    public static final int TEXT_BONUS_SUPER_POWER = 28;
    public static final int TEXT_BONUS_BALOON = 32;
    public static final int TEXT_BONUS_PARACHUTE = 36;
    public static final int TEXT_BONUS_SAVE = 40;
    public static final int TEXT_BONUS_LUCK = 44;
    public static final int TEXT_BONUS_START = 48;
    public static final int TEXT_LEVEL1 = 57;
    public static final int TEXT_LEVEL2 = 58;
    public static final int TEXT_LEVEL3 = 59;

    //MISCELL TEXTS
    public static final int TEXT_TOP_SCORE = 55;
    public static final int TEXT_SEND_SCORE = 56;
    public static final int TEXT_SHOP_NAME = 60;


    //MAIN MENU TEXT
    public static final int TEXT_MAIN = 0;
    public static final int TEXT_MAIN_ENABLE_MUSIC = 5;
    public static final int TEXT_MAIN_INSTRUCTIONS = 2;
    public static final int TEXT_REALY_QUIT = 4;
    public static final int TEXT_MAIN_YES = 6;
    public static final int TEXT_MAIN_NO = 7;
    /**
     * Sizes resTexts; with a value of 1, index 0 is the only slot that loadText and freeText can
     * reach.
     */
    public static final int TOTAL_TEXTS = 1;
//</editor-fold>

    //<editor-fold desc="GRAPHICS METHODS">
    public static void initGraphicsDirs(int width, int height) {
        // The first bound the width fits decides the folder, and the height argument is never
        // read; for example, width 300 fails 240, passes 320 and selects "/320x480/". A width
        // above 600 matches no branch, so both fields keep whatever value they already had.
        if (width <= 240) {
            graphicsBaseDir = "/240x320/";
            graphicsDisplayDir = "/240x320/";
        } else if (width <= 320) {
            graphicsBaseDir = "/320x480/";
            graphicsDisplayDir = "/320x480/";
        } else if (width <= 360) {
            graphicsBaseDir = "/360x640/";
            graphicsDisplayDir = "/360x640/";
        } else if (width <= 480) {
            graphicsBaseDir = "/480x800/";
            graphicsDisplayDir = "/480x800/";
        } else if (width <= 600) {
            graphicsBaseDir = "/600x1024/";
            graphicsDisplayDir = "/600x1024/";
        }
    }

    /**
     * Loads a resource image by absolute name and turns any failure into a null return instead of
     * an exception. Because it catches Throwable, an out-of-memory error during decoding is
     * swallowed as well, so callers have to check the result for null.
     */
    public static Image createImage(String imgName) {
        Image img = null;
        try {
            img = Image.createImage(imgName);

        } catch (Throwable e) {
            // Sends the failing path to the game's trace output; the catch keeps a missing file
            // from stopping the caller's loading loop.
            MainCanvas.trace("Kto som:" + imgName);
        }

        // Prints the path for any failure, including a load that returns null without throwing.
        if (img == null) {
            System.out.println(imgName);
        }
        return img;
    }

    /**
     * Divides the image evenly into a grid of equal frames: frame width is the image width divided
     * by slicesX, and frame height is the image height divided by slicesY. For example, a
     * 280-pixel-wide strip cut into 7 slices gives 40-pixel frames.
     */
    public static Sprite createSprite(Image img, int slicesX, int slicesY) {
        Sprite spr = null;
        try {
            // Integer division truncates. If the width is not an exact multiple, such as 282 over
            // 7 giving 40, the MIDP Sprite constructor rejects the frame size, the exception is
            // caught below and the method returns null.
            int sprWidth = img.getWidth() / slicesX;
            int sprHeight = img.getHeight() / slicesY;
            // A null img throws NullPointerException inside this try, so a failed image load also
            // produces a null sprite rather than an exception.
            spr = new Sprite(img, sprWidth, sprHeight);
        } catch (Exception e) {
        }
        // A null result here covers both a missing image and a frame size the Sprite constructor
        // rejected.
        if (spr == null) {
            System.out.println("dajaky sprite som nedostal");

        }
        return spr;
    }

    /*
     * nacitaj   image
     */
    public static void loadImage(int imgIdx) {
        // Builds the path for one image index and caches the decoded image. An index with no case
        // leaves imgPath null, and nothing is loaded.
        String imgPath = null;
        switch (imgIdx) {
            case IMG_CLOUDS:
                imgPath = graphicsBaseDir + "cloud1.png";
                break;
            case IMG_LUCK:
                imgPath = graphicsBaseDir + "stvorlistok.png";
                break;
            case IMG_ROCKET:
                imgPath = graphicsBaseDir + "item5.png";
                break;
            case IMG_TABLE_TOP:
                imgPath = graphicsBaseDir + "table-top.png";
                break;
            case IMG_SHOP_COIN:
                imgPath = graphicsBaseDir + "table-coins.png";
                break;
            case IMG_CONSUM_BUY:
                imgPath = graphicsBaseDir + "shp-consum2.png";
                break;
            case IMG_CONSUM_USE:
                imgPath = graphicsBaseDir + "shp-consum.png";
                break;
            // The splash image and the logo image use one-letter file names and are still resolved
            // under graphicsBaseDir, like every other entry.
            case IMG_SPLASH:
                imgPath = graphicsBaseDir + "s.png";
                break;
            case IMG_INLOGIC_LOGO:
                imgPath = graphicsBaseDir + "l.png";
                break;
            case IMG_CRASH:
                imgPath = graphicsBaseDir + "zatarasa.png";
                break;
            case IMG_TITLE:
                imgPath = graphicsBaseDir + "nadpis1.png";
                break;
            case IMG_MI_SELECTOR:
                imgPath = graphicsBaseDir + "mi_selector.png";
                break;
            case IMG_FACEBOOK:
                imgPath = graphicsBaseDir + "fb.png";
                break;
            case IMG_LANG_EN:
                imgPath = graphicsBaseDir + "lang_en.png";
                break;
            case IMG_LANG_DE:
                imgPath = graphicsBaseDir + "lang_de.png";
                break;
            case IMG_LANG_FR:
                imgPath = graphicsBaseDir + "lang_fr.png";
                break;
            case IMG_LANG_IT:
                imgPath = graphicsBaseDir + "lang_it.png";
                break;
            case IMG_LANG_ES:
                imgPath = graphicsBaseDir + "lang_es.png";
                break;
            case IMG_LANG_PT:
                imgPath = graphicsBaseDir + "lang_pt.png";
                break;
            case IMG_LANG_RU:
                imgPath = graphicsBaseDir + "lang_ru.png";
                break;
            case IMG_LANG_SK:
                imgPath = graphicsBaseDir + "lang_sk.png";
                break;
            case IMG_REVERSE:
                imgPath = graphicsBaseDir + "truhlica.png";
                break;
            case IMG_LONGEST_JUMP:
                imgPath = graphicsBaseDir + "item4.png";
                break;
            case IMG_HEAVY:
                imgPath = graphicsBaseDir + "item6.png";
                break;
            case IMG_PARACHUTE:
                imgPath = graphicsBaseDir + "item7.png";
                break;
            case IMG_CONTROL:
                imgPath = graphicsBaseDir + "item12.png";
                break;
            case IMG_BACKGROUND_CROSSBOW:
                imgPath = graphicsBaseDir + "kusa.png";
                break;
            case IMG_BACKGROUND_HOME:
                imgPath = graphicsBaseDir + "start_backround.png";
                break;
            case IMG_SUPERPOWER:
                imgPath = graphicsBaseDir + "item1.png";
                break;
            case IMG_SHIELD:
                imgPath = graphicsBaseDir + "item3.png";
                break;
            case IMG_MAGNET:
                imgPath = graphicsBaseDir + "item2.png";
                break;
            case IMG_JUMP:
                imgPath = graphicsBaseDir + "jump.png";
                break;
            case IMG_BLINK:
                imgPath = graphicsBaseDir + "item9.png";
                break;
            case IMG_DIAMOND:
                imgPath = graphicsBaseDir + "diamant2.png";
                break;
            case IMG_VULCANO_PART:
                imgPath = graphicsBaseDir + "sopka1.png";
                break;
            case IMG_VULCANO_PLAYER:
                imgPath = graphicsBaseDir + "sopka_cierny.png";
                break;
            case IMG_VULCANO:
                imgPath = graphicsBaseDir + "item13.png";
                break;
            case IMG_HIDE_BONUS:
                imgPath = graphicsBaseDir + "item15.png";
                break;
            case IMG_BIGGEST:
                imgPath = graphicsBaseDir + "item10.png";
                break;
            case IMG_SMALLER:
                imgPath = graphicsBaseDir + "item11.png";
                break;
            case IMG_JUMP_MOVE:
                imgPath = graphicsBaseDir + "move_plosina.png";
                break;
            case IMG_BACK_START_1:
                imgPath = graphicsBaseDir + "stromy1.png";
                break;
            case IMG_HELICOP:
                imgPath = graphicsBaseDir + "item14.png";
                break;
            case IMG_PAUSE_GAME:
                imgPath = graphicsBaseDir + "pause.png";
                break;
            case IMG_BACK_EDGE_1:
                imgPath = graphicsBaseDir + "stromy2.png";
                break;
            case IMG_BACK_BACK_1:
                imgPath = graphicsBaseDir + "skaly1.png";
                break;
            case IMG_BACK_END_1:
                imgPath = graphicsBaseDir + "stromy3.png";
                break;
            case IMG_BACK_START_2:
                imgPath = graphicsBaseDir + "skaly2.png";
                break;
            case IMG_BACK_EDGE_2:
                imgPath = graphicsBaseDir + "skaly3.png";
                break;
            case IMG_BACK_BACK_2:
                imgPath = graphicsBaseDir + "skaly1c.png";
                break;
            case IMG_BACK_END_2:
                imgPath = graphicsBaseDir + "skaly4.png";
                break;
            // This case and IMG_BACK_END_3 point at the same file name, yet each loads it into its
            // own slot as a separate Image.
            case IMG_BACK_START_3:
                imgPath =
                        graphicsBaseDir + "skaly3c.png";
                break;
            case IMG_BACK_FACES:
                imgPath =
                        graphicsBaseDir + "stromy2-tvare.png";
                break;
            case IMG_BACK_BACK_3:
                imgPath =
                        graphicsBaseDir + "back2.png";
                break;
            case IMG_BACK_END_3:
                imgPath =
                        graphicsBaseDir + "skaly3c.png";
                break;
            case IMG_VAVRIN:
                imgPath =
                        graphicsBaseDir + "save_vavrin.png";
                break;
            case IMG_STATUS_BAR:
                imgPath =
                        graphicsBaseDir + "statusbar.png";
                break;
            case IMG_PLAY:
                imgPath =
                        graphicsBaseDir + "menu1-icons1.png";
                break;
            case IMG_SCROLL:
                imgPath =
                        graphicsBaseDir + "shop-scroll2.png";
                break;
        }

        // An image that is already loaded is never replaced, so switching resolution folders needs
        // freeImage first. A failed load stores null, which leaves the slot empty so a later call
        // tries again.
        if (imgPath != null && resImgs[imgIdx] == null) {
            resImgs[imgIdx] = createImage(imgPath);
        }
    }

    /*
     * uvolni image
     */
    public static void freeImage(int imgIdx) {
        // Only drops the cache's reference; memory comes back once no drawing code still holds the
        // same Image.
        resImgs[imgIdx] = null;

    }

    /*
     * nacitaj pole  images
     */
    public static void loadImages(int[] imgsIdx) {
        // Loads the indices in array order. Before each one it sets MainCanvas.screen to 100 plus
        // the position, so the third entry sets 102.
        for (int i = 0; i < imgsIdx.length; i++) {
            MainCanvas.screen = 100 + i;
            loadImage(imgsIdx[i]);
        }
    }

    /*
     * uvolni pole  images
     */
    public static void freeImages(int[] imgsIdx) {
        // Clears each listed slot directly without calling freeImage; an index outside 0 to 58
        // throws ArrayIndexOutOfBoundsException part-way through, leaving the earlier slots
        // already cleared.
        for (int i = 0; i < imgsIdx.length; i++) {
            resImgs[imgsIdx[i]] = null;
        }
    }

    /*
     * uvolni vsetky images
     */
    public static void freeAllImages() {
        // Walks every slot of resImgs, so images loaded on their own and images loaded through
        // loadImages are all released.
        for (int i = 0; i < resImgs.length; i++) {
            if (resImgs[i] != null) {
                resImgs[i] = null;
            }
        }
    }

    /*
     * nacitaj   sprite
     */
    public static void loadSprite(int sprIdx) {
        // Each case sets a file and a grid of columns and rows; the 1-by-1 defaults apply only to
        // an index with no case, and such an index loads nothing because imgPath stays null.
        String imgPath = null;
        int slicesX = 1;
        int slicesY = 1;
        switch (sprIdx) {
            // Four columns by one row gives four frames, numbered 0 to 3 from left to right.
            case SPR_BOBOR_GOOD:
                imgPath = graphicsBaseDir + "shp-bobor2.png";
                slicesX = 4;
                slicesY = 1;
                break;
            case SPR_HELICOP:
                imgPath = graphicsBaseDir + "item14_character_spr.png";
                slicesX = 4;
                slicesY = 1;
                break;
            // This 7-by-1 strip and the 5-by-1 strip of the next case give seven and five frames
            // respectively.
            case SPR_COAT_MOVE:
                imgPath = graphicsBaseDir + "bobor1-plast.png";
                slicesX = 7;
                slicesY = 1;
                break;
            case SPR_COAT_FALL:
                imgPath = graphicsBaseDir + "bobor3-plast.png";
                slicesX = 5;
                slicesY = 1;
                break;
            // A 2-by-2 grid gives four frames, numbered 0 and 1 across the top row and 2 and 3
            // across the bottom row.
            case SPR_TOUCH_ARROW:
                imgPath = graphicsBaseDir + "sipky2.png";
                slicesX = 2;
                slicesY = 2;
                break;
            case SPR_SCROLL_ARROWS:
                imgPath = graphicsBaseDir + "shop-updown.png";
                slicesX = 2;
                slicesY = 2;
                break;
            case SPR_BREAK_AREA:
                imgPath = graphicsBaseDir + "zatarasa2.png";
                slicesX = 2;
                slicesY = 1;
                break;
            case SPR_PLAYER_MOVE:
                imgPath = graphicsBaseDir + "boborMove.png";
                slicesX = 7;
                slicesY = 1;
                break;
            case SPR_PLAYER_FALL:
                imgPath = graphicsBaseDir + "bobor3.png";
                slicesX = 5;
                slicesY = 1;
                break;
            case SPR_COIN:
                imgPath = graphicsBaseDir + "minca.png";
                slicesX = 4;
                slicesY = 1;
                break;
            case SPR_BACK_CROSSBOW_BOWL:
                imgPath = graphicsBaseDir + "start.png";
                slicesX = 4;
                slicesY = 1;
                break;
            case SPR_JUMP:
                imgPath = graphicsBaseDir + "jump2_2.png";
                slicesX = 3;
                slicesY = 1;
                break;
            case SPR_FIREBALL:
                imgPath = graphicsBaseDir + "fireball2.png";
                slicesX = 4;
                slicesY = 1;
                break;

            case SPR_ROCKET:
                imgPath = graphicsBaseDir + "item5_character_spr.png";
                slicesX = 3;
                slicesY = 1;
                break;

            case SPR_SUPER_POWER:
                imgPath = graphicsBaseDir + "item1_character_spr.png";
                slicesX = 4;
                slicesY = 1;
                break;
            case SPR_BIGGEST:
                imgPath = graphicsBaseDir + "item10_character_spr.png";
                slicesX = 4;
                slicesY = 1;
                break;
            case SPR_SMALLER:
                imgPath = graphicsBaseDir + "item11_character_spr.png";
                slicesX = 5;
                slicesY = 1;
                break;

            case SPR_HEAVY:
                imgPath = graphicsBaseDir + "item6_character_spr.png";
                slicesX = 4;
                slicesY = 1;
                break;
            case SPR_PARACHUTE:
                imgPath = graphicsBaseDir + "item7_character_spr.png";
                slicesX = 2;
                slicesY = 1;
                break;
            case SPR_VULCANO_PLAYER:
                imgPath = graphicsBaseDir + "sopka_vybuch.png";
                slicesX = 4;
                slicesY = 1;
                break;
            case SPR_PRESS5:
                imgPath = graphicsBaseDir + "press5.png";
                slicesX = 2;
                slicesY = 1;
                break;
            case SPR_MOVE_JUMP_HELP_2:
                imgPath = graphicsBaseDir + "move_2spr.png";
                slicesX = 3;
                slicesY = 1;
                break;
            case SPR_MOVE_JUMP_HELP_8:
                imgPath = graphicsBaseDir + "move_8spr.png";
                slicesX = 3;
                slicesY = 1;
                break;
            // One column by two rows, so the frames are stacked vertically and each frame is half
            // the image height.
            case SPR_STATUS_BNS_BAR:
                imgPath = graphicsBaseDir + "status_bns_bar.png";
                slicesX = 1;
                slicesY = 2;
                break;
            case SPR_STATUS_BAR_BURN:
                imgPath = graphicsBaseDir + "status_bns_burn.png";
                slicesX = 3;
                slicesY = 1;
                break;
            case SPR_START_ARROW:
                imgPath = graphicsBaseDir + "start_sipky.png";
                slicesX = 2;
                slicesY = 1;
                break;
            case SPR_START_BOWL_POS1:
                imgPath = graphicsBaseDir + "start2-1.png";
                slicesX = 3;
                slicesY = 1;
                break;
            case SPR_START_BOWL_POS2:
                imgPath = graphicsBaseDir + "start2-2.png";
                slicesX = 3;
                slicesY = 1;
                break;
            case SPR_START_BOWL_POS3:
                imgPath = graphicsBaseDir + "start2-3.png";
                slicesX = 3;
                slicesY = 1;
                break;
            case SPR_ICONS_TABLE:
                imgPath = graphicsBaseDir + "icons_back.png";
                slicesX = 2;
                slicesY = 1;
                break;
            case SPR_ICONS_SYMBOLS:
                imgPath = graphicsBaseDir + "icons_symbols.png";
                slicesX = 9;
                slicesY = 1;
                break;
            case SPR_STAR_WHITE:
                imgPath = graphicsBaseDir + "hviezda_spr.png";
                slicesX = 2;
                slicesY = 1;
                break;
            case SPR_STAR_YELLOW:
                imgPath = graphicsBaseDir + "hviezda_zlta.png";
                slicesX = 2;
                slicesY = 1;
                break;

            // A 3-by-3 grid gives nine frames; SPR_MENU_LIST and SPR_BUTTON_BROWN below use the
            // same grid.
            case SPR_MENU_WOOD:
                imgPath = graphicsBaseDir + "table-wood.png";
                slicesX = 3;
                slicesY = 3;
                break;
            case SPR_UPDOWN:
                imgPath = graphicsBaseDir + "shp-sipky.png";
                slicesX = 2;
                slicesY = 1;
                break;
            // Eleven columns, so frame width is the image width divided by 11; the image must be
            // an exact multiple of 11 pixels wide or the sprite will be null.
            case SPR_SHOP_ICONS:
                imgPath = graphicsBaseDir + "shop-icons.png";
                slicesX = 11;
                slicesY = 1;
                break;
            case SPR_MENU_LIST:
                imgPath = graphicsBaseDir + "table-paper.png";
                slicesX = 3;
                slicesY = 3;
                break;

            case SPR_KEYS05:
                imgPath = graphicsBaseDir + "shp-iconumbers.png";
                slicesX = 2;
                slicesY = 1;
                break;
            case SPR_RACK:
                imgPath = graphicsBaseDir + "shp-buytab2.png";
                slicesX = 2;
                slicesY = 1;
                break;
            case SPR_BUTTON_BROWN:
                imgPath = graphicsBaseDir + "shp-buytab1a.png";
                slicesX = 3;
                slicesY = 3;
                break;
            case SPR_BOBOR_SHOP_MAIN:
                imgPath = graphicsBaseDir + "shp-bobor1.png";
                slicesX = 9;
                slicesY = 1;
                break;
            case SPR_PAUSE_ICONS:
                imgPath = graphicsBaseDir + "menu2-icons.png";
                slicesX = 3;
                slicesY = 1;
                break;
            case SPR_SHOP_STARS_BROWN:
                imgPath = graphicsBaseDir + "shp-stars2.png";
                slicesX = 2;
                slicesY = 1;
                break;
            case SPR_MENU_ICONS:
                imgPath = graphicsBaseDir + "menu1-icons2.png";
                slicesX = 3;
                slicesY = 1;
                break;
            case SPR_SHIELD_CHAR:
                imgPath = graphicsBaseDir + "item3_character_spr.png";
                slicesX = 2;
                slicesY = 1;
                break;
            case SPR_TILD:
                imgPath = graphicsBaseDir + "otac.png";
                slicesX = 5;
                slicesY = 1;
                break;
            case SPR_BEAVER_STARS:
                imgPath = graphicsBaseDir + "endscreen.png";
                slicesX = 3;
                slicesY = 1;
                break;
        }

        // The source image goes only into the new Sprite and never into resImgs, so freeing the
        // sprite releases it and loading the same file through loadImage decodes a second copy.
        if (imgPath != null && resSprs[sprIdx] == null) {
            Image tmpImg = createImage(imgPath);
            resSprs[sprIdx] = createSprite(tmpImg, slicesX, slicesY);
            // This catches both a missing file and a grid that does not divide the image evenly,
            // and it adds the path to the message that createSprite already printed.
            if (resSprs[sprIdx] == null) {
                MainCanvas.trace("can't create sprite" + imgPath);
            }
        }
    }

    /*
     * uvolni sprite
     */
    public static void freeSprite(int sprIdx) {
        // Clearing the slot lets a later loadSprite rebuild the sprite, for example from a
        // different resolution folder.
        resSprs[sprIdx] = null;
    }

    /*
     * nacitaj pole  sprites
     */
    public static void loadSprites(int[] sprsIdx) {
        // Unlike loadImages, this loop does not update MainCanvas.screen.
        for (int i = 0; i < sprsIdx.length; i++) {
            loadSprite(sprsIdx[i]);
        }
    }

    /*
     * uvolni pole  sprites
     */
    public static void freeSprites(int[] sprsIdx) {
        // An index at or above 47 throws ArrayIndexOutOfBoundsException after the earlier slots
        // have already been cleared.
        for (int i = 0; i < sprsIdx.length; i++) {
            resSprs[sprsIdx[i]] = null;
        }
    }

    /*
     * uvolni vsetky sprites
     */
    public static void freeAllSprites() {
        // Resets every slot, so every sprite index reloads on its next request.
        for (int i = 0; i < resSprs.length; i++) {
            if (resSprs[i] != null) {
                resSprs[i] = null;
            }
        }
    }

    /*
     * vytvor velky font
     */
    private static GFont createGFontBig(Image gFontImg) {
        //mapovanie znakov
        char[] fontChars = {'A', 'Æ', 'B', 'C', 'Œ', 'D', 'E', 'F', 'G', 'H',
            'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R',
            'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z',
            'Á', 'À', 'Ä', 'Å', 'Â', 'Ã', 'Ç', 'Č', 'Ď', 'É', 'È', 'Ë', 'Ê', 'Í', 'Ì', 'Ï', 'Î', 'Ľ',
            'Ñ', 'Ň', 'Ó', 'Ò', 'Ö', 'Ô', 'Õ', 'Ù', 'Ú', 'Ü', 'Û', 'Ý', 'Ů', 'Ŕ', 'Ř', 'Š', 'Ś', 'Ť', 'Ž',
            '$', '#', '&', '*', '@', '\\', '\u20ac', '[', '(', '{', '}', ')', ']', '|', '%', '<', '>', '+', '=',
            '#', '.', ',', ':', ';', '\'', '!', '?', '-', '_', '÷', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '¡','¿', 'ß', 'Ð', ' '};
        //sirky jednotlivych znakov
        short[] fontCharsWidth = null;
        // Two pixels of spacing go between glyphs for every height except 15, which switches to
        // one pixel. The image height selects a width table whose Nth entry is the pixel width of
        // the Nth character in fontChars.
        short spaceBetweenChars = 2;
        // Each case matches the pixel height of one resolution folder's big-font bitmap, so the
        // font image chosen by initGraphicsDirs also chooses its widths.
        switch (gFontImg.getHeight()) {
            // For example, at height 44 the first entry, 19, is the width of 'A', and the second,
            // 29, is the width of 'Æ'.
            case 44:
                fontCharsWidth = new short[]{
                    19, 29, 21, 16, 35, 19, 17, 20, 18, 21, 8, 17, 22, 18, 21, 20, 19, 18, 21,
                    20, 18, 19, 18, 20, 23, 19, 16, 22, 17, 18, 18, 18, 18, 18, 17, 16, 19, 17, 16, 16, 16, 14, 14,
                    15, 14, 18, 20, 20, 20, 20, 20, 20, 20, 18, 18, 17, 18, 17, 18, 19, 19, 19, 19, 19, 21, 18, 26,
                    21, 18, 25, 19, 22, 15, 11, 14, 14, 12, 15, 6, 24, 21, 21, 21, 11, 26, 7, 9, 7, 8, 7, 8, 18, 13,
                    16, 15, 18, 12, 17, 19, 20, 20, 18, 19, 20, 21, 8, 18, 38, 20, 19
                };
                break;
            case 35:
                fontCharsWidth = new short[]{
                    15, 22, 16, 13, 27, 15, 13, 15, 14, 17, 7, 13, 17, 14, 16, 15, 15, 14, 16, 16, 15, 15, 14, 15, 18, 16, 13, 17, 14, 13, 13, 14, 13, 13, 13, 13, 15, 13, 13, 13, 13, 12, 11, 12, 11, 14, 15, 15, 15, 15, 16, 15, 16, 14, 14, 13, 14, 13, 14, 16, 16, 15, 15, 15, 17, 14, 20, 16, 13, 20, 15, 17, 12, 9, 11, 12, 10, 12, 6, 20, 16, 15, 16, 10, 20, 7, 7, 6, 7, 5, 7, 15, 10, 13, 11, 14, 9, 13, 15, 15, 16, 14, 16, 17, 16, 7, 15, 29, 15, 15
                };
                break;
            case 20:
                fontCharsWidth = new short[]{
                    11, 15, 10, 9, 14, 10, 9, 10, 10, 12, 5, 10, 12, 9, 11, 11, 10, 10, 11, 10, 10, 11, 10, 11, 13, 11, 9, 11, 10, 9, 10, 9, 9, 9, 9, 9, 10, 9, 9, 9, 9, 9, 9, 9, 9, 9, 11, 11, 10, 10, 11, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 11, 12, 9, 15, 12, 10, 14, 10, 12, 9, 7, 9, 9, 7, 9, 5, 13, 11, 11, 11, 7, 15, 5, 5, 5, 5, 4, 5, 11, 8, 9, 8, 10, 7, 10, 11, 10, 11, 11, 12, 12, 11, 5, 10, 19, 11, 10
                };
                break;
            case 17:
                fontCharsWidth = new short[]{
                    8, 12, 9, 8, 15, 9, 7, 10, 8, 9, 4, 8, 10, 9, 10, 9, 8, 8, 9, 8, 8, 9, 8,
                    9, 10, 9, 8, 10, 8, 8, 8, 8, 8, 8, 8, 8, 9, 7, 7, 7, 7, 7, 7, 6, 7, 9, 9, 9, 8, 8, 9, 8, 8, 8,
                    8, 8, 8, 8, 8, 8, 8, 8, 8, 9, 10, 7, 11, 10, 8, 11, 9, 10, 8, 6, 6, 8, 6, 8, 4, 11, 9, 9, 10, 5,
                    11, 4, 4, 4, 4, 3, 4, 8, 6, 7, 6, 7, 5, 8, 9, 8, 10, 8, 9, 9, 9, 4, 9, 15, 9, 8
                };
                break;
            case 15:
                spaceBetweenChars = 1;
                fontCharsWidth = new short[]{
                    7, 9, 8, 7, 11, 7, 6, 7, 7, 8, 3, 7, 8, 7, 8, 7, 7, 7, 8, 8, 7, 7, 7, 7, 8,
                    7, 6, 8, 7, 7, 7, 6, 7, 7, 6, 7, 7, 6, 6, 6, 6, 6, 6, 6, 6, 8, 7, 7, 7, 7, 7, 7, 7, 6, 6, 6, 6,
                    6, 7, 8, 8, 7, 7, 7, 8, 6, 10, 8, 6, 9, 7, 8, 6, 5, 6, 7, 5, 6, 3, 9, 8, 7, 8, 5, 10, 4, 4, 4,
                    3, 4, 4, 7, 5, 6, 6, 7, 5, 7, 8, 7, 7, 7, 7, 8, 8, 4, 6, 13, 7, 7
                };
                break;
        }
        // The final argument is the width of the first glyph, 'A', taken from the selected table.
        return new GFont(gFontImg, fontChars, fontCharsWidth, spaceBetweenChars, fontCharsWidth[0]);
    }

    /*
     * vytvor maly font
     */
    private static GFont createGFontSmall(Image gFontImg) {
        //mapovanie znakov
        char[] fontChars = {'A', 'Æ', 'B', 'C', 'D', 'Đ', 'E', 'F', 'G', 'H',
            'I', 'J', 'K', 'L', 'M', 'N', 'O', 'Ø', 'P', 'Þ',
            'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z',
            'Á', 'À', 'Ä', 'Å', 'Â', 'Ã', 'Ç', 'Č', 'Ď', 'É', 'È', 'Ë', 'Ê', 'Í', 'Ì', 'Ï', 'Î', 'Ľ',
            'Ñ', 'Ň', 'Ó', 'Ò', 'Ö', 'Ô', 'Õ', 'Ř', 'Š', 'Ť', 'Ů', 'Ú', 'Ù', 'Ü', 'Ý', 'Ÿ', 'Ž',
            'a', 'æ', 'b', 'c', 'd', 'đ', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'ø', 'p', 'þ',
            'q', 'r', 's', 'ß', 't', 'u', 'v', 'w', 'x', 'y', 'z',
            'á', 'à', 'ä', 'å', 'â', 'ã', 'ç', 'č', 'ď', 'é', 'è', 'ë', 'ê', 'í', 'ì', 'ï', 'î', 'ľ',
            'ñ', 'ň', 'ó', 'ò', 'ö', 'ô', 'õ', 'ř', 'š', 'ť', 'ů', 'ú', 'ù', 'ü', 'ý', 'ÿ', 'ž',
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            '$', '¢', '£', '¥', '¤', '#', '&',
            '§', '*', '†', '‡', '¶', '@', '\\',
            '•', '«', '‹', '›', '»', '€', '®', '©', '™',
            '[', '(', '{', '}', ')', ']', '|', '¼', '½', '¾',
            '%', '‰', '¹', '²', '³', '°', 'º', 'µ',
            '<', '>', '+', '±', '=', '~', '÷', '-', ',', '.',
            ':', ';', '!', '?', '¡', '¿', '_', '–', '\'', ' '
        };
        //sirky jednotlivych znakov
        short[] fontCharsWidth = null;
        // Uses one pixel of spacing at every height; heights 29, 22, 16 and 13 each have their own
        // width table in the same order as fontChars.
        short spaceBetweenChars = 1;
        switch (gFontImg.getHeight()) {
            // At height 29, 'A' is 15 pixels wide and 'I' is 2 pixels wide, the narrowest letter
            // entry in this table.
            case 29:
                fontCharsWidth = new short[]{15, 23, 13, 15, 14, 16, 13, 12, 16, 13, 2, 9, 14, 10, 15, 13, 17, 17, 13,
                    13, 17, 14, 14, 14, 13, 15, 23, 15, 16, 14, 15, 15, 15, 15, 15, 15, 15, 15, 14, 12, 13, 13, 13,
                    4, 4, 6, 6, 10, 13, 13, 17, 17, 18, 17, 17, 14, 14, 14, 13, 13, 13, 13, 16, 16, 14, 11, 20, 11,
                    10, 11, 13, 11, 7, 12, 10, 2, 5, 10, 2, 16, 10, 11, 11, 11, 11, 10, 6, 10, 12, 7, 10, 11, 17,
                    11, 10, 10, 11, 11, 11, 11, 11, 11, 10, 10, 14, 11, 11, 11, 11, 4, 4, 6, 6, 5, 10, 10, 11, 11,
                    11, 11, 11, 6, 10, 9, 10, 10, 10, 10, 10, 9, 10, 11, 6, 11, 11, 11, 11, 11, 11, 11, 11, 11, 10,
                    12, 13, 12, 13, 14, 11, 7, 12, 12, 13, 22, 7, 6, 9, 5, 5, 9, 13, 18, 18, 20, 4, 6, 6, 6, 6, 4,
                    2, 19, 18, 19, 19, 24, 5, 7, 7, 7, 7, 10, 11, 11, 12, 12, 11, 13, 11, 7, 2, 2, 2, 2, 2, 11, 2,
                    11, 14, 13, 2, 7};
                break;
            case 22:
                fontCharsWidth = new short[]{11, 17, 10, 11, 11, 12, 10, 10, 12, 11, 2, 7, 10, 8, 13, 11, 12, 12, 10,
                    10, 12, 12, 10, 10, 11, 11, 17, 11, 11, 10, 11, 11, 11, 11, 11, 11, 11, 11, 11, 10, 10, 10, 10,
                    3, 3, 6, 6, 8, 11, 11, 12, 12, 12, 12, 12, 12, 10, 10, 11, 11, 11, 11, 12, 12, 11, 8, 15, 8, 7,
                    8, 10, 8, 6, 8, 8, 2, 5, 8, 2, 12, 8, 8, 8, 8, 8, 8, 5, 7, 9, 4, 8, 9, 13, 8, 9, 8, 8, 8, 8, 8,
                    8, 8, 7, 7, 11, 8, 8, 8, 8, 3, 3, 6, 6, 5, 8, 8, 8, 8, 8, 8, 8, 6, 7, 6, 8, 8, 8, 8, 9, 9, 8, 8,
                    5, 8, 8, 9, 8, 8, 8, 8, 8, 9, 8, 9, 10, 7, 11, 11, 7, 5, 10, 10, 10, 17, 7, 5, 9, 6, 5, 9, 9,
                    13, 13, 13, 4, 6, 6, 6, 6, 4, 2, 13, 14, 15, 14, 17, 2, 5, 5, 5, 7, 8, 9, 9, 10, 10, 9, 11, 9,
                    5, 2, 2, 2, 2, 2, 8, 2, 9, 10, 10, 2, 5};
                break;
            case 16:
                fontCharsWidth = new short[]{7, 11, 6, 7, 7, 8, 6, 5, 7, 7, 1, 5, 7, 6, 7, 7, 7, 7, 6, 6, 7, 7, 6, 7, 7,
                    7, 11, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 6, 6, 6, 6, 2, 2, 3, 3, 5, 7, 7, 7, 7, 7, 7, 7, 7, 6,
                    7, 7, 7, 7, 7, 7, 7, 7, 5, 9, 5, 4, 5, 6, 5, 4, 5, 5, 1, 2, 5, 1, 9, 5, 5, 5, 5, 5, 5, 3, 5, 6,
                    3, 5, 5, 9, 5, 5, 5, 5, 5, 5, 5, 5, 5, 4, 4, 7, 5, 5, 5, 5, 2, 2, 3, 3, 3, 5, 5, 5, 5, 5, 5, 5,
                    3, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 3, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 6, 7, 5, 7, 7, 6, 5, 5, 5, 6,
                    11, 3, 3, 5, 3, 3, 5, 7, 9, 9, 11, 2, 3, 3, 3, 3, 2, 1, 9, 9, 10, 9, 11, 2, 4, 4, 3, 4, 5, 5, 5,
                    5, 5, 6, 6, 5, 4, 1, 1, 1, 1, 1, 5, 1, 5, 7, 6, 1, 3};
                break;
            case 13:
                fontCharsWidth = new short[]{7, 9, 4, 5, 5, 6, 4, 5, 5, 5, 1, 4, 5, 4, 7, 5, 5, 5, 4, 5, 5, 5, 4, 5, 5,
                    7, 9, 5, 5, 7, 6, 7, 7, 7, 7, 7, 5, 5, 5, 5, 5, 5, 5, 2, 2, 3, 3, 3, 5, 5, 5, 5, 5, 5, 5, 5, 5,
                    5, 5, 5, 5, 5, 5, 5, 6, 4, 7, 4, 4, 4, 5, 4, 3, 4, 4, 1, 2, 4, 1, 7, 4, 4, 4, 4, 4, 4, 3, 4, 4,
                    3, 4, 5, 5, 4, 5, 3, 4, 4, 4, 4, 4, 4, 4, 4, 6, 4, 4, 4, 4, 2, 2, 3, 3, 3, 4, 4, 4, 4, 4, 4, 4,
                    3, 4, 4, 4, 4, 4, 4, 5, 4, 5, 5, 2, 4, 4, 5, 4, 4, 4, 4, 4, 5, 4, 5, 5, 4, 4, 6, 4, 3, 5, 5, 5,
                    8, 3, 2, 4, 2, 2, 4, 6, 7, 7, 8, 2, 3, 3, 3, 3, 2, 1, 6, 7, 7, 6, 9, 2, 3, 3, 3, 3, 4, 3, 3, 5,
                    5, 4, 5, 5, 2, 1, 1, 1, 1, 1, 5, 1, 4, 5, 5, 1, 3};
                break;
        }
        // As with the big font, the width of 'A' is passed as the final argument.
        return new GFont(gFontImg, fontChars, fontCharsWidth, spaceBetweenChars,
                fontCharsWidth[0]);
    }

    /*
     * vytvor font pre informativne cisla
     */
    private static GFont createGFontNums(Image gFontImg) {
        //mapovanie znakov
        char[] fontChars = {'0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9'
        };
        //sirky jednotlivych znakov
        short[] fontCharsWidth;
        // Maps only the ten digits. Spacing is 0 except at height 5, where the narrow 1- to
        // 3-pixel digits get 1 pixel between them. GFONT_NUMS and GFONT_NUMS_COINS both use this
        // builder with different image files.
        short spaceBetweenChars = 0;
        switch (gFontImg.getHeight()) {
            // At height 17, for example, '0' is 13 pixels wide and '1' is 10.
            case 17:
                fontCharsWidth = new short[]{13, 10, 13, 12, 14, 12, 13, 11,
                    14, 13
                };
                break;
            case 12:
                fontCharsWidth = new short[]{9, 6, 7, 9, 9, 8, 7, 8, 9, 9};
                break;
            case 8:
                fontCharsWidth = new short[]{6, 4, 5, 6, 6, 5, 5, 5, 6, 6};
                break;
            case 6:
                fontCharsWidth = new short[]{5, 3, 4, 5, 5, 5, 5, 4, 4, 5};
                break;
            case 5:
                spaceBetweenChars = 1;
                fontCharsWidth = new short[]{3, 1, 2, 2, 3, 2, 3, 2, 3, 3};
                break;
            // Any height not listed here takes this table.
            default:
                fontCharsWidth = new short[]{14, 20, 20, 22, 20, 21, 21, 21,
                    21, 20, 35, 27
                };
                break;
        }
        return new GFont(gFontImg, fontChars, fontCharsWidth, spaceBetweenChars,
                fontCharsWidth[0]);
    }

    /*
     * vytvor font pre informativne cisla
     */
    private static GFont createGFontSaveNums(Image gFontImg) {
        //mapovanie znakov
        char[] fontChars = {'0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', '*'
        };
        //sirky jednotlivych znakov
        short[] fontCharsWidth;
        // Adds '*' as an eleventh glyph after the digits; at height 47 it is the widest glyph, at
        // 49 pixels. Spacing becomes 1 pixel only at height 13.
        short spaceBetweenChars = 0;
        switch (gFontImg.getHeight()) {
            case 47:
                fontCharsWidth = new short[]{35, 26, 32, 33, 36, 32, 33, 35,
                    34, 34, 49
                };
                break;
            case 35:
                fontCharsWidth = new short[]{26, 18, 23, 25, 26, 24, 24, 24,
                    24, 25, 37
                };
                break;
            case 23:
                fontCharsWidth = new short[]{17, 13, 17, 16, 18, 16, 16, 15,
                    17, 17, 24
                };
                break;
            case 17:
                fontCharsWidth = new short[]{13, 10, 12, 12, 12, 12, 12, 11,
                    12, 12, 18
                };
                break;
            case 13:
                spaceBetweenChars = 1;
                fontCharsWidth = new short[]{10, 7, 9, 8, 10, 9, 9, 9, 9, 10,
                    13
                };
                break;
            default:
                fontCharsWidth = new short[]{14, 20, 20, 22, 20, 21, 21, 21,
                    21, 20, 35, 27
                };
                break;
        }
        return new GFont(gFontImg, fontChars, fontCharsWidth, spaceBetweenChars,
                fontCharsWidth[0]);
    }

    /*
     * vytvor font pre shop
     */
    private static GFont createGFontShopNums(Image gFontImg) {
        //mapovanie znakov
        char[] fontChars = {'0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'X', ','
        };
        //sirky jednotlivych znakov
        short[] fontCharsWidth;
       // The twelve glyphs are the digits followed by 'X' and ','; for example, at height 35 'X'
       // is 24 pixels wide and ',' is 11. Spacing becomes 1 pixel only at height 9.
       short spaceBetweenChars = 0;
        switch (gFontImg.getHeight()) {
            case 35:
                fontCharsWidth = new short[]{22, 15, 21, 24, 23, 24, 24 ,25, 26, 25,24,11
                };
                break;
            case 23:
                fontCharsWidth = new short[]{14, 10, 15, 16, 15, 16, 16 ,17, 18, 16,17,6
                };
                break;
            case 15:
                fontCharsWidth = new short[]{10, 7, 10, 11, 10, 11, 11 ,12, 12, 11,11,4
                };
                break;
            case 11:
                fontCharsWidth = new short[]{7, 6, 9, 9, 8, 8, 9, 9, 10, 9,12,3
                };
                break;
            case 9:
                spaceBetweenChars = 1;
                fontCharsWidth = new short[]{5, 4, 6, 6, 5, 6, 6, 6, 7, 7,6,3
                };
                break;

            default:
                fontCharsWidth = new short[]{14, 20, 20, 22, 20, 21, 21,
                    21, 21, 20, 35, 27
                };
                break;
        }
        return new GFont(gFontImg, fontChars, fontCharsWidth, spaceBetweenChars,
                fontCharsWidth[0]);
    }

    /*
     * nacitaj gfont
     */
    public static void loadGFont(int gFontIdx) {
        // A font that is already cached is kept, so a new resolution folder only takes effect
        // after freeGFont.
        if (resGFonts[gFontIdx] == null) {
            Image gFontImg;
            switch (gFontIdx) {
                // Each case pairs a file with the builder whose character map matches that bitmap;
                // a failed image load leaves the slot null so a later call tries again.
                case GFONT_BIG:
                    gFontImg = createImage(graphicsBaseDir + "fontBig.png");
                    if (gFontImg != null) {
                        resGFonts[gFontIdx] = createGFontBig(gFontImg);
                    }
                    break;
                case GFONT_NUMS:
                    gFontImg = createImage(graphicsBaseDir + "statusbar_num.png");
                    if (gFontImg != null) {
                        resGFonts[gFontIdx] = createGFontNums(gFontImg);
                    }
                    break;
                // Uses the same digit map and width tables as GFONT_NUMS; only the image file
                // differs, so both bitmaps have to share the heights and glyph widths listed in
                // createGFontNums.
                case GFONT_NUMS_COINS:
                    gFontImg = createImage(graphicsBaseDir + "statusbar_num_money.png");
                    if (gFontImg != null) {
                        resGFonts[gFontIdx] = createGFontNums(gFontImg);
                    }
                    break;
                case GFONT_NUMS_SAVE:
                    gFontImg = createImage(graphicsBaseDir + "save_numbers.png");
                    if (gFontImg != null) {
                        resGFonts[gFontIdx] = createGFontSaveNums(gFontImg);
                    }
                    break;
                case GFONT_NUMS_SHOP:
                    gFontImg = createImage(graphicsBaseDir+"fontShop.png");
                    if (gFontImg != null) {
                        resGFonts[gFontIdx] = createGFontShopNums(gFontImg);
                    }
                    break;
                case GFONT_SMALL:
                    gFontImg = createImage(graphicsBaseDir+"fontSmall.png");
                    if (gFontImg != null) {
                        resGFonts[gFontIdx] = createGFontSmall(gFontImg);
                    }
                    break;
            }
        }
    }

    /*
     * uvolni gfont
     */
    public static void freeGFont(int gFontIdx) {
        // Clears the slot so the next loadGFont decodes the image again and rebuilds the font.
        resGFonts[gFontIdx] = null;
    }

    /*
     * nacitaj pole gfonts
     */
    public static void loadGFonts(int[] gFontsIdx) {
        // Loads in array order; indices that are already cached are skipped inside loadGFont.
        for (int i = 0; i < gFontsIdx.length; i++) {
            loadGFont(gFontsIdx[i]);
        }
    }

    /*
     * uvolni pole gfonts
     */
    public static void freeGFonts(int[] gFontsIdx) {
        // Nulls the listed slots directly; an index at or above 6 throws after the earlier ones
        // have been cleared.
        for (int i = 0; i < gFontsIdx.length; i++) {
            resGFonts[gFontsIdx[i]] = null;
        }
    }

    /*
     * uvolni vysetky gfonts
     */
    public static void freeAllGFonts() {
        // Clears every font slot, so each font is rebuilt on its next load.
        for (int i = 0; i < resGFonts.length; i++) {
            if (resGFonts[i] != null) {
                resGFonts[i] = null;

            }
        }
    }
    //</editor-fold>
    //<editor-fold desc="TEXT METHODS">

    public static void initLangDirs(String langCode) {
        // Given "de", for example, the prefix becomes "/lang/de/". The literal-first equals call
        // below does not throw for a null code; a null code makes this prefix "/lang/null/".
        langDir = "/lang/" + langCode + "/";
        // Both branches assign sysFont, so the flag always reflects the most recent language code.
        if ("ru".equals(langCode)) {
            sysFont = true;
        } else {
            sysFont = false;
        }        
    }

    /*
     * nacitaj text
     */
    public static void loadText(int textIdx) {
        // Only TEXT_MAIN maps to a file, "m.csr" inside the language folder.
        String textPath = null;
        switch (textIdx) {
            case TEXT_MAIN:
                textPath = langDir + "m.csr";
                break;
        }
        // Unlike the image, sprite and font loaders, this always builds a new bundle and
        // overwrites the slot, so calling it after initLangDirs switches the language without
        // calling freeText first.
        resTexts[textIdx] = new ResourceBundle(GigaJumpMidlet.singleton, textPath);
    }

    /*
     * uvolni text
     */
    public static void freeText(int textIdx) {
        // Drops the bundle reference; text is not reachable through resTexts again until loadText
        // runs.
        resTexts[textIdx] = null;
    }
//</editor-fold>
    //<editor-fold desc="COMMON VARIABLES">
    public static Image[] resImgs = new Image[TOTAL_IMGS];
    public static Sprite[] resSprs = new Sprite[TOTAL_SPRS];
    public static GFont[] resGFonts = new GFont[TOTAL_GFONTS];
    public static ResourceBundle[] resTexts = new ResourceBundle[TOTAL_TEXTS];
//</editor-fold>
}
