package com.evsalin.sdk.lib.and;

public class EvsalinConstants {

	// server settings: a run or test points them at its ad server (none by default)
	public static String adRequestUrl;
	public static String registrationUrl;
	// base URL of the in-app browser's button images (adm_back.png, ...)
	public static String resourceUrl;

	static boolean mediaCacheEnabled = false;
	static String admobPublisherId;
	static boolean downloadEnabled = true;
}
