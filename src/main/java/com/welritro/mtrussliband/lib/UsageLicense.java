package com.welritro.mtrussliband.lib;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Date;

public class UsageLicense extends StoredObject
{
	private int productCode = 0;
	private int durationDays;
	private int maxUses;
	private int type;
	
	private int usedCount = 0;
	
	private long purchaseTime;
	private long validFrom;
	private long expiryTime;
	
	public static String getStoreTag()
	{
		return "MTLZINFBRZ";
	}
	
	public UsageLicense(){}
	
	public UsageLicense(String key, int productCode, int noOfDays, int maxUses, int type)
	{
		Date currDate = new Date();
		
		this.productCode = productCode;
		this.durationDays = noOfDays;
		this.maxUses = maxUses;
		this.type = type;
		this.purchaseTime = currDate.getTime();
		this.expiryTime = this.purchaseTime + (24 * 60 * 60 * 1000L) * this.durationDays;
		this.validFrom = purchaseTime;
		this.usedCount = 0;
		
		setKey(""+key);
	}
	
	@Override
	public String getClassName()
	{
		return UsageLicense.class.getName();
	}
	public void addUsage(int uc)
	{
		usedCount += uc;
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
			
			this.productCode = ds.readInt();
			this.durationDays = ds.readInt();
			this.maxUses = ds.readInt();
			this.type = ds.readInt();
			this.purchaseTime = ds.readLong();
			this.expiryTime = this.purchaseTime + (86400000L) * this.durationDays;
			this.validFrom = ds.readLong();
			this.usedCount = ds.readInt();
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
			
			Date currDate = new Date();
			
			long currTime = currDate.getTime();
						
			ds.writeInt(this.productCode);
			ds.writeInt(this.durationDays);
			ds.writeInt(this.maxUses);
			ds.writeInt(this.type);
			ds.writeLong(this.purchaseTime);
			// the save time is stored as the new start of validity
			ds.writeLong(currTime);
			ds.writeInt(this.usedCount);
			
			this.expiryTime = this.purchaseTime + (86400000L) * this.durationDays;
			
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
	
	public boolean isValid()
	{
		boolean b = false;
		
		try
		{
			long current = new Date().getTime();
			
			if ((validFrom < current) && (usedCount < maxUses) && (current < expiryTime))
				b = true;
		}
		catch (Exception e)
		{}
		
		return b;
	}
	
	public int getType()
	{
		return type;
	}
	
	public int getProductCode()
	{
		return productCode;
	}
	
	public int getRemainingUses()
	{
		return (this.maxUses - this.usedCount);
	}
	
	public int getRemainingDays()
	{
		int retDays = 0;
		
		try
		{
			long current = new Date().getTime();
			
			retDays = (int)((expiryTime - current) / (24 * 60 * 60 * 1000)) + 1;
		}
		catch (Exception e)
		{}
		
		return retDays;
	}

}
