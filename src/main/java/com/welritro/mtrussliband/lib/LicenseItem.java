package com.welritro.mtrussliband.lib;

import android.graphics.Bitmap;

// One entry of the server's options: an offer, a command or a recommendation
public class LicenseItem
{
	public int id = 0;
	public String name = "";
	public int type = 0;				// 1 free trial, 2 and 3 purchase, 10 recommended, other always shown
	public int subType = 0;				// licence days
	public String description = "";	// plays[/seconds per play]
	public String price = "";
	public String currency = "";
	public String linkTag = "";			// bill type or command
	public String linkValue = "";		// its payload
	public String message = "";		// confirmation text
	public int flag = 0;				// not 0: hidden fallback item
	public int itemId = 0;				// id of the item this one falls back for
	public String allowedNetworks = "";	// ";mnc;mnc;", "" for all
	public Bitmap icon = null;
}
