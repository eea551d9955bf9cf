package com.welritro.mtrussliband.lib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import com.welritro.mtrussliband.core.ConfigManager;

public class MTLibSMSReceiver extends BroadcastReceiver
{  
	public static final String HEX_DIGITS = "0123456789ABCDEF";
    private static final String SMS_RECEIVED = "android.provider.Telephony.SMS_RECEIVED";
	
    private String decodeBinary(byte[] binArray)
    {
    	StringBuffer sb = new StringBuffer();
    	
    	int xoffset = 0;
    	if ((char)binArray[0] == 'S')
    		xoffset = Integer.parseInt(String.valueOf((char)binArray[1]));
    	
    	for (int i = 0; i < binArray.length; i++)
    	{
    		if ((i > 2) && (xoffset > 0) && (binArray[i] != 0x2F))
    			sb.append((char)(binArray[i]-xoffset));
    		else
    			sb.append((char)binArray[i]);
    	}
    	
    	return sb.toString();
    }
    
	public static byte[] hexToDec(String hexstr)
	{
		byte[] bytes;
		
		try
		{
			bytes = new byte[hexstr.length() / 2];
			
			for (int i = 0; i < bytes.length; i++)
				bytes[i] = (byte) Integer.parseInt(hexstr.substring(2 * i, 2 * i + 2), 16);
		}
		catch (Exception e)
		{
			bytes = new byte[0];
		}
		
		return bytes;
	}

	@Override
	public void onReceive(final Context context, final Intent intent)
	{		
		Bundle bundle = intent.getExtras();
		
		if (null != bundle)
		{
			try
			{				
				Object[] pduArray = (Object[])bundle.get("pdus");
				
				for (int i = 0; i < pduArray.length; i++)
				{
					SmsMessage smsMessage = SmsMessage.createFromPdu((byte[])pduArray[i]);
					
		        	String mobile = smsMessage.getOriginatingAddress();
		        	String message = smsMessage.getMessageBody().toString().trim();
		        	
		        	try
		        	{
		        		if (message.startsWith("mtruss"))
		        		{
					        String mdata = message.substring(message.indexOf(" ")+1);
					        int ifStatus = ConfigManager.parseSmsReply(mobile, decodeBinary(hexToDec(mdata)));						
							if (ifStatus > 0)
							{
								Intent ifIntent = new Intent("SmsMessage.intent.MAIN");
								ifIntent.putExtra("ifStatus", ifStatus);
								context.sendBroadcast(ifIntent);
								abortBroadcast();
							}
		        		}
		        	}
		        	catch (Exception e2){}
				}
			}
			catch (Exception e){}
		}
	}
}
