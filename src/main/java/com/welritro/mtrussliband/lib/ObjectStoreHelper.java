package com.welritro.mtrussliband.lib;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ObjectStoreHelper extends SQLiteOpenHelper
{
	public ObjectStoreHelper(Context context)
	{
		super(context, "mtrussBASEXTnU.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		db.execSQL("CREATE TABLE objectstore (_id VARCHAR PRIMARY KEY, class_name VARCHAR, object_data BLOB);");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		db.execSQL("DROP TABLE IF EXISTS objectstore");
		onCreate(db);
	}
}
