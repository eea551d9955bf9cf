package com.welritro.mtrussliband.lib;

public abstract class StoredObject
{
	protected String key;

	public void setKey(String key)
	{
		this.key = key;
	}

	public String getKey()
	{
		return key;
	}

	public abstract String getClassName();
	
	public abstract byte[] serialize();
	
	public abstract void deserialize(byte[] input);
}
