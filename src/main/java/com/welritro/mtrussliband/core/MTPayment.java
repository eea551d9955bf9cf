package com.welritro.mtrussliband.core;

import com.welritro.mtrussliband.ui.Styles;

// One payment: the chosen offer, or an in-app item by id
public class MTPayment {

	public String sLicID = "";
	public String sConfMessage = "";
	public String sBillType = "";
	public String sCurrency = "";
	public String sPrice = "";
	public String sLicOption = "";
	public String sShortCode = "";
	public String sKeyWord = "";
	public String sGPlaySKU = "";
	public String sGPlayPurchaseType = "inapp";
	public String sTxnID = "";
	public String sTxtOK = Styles.TXT_OK;
	public String sTxtCancel = Styles.TXT_CANCEL;
	public String sTxtTerms = Styles.TXT_TERMS;
	public String sTerms = "";

	public String iLicDays = "0";
	public String iLicPlays = "0";
	public String iLicTime = "0";

	public boolean bIsIAP = false;
	public int iIsFallback = 0;
	public int iFallbackParentID = 0;
	public int iLicType = 0;
}
