package com.welritro.mtrussliband.lib;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class ObjectStore
{
	protected String prefix;
	
	private static String[] columns = new String[] { "_id", "class_name", "object_data" };
	
	public ObjectStore(){}
	
	public static ObjectStore forPrefix(String prefix)
	{
		ObjectStore store = new ObjectStore();
		store.setPrefix(prefix);
		return store;
	}
	
	private void saveObject(StoredObject obj)
	{
		String key = buildKey(obj.getKey());
		
		Activity ctx = AppContext.getInstance().getActivity();
		
		ObjectStoreHelper helper = new ObjectStoreHelper(ctx);
		SQLiteDatabase database = helper.getWritableDatabase();
		
		ContentValues values = new ContentValues();
		values.put("_id", key);
		values.put("class_name", obj.getClassName());
		values.put("object_data", obj.serialize());
		
		String where = "DELETE FROM objectstore WHERE _id = ?";
		
		database.execSQL(where, new Object[] { key });
		
		database.insertOrThrow("objectstore", null, values);
		
		helper.close();
	}
	
	private StoredObject loadObject(String key)
		throws ClassNotFoundException, IllegalAccessException, InstantiationException
	{
		StoredObject ret = null;
		
		String nkey = buildKey(key);
		String className = null;
		byte[] data = null;
		
		ObjectStoreHelper helper = new ObjectStoreHelper(AppContext.getInstance().getActivity());
		SQLiteDatabase database = helper.getReadableDatabase();
		
		Cursor cursor = database.query("objectstore", columns, null, null, null, null, null);

		while(cursor.moveToNext())
		{
			if (cursor.getString(0).equals(nkey))
			{
				className = cursor.getString(1);
				data = cursor.getBlob(2);
				break;
			}
		}
		
		cursor.close();
		helper.close();
		
		if (null != className)
		{
			ret = (StoredObject)Class.forName(className).newInstance();
			ret.deserialize(data);
			ret.setKey(key);
		}
		
		return ret;
	}
	
	private String buildKey(String base)
	{
		return prefix + ":" + base;
	}

	protected void setPrefix(String prefix)
	{
		this.prefix = prefix;
	}
	
	public void save(StoredObject obj)
	{
		try
		{
			saveObject(obj);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public StoredObject load(String key)
	{
		StoredObject ret = null;
		
		try
		{
			ret = loadObject(key);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return ret;
	}
}
