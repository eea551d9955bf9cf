package com.welritro.mtrussliband.lib;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

public class StringObject extends StoredObject
{	
	private String value;
	
	public StringObject(){}
	
	public StringObject(String key, String value)
	{
		this.value = value;
		
		setKey(""+key);
	}
	
	@Override
	public String getClassName()
	{
		return StringObject.class.getName();
	}
	
	@Override
	public void deserialize(byte[] data)
	{
		ByteArrayInputStream bis = null;
		DataInputStream ds = null;
		
		try
		{
			bis = new ByteArrayInputStream(data);
			ds = new DataInputStream(bis);
			
			value = ds.readUTF();
		}
		catch (Exception e)
		{}
		finally
		{
			if (null != bis) try { bis.close(); } catch (Exception e) {}
			if (null != ds) try { ds.close(); } catch (Exception e) {}
		}
	}
	
	@Override
	public byte[] serialize()
	{
		ByteArrayOutputStream bos = null;
		DataOutputStream ds = null;
		byte[] data = null;
		
		try
		{
			bos = new ByteArrayOutputStream();
			ds = new DataOutputStream(bos);
			
			ds.writeUTF(value);
			
			data = bos.toByteArray();
		}
		catch (Exception e)
		{}
		finally
		{
			if (null != bos) try { bos.close(); } catch (Exception e) {}
			if (null != ds) try { ds.close(); } catch (Exception e) {}
		}
		
		return data;
	}

	public String getValue()
	{
		return value;
	}

}
