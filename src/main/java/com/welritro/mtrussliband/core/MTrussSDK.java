/*
 * Runs one in-app payment at a time for a host activity. The host builds an MTrussSDK with its
 * activity and a PaymentCallback, then calls makePayment with a MenuItem, which createPayment
 * turns into an MTPayment stored in paramPayment. makePayment may first fetch in-app options;
 * showConfirmation then either shows a dialog or goes straight to processPayment, which picks a
 * worker thread, dialog or activity from the sBillType prefix. Workers, receivers and dialogs
 * report back through handleEvent, which collapses failure codes, may retry the same item, and
 * forwards the result to the callback. Device, SIM and app details gathered by the constructor
 * live in static GLO_ fields, which getParams returns as name-value pairs.
 */
package com.welritro.mtrussliband.core;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import com.android.vending.billing.IInAppBillingService;
import com.welritro.mtrussliband.billing.BillingResponseChecker;
import com.welritro.mtrussliband.billing.PurchaseData;
import com.welritro.mtrussliband.billing.SignatureVerifier;
import com.welritro.mtrussliband.lib.AppContext;
import com.welritro.mtrussliband.lib.ConfigStore;
import com.welritro.mtrussliband.lib.Crypto;
import com.welritro.mtrussliband.ui.MenuItem;
import com.welritro.mtrussliband.ui.Styles;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;

/**
 * MTrussSDK for paying using Pin/Web/SMS/In App
 */
public class MTrussSDK {
	// firstTime to check if sms was sent
	static boolean smsSent = false;
	/**
	 * Reset to false together with smsSent by makePayment at the start of each payment.
	 */
	static boolean ifStatusReceived = false;

	/**
	 * Static, so it spans instances; makePayment(MenuItem, boolean) clears it, and handleEvent
	 * sets it only for event code 101.
	 */
	public static boolean bLastTransactionSuccess = false;
	/**
	 * Filled by the constructor with the result of Crypto.decrypt(sConnector).
	 */
	public String sURL = "";
	/**
	 * The payment in progress, set by makePayment. handleEvent, showConfirmation, processPayment
	 * and sendSms read its fields without a null check.
	 */
	public MTPayment paramPayment = null;
	public boolean bShowDebugMessages = false;
	public ConfigManager mtConfig;
    public static String  GLO_APP_VERSION="A10";
    public static String  GLO_APP_BUILD="0006";
    public static String  GLO_APP_NAME="Game";
    public static int     GLO_TPL_VERSION=102;
    public static String  GLO_IMEI = "";
    public static String  GLO_LANG="EN";
    
	public static String GLO_MSISDN = "NAN";
	public static String GLO_APP_ID="";
	public static String GLO_APP_CHAN_ID="";
	public static String GLO_APP_SMSC="";
	public static String GLO_APP_PLATFORM ="";
	public static String GLO_MCC="";
	public static String GLO_MNC="";
	public static String GLO_IMSI="";
	public static String GLO_UUID="";
	public static String GLO_OPTIONS_MSISDN="";		// Store MSISDN provided in server options header
	public static String GLO_OPTIONS_KEYWORD="";	// Store KEYWORD provided in server options header
	public static String GLO_OPTIONS_VALIDMNC="";	// Store all valid MNCs provided in server options header
	
	public static String GLO_SERVER_ALERT="";
	public static boolean GLO_DEBUG=false;
	
    public static String GLO_APP_GCMID="";
    /**
     * Encoded value that the constructor decrypts into sURL.
     */
    public static String sConnector="bXRydXNzLnZlbmlzby5jb20vYXBpL210cnVzcy5kbw==";
	
	/**
	 * Set by makePayment(MTPayment). Cleared when handleEvent reaches the callback path or when
	 * processPayment rejects its input.
	 */
	public static boolean bPaymentUnderProcess=false;
	PaymentCallback callback;
	
	// GPLAYPAYMENT
	public static String GLO_GPL_K="";

