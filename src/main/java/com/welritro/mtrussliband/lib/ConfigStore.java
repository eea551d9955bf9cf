package com.welritro.mtrussliband.lib;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.List;
import java.util.regex.Pattern;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

// Settings kept across runs (on the ObjectStore), and the SDK's connection helpers
public class ConfigStore
{
	private static ConfigStore instance = null;
	
	private ObjectStore store = ObjectStore.forPrefix("MTCFG");
	
	public static synchronized ConfigStore getInstance()
	{
		if (instance == null)
			instance = new ConfigStore();
		return instance;
	}
	
	public String getValue(String key, String defaultValue)
	{
		StringObject value = (StringObject)store.load(key);
		return (value == null) ? defaultValue : value.getValue();
	}
	
	public void put(String key, String value)
	{
		store.save(new StringObject(key, value));
	}
	
	public static boolean isOnline(Context context)
	{
		try
		{
			NetworkInfo info = ((ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
			return info != null && info.isConnected();
		}
		catch (Exception e)
		{
			return false;
		}
	}
	
	public static boolean isReady(Context context)
	{
		return isOnline(context);
	}
	
	// Posts the parameters as a form; null when the server can't be reached
	public static HttpResponse request(String url, String refererUrl, List<NameValuePair> params, Context context, int flags)
	{
		try
		{
			HttpPost post = new HttpPost(url);
			post.setHeader("Referer", refererUrl);
			post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			return new DefaultHttpClient().execute(post);
		}
		catch (Exception e)
		{
			return null;
		}
	}
	
	public static HttpResponse postForm(String url, String refererUrl, List<NameValuePair> params, Context context, int flags)
	{
		return request(url, refererUrl, params, context, flags);
	}
	
	public static String readBody(HttpResponse response) throws Exception
	{
		HttpEntity entity = response.getEntity();
		if (entity.getContentEncoding() != null && entity.getContentEncoding().getValue().equalsIgnoreCase("gzip"))
			entity = new GzipDecompressingEntity(entity);
		return EntityUtils.toString(entity, "UTF-8");
	}
	
	public static int parseInt(String text)
	{
		try
		{
			return Integer.parseInt(text.trim());
		}
		catch (Exception e)
		{
			return 0;
		}
	}
	
	public static String[] split(String text, String separator)
	{
		return text.split(Pattern.quote(separator), -1);
	}
}
