package com.welritro.mtrussliband.core;

public final class MTrussSDKListener {

	// Payment response status indicators returned to the client

	public static final int STATUS_PAYMENT_SUCCESS = 101;
	public static final int STATUS_PAYMENT_FAILURE_GEN = 102;
	public static final int STATUS_PAYMENT_FAILURE_ISSUE_HTTP = 103;
	public static final int STATUS_PAYMENT_FAILURE_ISSUE_SMS = 104;
	public static final int STATUS_PAYMENT_FAILURE_ISSUE_NONETWORK = 105;
	public static final int STATUS_PAYMENT_FAILURE_ISSUE_TIMEOUT = 106;
	public static final int STATUS_PAYMENT_FAILURE_ISSUE_USER_ABORT = 107;
	public static final int STATUS_PAYMENT_FREE_TRIAL_SUCCESS = 108;
	public static final int STATUS_PAYMENT_FREE_TRIAL_FAILED = 109;
	
	public static final int STATUS_PAYMENT_FAILURE_UNSUPPORTED = 110;
	public static final int STATUS_PAYMENT_PENDING_TPC_SMS = 111;
	
	// Interim response status to the client

	public static final int STATUS_INT_PAYMENT_TERMS_ACCEPTED = 201;
	public static final int STATUS_INT_SMS_SENT_SUCCESS = 202;

	public static final int STATUS_INT_IAP_ONLINE_FETCH_SUCCESS = 203;
	public static final int STATUS_INT_IAP_ONLINE_FETCH_FAILED = 204;

	public static final int IS_ONLINE_OPTIONS_SUCCESSFUL = 301;

	public static final int IS_ONLINE_OPTIONS_FAILED = 302;

	public static final int IS_ONLINE_RECOM_SUCCESSFUL = 303;

	public static final int IS_ONLINE_RECOM_FAILED = 304;

}