	/**
	 * Replaced by each constructor call, so getInstance returns the most recently built SDK.
	 */
	private static MTrussSDK instance=null;
	public static int GLO_IAP_VER=1;
	Activity activity;
    DialogInterface.OnClickListener termsListener;
    DialogInterface.OnClickListener cancelListener;
    IInAppBillingService billingService;
    boolean billingConnected = false;
    boolean smsReceivers = false;	// the SMS receivers are registered once, for every SMS payment
    private ServiceConnection serviceConnection;

    SdkLogger logger=null;

    ProgressDialog progressDialog=null;
    
    boolean bEnabled=true;	
    
	/*
	 * Constructor is needed for initiating context.
	 * All references to context are initialized here
	 * Stores a reference to main activity
	 */
	public MTrussSDK(String app_id,String chan_id,Activity _activity, PaymentCallback _callback)
	{
	    // The GLO_ fields assigned below are static, so a second instance overwrites the ids and
	    // device data of the first.
	    logger=SdkLogger.getInstance();
	    activity=_activity;
	    callback=_callback;
	    mtConfig = ConfigManager.getInstance(this);
	    instance=this;
		GLO_APP_ID = app_id;
		GLO_APP_CHAN_ID = chan_id;
		GLO_APP_PLATFORM = Build.MANUFACTURER + " " + Build.MODEL;
        sURL=Crypto.decrypt(sConnector);
        
        try
        {
            // Any exception here (missing permission, no SIM, an operator string shorter than
            // three characters) skips the remaining reads and keeps the earlier values. For
            // example, operator "12345" gives MCC "123" and MNC "45".
            TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        	GLO_IMEI = tm.getDeviceId();
        	GLO_MCC=tm.getSimOperator().substring(0,3);
        	GLO_MNC=tm.getSimOperator().substring(3);
        	GLO_IMSI=tm.getSubscriberId();
        }
        catch (Exception e)
        {
        	// No need to Log error message or handle exception.
        }
        try
        {
        	GLO_UUID=Settings.Secure.getString(activity.getApplicationContext().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        	// A null ANDROID_ID is stored as empty, so getParams sends "" rather than null for
        	// uuid.
        	if (GLO_UUID==null)
        		GLO_UUID="";
        }
        catch (Exception exe)
        {
        	// No need to Log error message or handle exception.
        }
        
        // GET MAIN APP NAME
		if (GLO_APP_NAME=="Game")
		{
			// Runs only while GLO_APP_NAME is still the default "Game" literal. The label is
			// stored with a leading space, so a later construction skips this lookup.
			try
			{
				ApplicationInfo applicationInfo = activity.getApplicationInfo();
				CharSequence name=activity.getPackageManager().getApplicationLabel(applicationInfo);
				if (name!=null)
					GLO_APP_NAME=" " + name.toString();
			}
            catch (Exception e)
            {
            	// No need to Log error message or handle exception.
            }
		}
		// Makes the activity available to other components through AppContext.
		AppContext.getInstance().setActivity(activity);
        // Bind the in-app billing service
		serviceConnection = new BillingServiceConnection(instance);
        try
        {
        	activity.bindService(new Intent("com.android.vending.billing.InAppBillingService.BIND"), 
        			serviceConnection, Context.BIND_AUTO_CREATE);
        }
        catch (Exception e)
        {
            SdkLogger.getInstance().logError("Unable to init bind on gplay service:" + e.getMessage());        	
        }
	}
	
	/**
	 * Copies MenuItem fields into a new MTPayment, reusing several fields for other purposes as
	 * the inline notes say. Any exception yields null instead, for example a null field, or a
	 * BS/BPNS payload without "/", because substring(0, -1) throws.
	 */
	MTPayment createPayment(MenuItem mnuItem, boolean bIapRequired)
	{
		MTPayment payment=new MTPayment();
		try
		{
            payment.sLicID = String.valueOf(mnuItem.menuId);
            payment.sConfMessage = mnuItem.group.replaceAll("/","\n");		// Message+Configuration is stored in mnuItem's group field
            payment.sBillType = mnuItem.action;								// Bill Type like BON/BOD/BSO/BGPO/BGPS
            payment.sCurrency = mnuItem.caption;
            payment.sPrice = mnuItem.detail;
            payment.sLicOption = mnuItem.payload; 							// Store the KEYWORDS like 92122/2M
            payment.iLicDays = String.valueOf(mnuItem.quantity);			// Store Number of Days
            String sLicPlays=mnuItem.cost;
            // Cost "3/60" gives iLicPlays "3" and iLicTime "60". Without a slash the whole value
            // becomes iLicPlays and iLicTime keeps its default.
            if (sLicPlays.indexOf("/")>=0)
            {
	            payment.iLicPlays = sLicPlays.substring(0,sLicPlays.indexOf("/"));
	            payment.iLicTime = sLicPlays.substring(sLicPlays.indexOf("/")+1);
            }
            else
            {
            	payment.iLicPlays = sLicPlays;
            }
            if (payment.sBillType.startsWith("BS")||
            		payment.sBillType.startsWith("BPNS"))
            {
            	// Payload "92122/2M" gives short code "92122" and keyword "2M". Only these bill
            	// types fill sShortCode, which sendSms uses as the destination.
            	payment.sShortCode=mnuItem.payload.substring(0,mnuItem.payload.indexOf("/"));
            	payment.sKeyWord=mnuItem.payload.substring(mnuItem.payload.indexOf("/")+1);
            }
            payment.bIsIAP=bIapRequired;
            payment.iIsFallback=mnuItem.sortOrder;			// Indicate if this is a fallback or actual attempt
            payment.iFallbackParentID=mnuItem.flags;		// Parent ID for fallback scenario	
            payment.iLicType=mnuItem.linkType;
            // The action holds the type and SKU: "BGPO/item1" gives bill type "BGPO", SKU "item1"
            // and purchase type "inapp". Without a slash the second substring throws, and the
            // method returns null.
            if (payment.sBillType.startsWith("BGP"))
            {
	            payment.sGPlaySKU=payment.sBillType.substring(payment.sBillType.indexOf("/")+1);
	            payment.sBillType=payment.sBillType.substring(0,payment.sBillType.indexOf("/"));
	            if (payment.sBillType.startsWith("BGPS"))
	            	payment.sGPlayPurchaseType="subs";
	            else
		            payment.sGPlayPurchaseType="inapp"; 
            }
            
		}
		catch (Exception exe)
		{
			// makePayment(MenuItem, boolean) turns this null into an InvalidParameterException.
			payment=null;
		}
		
		return payment;
	}
	/**
	 * Synchronized, so events from worker threads, receivers and dialogs are handled one at a
	 * time. SMS-sent and option-fetch events start a follow-up step and return early. Every other
	 * event may trigger a retry, or else goes to the callback, releases the payment lock and posts
	 * an empty progress message.
	 */
	synchronized void handleEvent(int eventCode, Object eventObj)
	{
		if (eventCode==101)
			// Indicate a successful transaction
			bLastTransactionSuccess=true;
		
		// These branches return without clearing bPaymentUnderProcess; the started thread or the
		// recursive call reports the final status. A bill type matching none of them falls through
		// to the normal path below.
		if (eventCode==MTrussSDKListener.STATUS_INT_SMS_SENT_SUCCESS)
		{
			// BSMTPC must be tested before BSM, because it also starts with "BSM".
			if (paramPayment.sBillType.startsWith("BSMTPC"))
			{
				// Show temporary message which will be dismissed on payment failure
				GLO_SERVER_ALERT=Styles.TXT_TPCG_MESSAGE;
				this.handleEvent(MTrussSDKListener.STATUS_PAYMENT_PENDING_TPC_SMS, paramPayment);
				return;
			}
			else if (paramPayment.sBillType.startsWith("BSO"))
			{
				isSMSPaymentSuccessfulBSO();
				return;
			}
			else if (paramPayment.sBillType.startsWith("BSM"))
			{
				isSMSPaymentSuccessfulBSO(); // BSM Differs from BSO only because of MSISDN sending
				return;
			}
			else  if (paramPayment.sBillType.startsWith("BPNS"))
			{
				isSMSPaymentSuccessfulBSO();
				return;
			}
			else if (paramPayment.sBillType.startsWith("CHK"))
			{
				vWaitforMT();
				return;
			}
		}
		// Options were fetched for an IAP payment, so the flow continues at confirmation, as
		// makePayment does for payments that need no fetch.
		if (eventCode==MTrussSDKListener.STATUS_INT_IAP_ONLINE_FETCH_SUCCESS)
		{
			showProgress("");
			showConfirmation();
			return;
		}	
		// With debug messages off, every listed failure code becomes STATUS_PAYMENT_FAILURE_GEN,
		// so the retry check below also catches them.
		if (!bShowDebugMessages)
		{
			switch (eventCode)
			{
			// Failures are reported to the caller as a single generic failure
			case MTrussSDKListener.STATUS_PAYMENT_FAILURE_GEN:
			case MTrussSDKListener.STATUS_PAYMENT_FAILURE_ISSUE_HTTP:
			case MTrussSDKListener.STATUS_PAYMENT_FAILURE_ISSUE_SMS:
			case MTrussSDKListener.STATUS_PAYMENT_FAILURE_ISSUE_NONETWORK:
			case MTrussSDKListener.STATUS_PAYMENT_FREE_TRIAL_FAILED:
			case MTrussSDKListener.STATUS_INT_IAP_ONLINE_FETCH_FAILED:
				eventCode=MTrussSDKListener.STATUS_PAYMENT_FAILURE_GEN;
				break;
			}
		}
		try
		{
			// Retry the payment with the same menu item when the MSISDN is not known
			if (eventCode==MTrussSDKListener.STATUS_PAYMENT_FAILURE_GEN && GLO_MSISDN.length()<=5)
			{
				// When GLO_MSISDN has five characters or fewer (the default "NAN" has three), a
				// generic failure rebuilds the payment from the same menu item and restarts
				// makePayment. The callback is not called, and bPaymentUnderProcess stays set.
				MenuItem mnuItem=mtConfig.findItem(paramPayment.sLicID);
				if (mnuItem!=null)
				{
					MTPayment payment = createPayment(mnuItem, paramPayment.bIsIAP);
					// We don't notify the caller app of fallback attempt
					showProgress("");
					this.makePayment(payment);
					return;
				}
			}
		}
		catch (Exception exe)
		{ 
			System.out.println("Exception:" + exe.getMessage());

		}
		
		// Reached only when no retry was started. The lock is released even when no callback is
		// set.
		if (callback!=null)
			callback.onPaymentEvent(eventCode, eventObj);		
		// Release block on multiple payment
		bPaymentUnderProcess=false;

		showProgress("");
	}
	
	final void showConfirmation()
	{
		// termsListener is assigned before the dialog runnable is posted to the UI thread. A
		// payment with an empty message skips the dialog and is processed at once.
		if (paramPayment.sConfMessage.length()>0)
		{
			termsListener= new TermsClickListener(this);
			activity.runOnUiThread(new ConfirmDialogRunnable(this));
		}
		else
		{
			processPayment();
		}
	}
	
	/**
	 * Builds the SMS body with ConfigManager.buildRequestUrl from paramPayment, using ifSuccess,
	 * the fixed value 5010 and smsText. It then sends the body to sShortCode, with results
	 * arriving as SMS_SENT and SMS_DELIVERED broadcasts.
	 */
	void sendSms(int ifSuccess, String smsText)
	{
		String szContent=ConfigManager.buildRequestUrl(ifSuccess, 
				paramPayment.sShortCode, 
				paramPayment.sKeyWord, 
				paramPayment.sLicID, 
				paramPayment.sPrice, 
				5010,smsText,paramPayment.sTxnID);

		smsSent=false;
    	// Both use request code 0 with FLAG_CANCEL_CURRENT, so each send cancels the earlier
    	// pending intent for the same action.
    	PendingIntent piSent = PendingIntent.getBroadcast(activity, 0, new Intent("SMS_SENT"),
    			PendingIntent.FLAG_CANCEL_CURRENT);
    	PendingIntent piDelivered = PendingIntent.getBroadcast(activity, 0, new Intent("SMS_DELIVERED"),
    			PendingIntent.FLAG_CANCEL_CURRENT);	
		// Registration happens at most once per instance. The flag is set before the attempts, so
		// a registration that throws is never retried.
		if (!smsReceivers)
		{
		smsReceivers = true;
		try
		{
	        // Each receiver is registered in its own try block, so one failure does not prevent
	        // the other registrations.
	        IntentFilter intentFilter = new IntentFilter("SmsMessage.intent.MAIN");
	        activity.registerReceiver(new IfStatusReceiver(this),
	                intentFilter);
		}
       catch (Exception e)
       {
       }
		
		try
		{		        
			//---when the SMS has been sent---
			activity.registerReceiver(new SmsSentReceiver(this), new IntentFilter("SMS_SENT"));
		}
	   catch (Exception e)
	   {
	   }

		try
		  {
			//---when the SMS has been delivered---
			activity.registerReceiver(new SmsDeliveredReceiver(this), new IntentFilter("SMS_DELIVERED"));
		  }
		 catch (Exception e)
		 {
		 }		
		}
	    SmsManager sm = SmsManager.getDefault();
	    SdkLogger.getInstance().logDebug("SendSMSMessage- " + szContent);
		// A null sShortCode, possible for bill types other than BS and BPNS, reaches SmsManager
		// unchanged.
		sm.sendTextMessage(paramPayment.sShortCode, null, szContent, piSent, piDelivered);
		
	}
	
	final synchronized void sendSms(String smsText)
	{
		// Passes 1 as the ifSuccess argument to buildRequestUrl.
		sendSms(1, smsText);
	}
	
	final synchronized void startMessageThread(String message)
	{
        Thread messageThread=new MessageThread(this, message);
        messageThread.start();
	}
	
	/**
	 * Builds a new list from the static globals on each call. PIN joins IMEI, MCC and MNC: "123",
	 * "404" and "45" give "12340445", and a null IMEI contributes "null".
	 */
	public synchronized List getParams()
	{
		List nameValuePairs=new ArrayList();
        nameValuePairs.add(new BasicNameValuePair("UIDMSN", GLO_MSISDN));        
        nameValuePairs.add(new BasicNameValuePair("apid", GLO_APP_ID));
        nameValuePairs.add(new BasicNameValuePair("cid", GLO_APP_CHAN_ID));
        nameValuePairs.add(new BasicNameValuePair("smsc", GLO_APP_SMSC));
		nameValuePairs.add(new BasicNameValuePair("ver", GLO_APP_VERSION));
		nameValuePairs.add(new BasicNameValuePair("build", GLO_APP_BUILD));		
		nameValuePairs.add(new BasicNameValuePair("platform", GLO_APP_PLATFORM));
		nameValuePairs.add(new BasicNameValuePair("mcc", GLO_MCC));
		nameValuePairs.add(new BasicNameValuePair("mnc", GLO_MNC));
		nameValuePairs.add(new BasicNameValuePair("imei", GLO_IMEI));
		nameValuePairs.add(new BasicNameValuePair("imsi", GLO_IMSI));
		nameValuePairs.add(new BasicNameValuePair("uuid", GLO_UUID));
	    nameValuePairs.add(new BasicNameValuePair("PIN", String.valueOf(GLO_IMEI) + GLO_MCC + GLO_MNC));
	    nameValuePairs.add(new BasicNameValuePair("gcmid", GLO_APP_GCMID));	    
	    nameValuePairs.add(new BasicNameValuePair("ctname", GLO_APP_NAME));	    
		return nameValuePairs;		
	}
	
	public synchronized String getVersion()
	{
		// With default values this gives "Game A10-0006"; after the constructor reads the label,
		// the name keeps its leading space.
		return GLO_APP_NAME + " " + GLO_APP_VERSION + "-" + GLO_APP_BUILD;
	}
	
	/**
	 * Dispatches on the sBillType prefix, checking the prefixes in the order shown; BSO is checked
	 * before BSM, and BPNW and BPNS share the PIN dialog. A type matching no prefix does nothing
	 * and leaves bPaymentUnderProcess set. If the payment, activity or callback is null, the flag
	 * is cleared and an exception is thrown.
	 */
	final synchronized void processPayment()
	{
		if (paramPayment!=null && activity!=null && callback!=null)
		{
			if (paramPayment.sBillType.startsWith("BSO"))
			{
				showProgress(Styles.TXT_PROCESSING_WAIT);				
				
				//Device INFO collection task
				startDeviceInfo();
			}
			else if (paramPayment.sBillType.startsWith("BON"))
			{
				
				//OnlinePayment Task
				showProgress(Styles.TXT_PROCESSING_WAIT);				
				
				startOnlinePayment();				
			}
			else if (paramPayment.sBillType.startsWith("BOD"))
			{
				/**
				 * On Demand ( BOD ) implementation	here
				 */
				
				showProgress(Styles.TXT_PROCESSING_WAIT);
				
				startCheckLicense();				
			}
			else if (paramPayment.sBillType.startsWith("BSM"))
			{
				/*
				 * Sms to MTrussAware server ( BSM ) implementation	here
				 */
				showProgress(Styles.TXT_PROCESSING_WAIT);
				
				startSendDeviceIdAlt();
			}
			else if (paramPayment.sBillType.startsWith("CHK"))
			{
				/*
				 * Check Payment
				 */
				showProgress(Styles.TXT_PROCESSING_WAIT);
				
				startSendDeviceId();				
			}
			else if (paramPayment.sBillType.startsWith("BGPO"))
			{
				//Gplay Launch
				paramPayment.sGPlayPurchaseType="inapp";
				// The purchase type is reset from the prefix here, overriding whatever
				// createPayment derived.
				startGplayPurchase();
			}
			else if (paramPayment.sBillType.startsWith("BGPS"))
			{
				//Gplay Launch
				paramPayment.sGPlayPurchaseType="subs";
				// Subscriptions use the same purchase thread; only sGPlayPurchaseType differs.
				startGplaySubs();
			}
			else if (paramPayment.sBillType.startsWith("BPNW"))
			{
				//Pin Web Launch
				showPinInput();				
			}
			else if (paramPayment.sBillType.startsWith("BPNS"))
			{
				//Pin Web Launch
				showPinInput();				
			}
			else if (paramPayment.sBillType.startsWith("BEON"))
			{
				//Web payment launch
				startWebPayment();
			}
		}
		else
		{
			bPaymentUnderProcess=false;
			throw new InvalidParameterException("You have provided an invalid parameter.");
		}
	}
	
	private synchronized void startSendDeviceId()
	{
		// The below thread is executed only for Check payments
        Thread sendSmsThread=new SendDeviceIdTask(this);
        sendSmsThread.start();
	}
	
	private synchronized void startGplayPurchase()
	{
		// Thread to start a purchase on Google Play
        Thread sendSmsThread=new GooglePlayPurchaseThread(this);
        sendSmsThread.start();
	}
	
	private synchronized void startGplaySubs()
	{
		startGplayPurchase();
	}
	
	public static MTrussSDK getInstance()
	{
		// Null until the first constructor call.
		return instance;
	}

	private synchronized void startSendDeviceIdAlt()
	{
        Thread sendSmsThread=new SendDeviceIdAltTask(this);
        sendSmsThread.start();
	}

	private synchronized void startDeviceInfo()
	{
        Thread sendSmsThread=new DeviceInfoThread(this);
        sendSmsThread.start();
	}

	private synchronized void startOnlinePayment()
	{
		// The below thread is executed only for Online payments
        Thread sendSmsThread=new OnlinePaymentThread(this);
        sendSmsThread.start();
	}

	final void showPinInput()
	{
		activity.runOnUiThread(new PinInputDialogRunnable(this));	
	}
	
	final void showPinError()
	{
		activity.runOnUiThread(new PinErrorDialogRunnable(this));	
	}

	/**
	 * If ConfigStore reports not ready, an HTTP failure goes through handleEvent and nothing is
	 * launched. An exception from the check is ignored, and the launch goes ahead.
	 */
	private void startWebPayment()
	{
		try
		{
			// Avoid launch if sync could not be achieved
			if (!ConfigStore.isReady(activity))
			{
				this.handleEvent(MTrussSDKListener.STATUS_PAYMENT_FAILURE_ISSUE_HTTP, paramPayment);
				return;
			}
		}
		catch (Exception e)
		{
		}
        Intent pinInputIntent=new Intent(activity, WebPaymentActivity.class);
        showProgress("");
        activity.startActivity(pinInputIntent);
	}
	
	private synchronized void startGetIapOptions()
	{
        Thread sendSmsThread=new GetIapOptionsThread(this);
        sendSmsThread.start();
	}

	private synchronized void startCheckLicense()
	{
        Thread sendSmsThread=new CheckLicenseThread(this);
        sendSmsThread.start();
	}

	/**
	 * Called from handleEvent after an SMS is sent for BSO, BSM and BPNS payments.
	 */
	public void isSMSPaymentSuccessfulBSO()
	{
		// Thread to check if payment was successful on mTruss Server
        Thread paymentThread=new PaymentStatusPoller(this);
        paymentThread.start();
	}
	
	/**
	 * Resets the per-payment SMS flags and takes the payment lock before choosing a path. An IAP
	 * payment whose transaction id is the empty literal first fetches options; handleEvent resumes
	 * at showConfirmation on STATUS_INT_IAP_ONLINE_FETCH_SUCCESS.
	 */
	public synchronized void makePayment(MTPayment payment)
	{
		this.paramPayment=payment;
		smsSent=false;
		ifStatusReceived=false;
		bPaymentUnderProcess=true;
		
		if (this.paramPayment.bIsIAP)
		{
			// Fetch the in-app options when no transaction id is known yet
			if (this.paramPayment.sTxnID=="")
			{
				showProgress(Styles.TXT_PROCESSING_WAIT);
				startGetIapOptions();
				return;
			}
		}
		showConfirmation();
	}
	

	/**
	 * Clears bLastTransactionSuccess before conversion, so even an item that fails to convert and
	 * throws leaves that flag false.
	 */
	public synchronized void makePayment(MenuItem mnuItem, boolean bIapRequired)
	{
		
		MTPayment payment=createPayment(mnuItem,bIapRequired);
		bLastTransactionSuccess=false;
		if (payment==null)
			throw new InvalidParameterException();
		makePayment(payment);
		
	}
	
	/**
	 * Unbinds the billing service bound by the constructor. Exceptions, such as unbinding a
	 * connection that was never bound, are ignored.
	 */
	public synchronized void vCleanupSDK()
	{
		try
		{
			if (serviceConnection!=null)
				activity.unbindService(serviceConnection);
		}
		catch (Exception e)
		{
		}
	}
	

	// LOCAL FUNCTIONS	
	/*
	 * This method uses the main thread to show AlertDialog
	 */
	final void showTerms()
	{
		// cancelListener is assigned before the terms dialog runnable is posted.
		cancelListener=new CancelClickListener(this);
		activity.runOnUiThread(new TermsDialogRunnable(this));
    }    

	
	/*
	 * This method shows progress dialog as payment is processed
	 */
	final void showProgress(String msg)
	{	
		// Always posts to the UI thread, so worker threads can call it.
		activity.runOnUiThread(new ProgressDialogRunnable(this, msg));
    }    
	
	/*
	 * ASYNC: Fetches the online options on a background thread
	 */
	public synchronized void vGetOnlineOptions() {
        // Only starts the thread; results arrive asynchronously.
        Thread sendSmsThread=new OnlineOptionsTask(this);
        sendSmsThread.start();		
	}

	/*
	 * ASYNC: Fetches the online recommendations on a background thread
	 */
	public synchronized void vGetOnlineRecom() {
        // Only starts the thread, like vGetOnlineOptions.
        Thread sendSmsThread=new GetOnlineOdpTask(this);
        sendSmsThread.start();		
	}	
	
	// Function for Start, Update, Stop, Cancel Gplay
	private synchronized void startGplayStatusUpdate(String action, String orderId, String packageName, 
			String productId, String purchaseTime, String purchaseState, String purchaseToken)	{
		// The action "OK" or "NOK" and the purchase fields are passed to GplayStatusUpdateThread,
		// which reports the outcome.
		Thread sendSmsThread=new GplayStatusUpdateThread(this,action,orderId,packageName,productId,purchaseTime,purchaseState,purchaseToken);
		sendSmsThread.start();		
	}

	public void vUpdateEONStatus(int eventCode)
	{
		// Lets the web payment flow report a status for the current payment through the normal
		// event path.
		handleEvent(eventCode, paramPayment);
	}

	// Handles the result of a Google Play purchase
	public synchronized void vUpdateGplayStatus(int requestCode, int resultCode, Intent data)
	{
		// Takes the result of the purchase flow. A missing intent, missing purchase data or
		// signature, a failed signature check and unparsable JSON each report 102, and
		// cancellation reports 107. A verified purchase starts an OK update; any other result
		// starts a NOK update.
		if (data==null)
		{
	        handleEvent(102, paramPayment);
			return;
		}
        int responseCode = BillingResponseChecker.getResponseCode(data);
		String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
		String signature = data.getStringExtra("INAPP_DATA_SIGNATURE");
		
		// Both the activity result and the billing response code in the intent must indicate
		// success.
		if (resultCode == Activity.RESULT_OK && responseCode==0 /*BILLING_RESPONSE_RESULT_OK*/) 
		{
			if (purchaseData==null || signature==null)
			{
		           handleEvent(102, paramPayment);
						return;
			}
			
			try 
			{
		        // Parsing happens before verification, so malformed JSON goes to the JSONException
		        // branch. The signature is checked against the static GLO_GPL_K key.
		        PurchaseData oPurchaseData = new PurchaseData(paramPayment.sGPlayPurchaseType, purchaseData, signature);
     		    
               // SIGNATURE VALIDATION CODE
     		    if (!SignatureVerifier.verify(GLO_GPL_K, purchaseData, signature))
     		    {
	                handleEvent(102, paramPayment);     		        
     		    }
     		    else
     		    {
     				showProgress(Styles.TXT_PROCESSING_WAIT);
     				startGplayStatusUpdate("OK", oPurchaseData.getOrderId(), oPurchaseData.getPackageName(), 
     						String.valueOf(oPurchaseData.getProductId()), oPurchaseData.getPurchaseTime(),
     						String.valueOf(oPurchaseData.getPurchaseState()), oPurchaseData.getPurchaseToken());

     		    }
				} 
	         catch (JSONException e) 
	         {
	        	 handleEvent(102, paramPayment);
	         }
		}
		else if (resultCode == Activity.RESULT_CANCELED) {
            //Handle user cancellation
            handleEvent(107, paramPayment);     		                    
			
	    }
		else
		{
			//Handle failure
			showProgress(Styles.TXT_PROCESSING_WAIT);
	        // The failure report carries only the SKU from createPayment; the other fields are
	        // empty.
	        startGplayStatusUpdate("NOK","","",paramPayment.sGPlaySKU,"","","");
		}
	}
	
	public void vWaitforMT()
	{
        // Used for CHK payments once the SMS is sent: the timeout thread runs in place of the
        // status polling that the other SMS types start.
        Thread waitThread=new PaymentTimeoutThread(this);
        waitThread.start();
	}
	
}// end of class
