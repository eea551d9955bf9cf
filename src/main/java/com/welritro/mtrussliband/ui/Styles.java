/*
 * Holds the library's look and text as mutable static fields that the menu item classes read when
 * they build a view or, for fonts, when they are constructed, so a change affects only views and
 * items made afterwards. Alignment and menu-type settings hold one of the ALIGN or STYLE_TYPE
 * constants and are compared with ==. Colors are packed ARGB ints from android.graphics.Color, and
 * font settings name asset paths. STYLE_MENU_LINK_ALT picks the plain-text look for link rows in
 * StyledMenuItem, and STYLE_MENU_SEL_ICON, when set, is drawn beside a selected styled entry.
 */
package com.welritro.mtrussliband.ui;

import android.graphics.Bitmap;
import android.graphics.Color;

public class Styles
{
	
	
	/****************************** GAME SETTINGS ************************************/
	
	public static boolean STYLE_DISPLAY_GAMEICON = true;
	public static boolean IS_GAME_MTRUSS_CONTROLLED = false;
	
	/**
	 * Whether the payment confirmation is sent by sms.
	 */
	
	public static boolean MTRUSS_SEND_PAYMENT_CONFIRM_BY_SMS = false;
	public static boolean STYLE_MENU_SHOW_EXIT = true;
	public static boolean ANDROID_CONNECTION_FORCE_DATA = false;


	/**
	 * If set, invalid network items are displayed as well.
	 */
	public static boolean STYLE_DISPLAY_INVALID_NETWORK_ITEMS = false;

	/************************************************************************************************/
	
	
	/****************************** UI SETTINGS ******************************************/
	public static int ALIGN_LEFT = 1;
	/**
	 * These numbers matter only by being distinct; OptionItem leaves default gravity for any other
	 * value, while StyledMenuItem centers it.
	 */
	public static int ALIGN_CENTER = 2;
	public static int ALIGN_RIGHT = 3;
	
	public static int STYLE_TYPE_LIST = 1;
	/**
	 * The item classes test only for STYLE_TYPE_BUTTON, so any other value of STYLE_MENU,
	 * including STYLE_TYPE_LIST, gives the list look.
	 */
	public static int STYLE_TYPE_BUTTON = 2;
	
	//Splash Screen Color
	public static int STYLE_SPLASH_COLOR_BACKGROUND = Color.WHITE;
	
	//Menu Button Spacing
	public static int STYLE_HEIGHT_BUTTON_SPACING = 8;
	
	//App Colors
	public static int STYLE_COLOR_BACKGROUND = Color.argb(0xFF, 0x00, 0x00, 0x00);
	
	//Header Image Background Color
	public static int STYLE_HEADERIMG_BACKGROUND_COLOR = Color.BLACK;
	/**
	 * Static fields initialize in textual order, so this can use ALIGN_CENTER by name only because
	 * the constants are declared above it.
	 */
	public static int STYLE_HEADERIMG_ALIGN = ALIGN_CENTER;
	
	public static int STYLE_GAMEICON_BACKGROUND_COLOR = Color.BLACK; 
	public static int STYLE_GAMEICON_TEXT_COLOR = Color.argb(0xFF, 0x5E, 0x8B, 0x3A);  
	
	//Options Box Colors
	public static int STYLE_OPTIONBOX_BACKGROUND_COLOR = Color.argb(0xFF, 0x5E, 0x8B, 0x3A);
	public static int STYLE_OPTIONBOX_TEXT_COLOR = Color.LTGRAY;
	/**
	 * Read by OptionItem.createView for its text gravity.
	 */
	public static int STYLE_OPTIONBOX_TEXT_ALIGN = ALIGN_CENTER;
	/**
	 * Asset path passed to Typeface.createFromAsset in the OptionItem constructor.
	 */
	public static String STYLE_OPTIONBOX_TEXT_FONT = "";

	//Menu Type - List or Button
	public static int STYLE_MENU = STYLE_TYPE_BUTTON;
	
	//Menu Button Colors
	public static int STYLE_MENU_BACKGROUND_COLOR = Color.argb(0xFF, 0x1C, 0x8D, 0xD9);
	/**
	 * Same color as the normal background by default, so a selected button or row shows no
	 * background change until this is set.
	 */
	public static int STYLE_MENU_BACKGROUND_COLOR_HI = Color.argb(0xFF, 0x1C, 0x8D, 0xD9);
	public static int STYLE_MENU_TEXT_ALIGN = ALIGN_CENTER;
	/**
	 * Read once per StyledMenuItem in its constructor to load the title typeface.
	 */
	public static String STYLE_MENU_TEXT_FONT = "";
	
	//Splitter
	public static int STYLE_MENU_DIVIDER_COLOR = Color.argb(0xFF, 0x92, 0x8F, 0x8F);
	public static int STYLE_MENU_DIVIDER_HEIGHT = 0;

	//Menu List Colors
	public static int STYLE_MENU_TEXT1_COLOR = Color.WHITE;
	/**
	 * Also equal to the normal title color, so by default selection shows only through the
	 * optional selection icon.
	 */
	public static int STYLE_MENU_TEXT1_COLOR_HI = Color.WHITE;
	/**
	 * Subtitle color for the second text part in MenuItem and StyledMenuItem rows.
	 */
	public static int STYLE_MENU_TEXT2_COLOR = Color.DKGRAY;
	public static int STYLE_MENU_TEXT3_COLOR = Color.WHITE;

	//Links in Menu - ALT Style
	public static boolean STYLE_MENU_LINK_ALT = false;

	//Custom Icon for Selection
	public static Bitmap STYLE_MENU_SEL_ICON = null;
	
