package com.welritro.mtrussliband.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welritro.mtrussliband.lib.UsageLicense;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import org.junit.Test;

public class LicenseRulesTest extends SdkRun {

	// A licence as saved, bought the given days (and an hour) ago
	static UsageLicense bought(int daysAgo, int days) throws Exception {
		long time = System.currentTimeMillis() - daysAgo * 86400000L - 3600000;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeInt(2);
		out.writeInt(days);
		out.writeInt(10);
		out.writeInt(0);
		out.writeLong(time);
		out.writeLong(time);
		out.writeInt(0);
		UsageLicense license = new UsageLicense();
		license.deserialize(bytes.toByteArray());
		return license;
	}

	@Test
	public void daysRunOut() throws Exception {
		assertFalse(bought(3, 2).isValid());
		assertTrue(bought(3, 5).isValid());
		assertEquals(2, bought(3, 5).getRemainingDays());
	}

	@Test
	public void playsAreCountedAndKept() throws Exception {
		assertTrue(ConfigManager.activateLicense(30, 2, 0, 2));
		Thread.sleep(2);
		assertTrue(ConfigManager.validateLicense(true, 1));
		start();
		assertEquals(1, ConfigManager.getLicense().getRemainingUses());
		assertTrue(ConfigManager.validateLicense(true, 1));
		assertFalse(ConfigManager.validateLicense(false, 0));
	}

	@Test
	public void aPaidLicenceReplacesATrialButNotTheOtherWay() throws Exception {
		ConfigManager.activateLicense(2, 3, 180, 1);
		Thread.sleep(2);
		ConfigManager.activateLicense(30, 99, 0, 2);
		Thread.sleep(2);
		ConfigManager.activateLicense(2, 3, 180, 1);
		assertEquals(2, ConfigManager.getLicense().getProductCode());
		assertEquals(99, ConfigManager.getLicense().getRemainingUses());
	}
}