	//Footer
	public static int STYLE_FOOTERIMG_BACKGROUND_COLOR = Color.BLACK;
	public static int STYLE_FOOTERIMG_ALIGN = ALIGN_CENTER;
	
	//Recommended Items
	public static int STYLE_RECO_BACKGROUND_COLOR = Color.argb(0xFF, 0x1C, 0x8D, 0xD9);
	/**
	 * Title and subtitle colors for RecommendedItem rows; the subtitle color is not applied when
	 * the second part is a rating.
	 */
	public static int STYLE_RECO_TEXT1_COLOR = Color.WHITE;
	public static int STYLE_RECO_TEXT2_COLOR = Color.DKGRAY;
	public static int STYLE_RECO_TEXT3_COLOR = Color.WHITE;
	
	//Popup Dialog Styles
	public static boolean STYLE_DIALOG_CUSTOM = false;
	
	public static int STYLE_DIALOG_HEADER_COLOR = Color.argb(0xFF, 0x0C, 0x5A, 0x8A);
	public static int STYLE_DIALOG_HEADER_BACK = Color.argb(0xFF, 0xEC, 0xEC, 0xEC);
	public static String STYLE_DIALOG_HEADER_FONT = "";
	public static int STYLE_DIALOG_HEADER_SIZE = 30;
	
	public static int STYLE_DIALOG_TEXT_COLOR = Color.argb(0xFF, 0x33, 0x33, 0x33);
	public static int STYLE_DIALOG_TEXT_BACK = Color.argb(0xFF, 0xFF, 0xFF, 0xFF);
	public static String STYLE_DIALOG_TEXT_FONT = "";
	public static int STYLE_DIALOG_TEXT_SIZE = 24;
	
	public static int STYLE_DIALOG_BUTTON_COLOR = Color.argb(0xFF, 0x1C, 0x8D, 0xD9);
	public static int STYLE_DIALOG_BUTTON_TEXT_COLOR = Color.argb(0xFF, 0xFF, 0xFF, 0xFF);
	public static String STYLE_DIALOG_BUTTON_FONT = "";
	public static int STYLE_DIALOG_BUTTON_TEXT_SIZE = 22;
	
	public static int STYLE_DIALOG_BACK = Color.argb(0xFF, 0xFF, 0xFF, 0xFF);
	
	/******************************************************************************/
	
	public static String TXT_OPTIONS = "Options";
	public static String TXT_RECOMMEND = "We Recommend";
	
	/** UI Strings
	 */
	public static String TXT_BACK = "Back";
	public static String TXT_EXIT = "Exit";
	public static String TXT_OK = "Ok";
	public static String TXT_CANCEL = "Cancel";
	public static String TXT_SELECT = "Select";
	public static String TXT_STARTGAME = "Start Game";
	public static String TXT_TERMS = "Terms";
	
	public static String TXT_FREETRIAL_DISPLAY = "You have GLOMTPLAYS FREE TRIALS left";
	public static String TXT_FREETRIAL_OVER = "Your Play Time is Over";
	
	public static String TXT_ERROR_NOCONNECTIVITY = "This app needs an internet connection for an update. Please try again later when there is connectivity!";
	public static String TXT_ERROR_REQ_NONETWORK = "We are unable to process your request due to network issues. Please try again later.";
	public static String TXT_ERROR_REQ_TIMEOUT = "Your request is taking longer than expected. Kindly wait for the request to finish processing. Your game will be activated automatically. In case you have been charged and are unable to play, please start the game again. You can always try again later.";
	public static String TXT_ERROR_REQ_SMS = "We are unable to process your request as we are unable to send an SMS. Please try again later.";
	public static String TXT_PROCESSING_WAIT = "Processing. Please Wait.";
	public static String TXT_ERROR_GEN = "We are Sorry. An Error has occurred. Please try again";
	public static String TXT_CHECK_SMS_FAILED = "We are unable to fetch your status due to network issues. Please try again later";
	public static String TXT_CHECK_METHOD_NOT_SUPPORTED = "We are Sorry but this billing option is not supported on your handset. Kindly try and enable a valid data connection and try again afer restarting the game.";
	public static String TXT_FAILED_GEN = "We are Sorry. Your request has failed.";
	
	
	/** Validation Strings
	 */
	public static String TXT_LABEL_LICENSE_NOK = "";
	public static String TXT_LABEL_LICENSE_OK = "";
	public static String TXT_LABEL_FREETRIAL_OVER = "";

	public static String TXT_LABEL_PIN_INPUT_MESSAGE = "Please enter you Activation Code";
	public static String TXT_LABEL_PIN_INPUT_MESSAGE_HELPER = "Please enter you Activation Code";
	public static String TXT_LABEL_PIN_INPUT_ERROR = "You need to enter a Valid Code";
	public static String TXT_LABEL_NO_VALID_LICENSE_ITEMS = "";


	/** Extra Macros & Info
	 */
		
	public static String[] TXT_MACRO = new String[10];
	
	public static String TXT_DISCLAIMER = "";

	public static String TXT_TPCG_MESSAGE = "Your operator needs your consent for purchase. Kindly check your sms and send a reply back. Your game will get activated on completion. Thank you.";
	
	/**
	 * Each new instance resets all ten macro slots to empty strings, wiping values set earlier;
	 * until one is created the slots hold null.
	 */
	public Styles()
	{
		// The bound of 10 matches the array length fixed at its declaration; changing one without
		// the other leaves null slots or throws ArrayIndexOutOfBoundsException.
		for (int i=0;i<10;i++)
			TXT_MACRO[i] = "";
	}
}
