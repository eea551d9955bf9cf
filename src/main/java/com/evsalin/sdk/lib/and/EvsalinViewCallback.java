package com.evsalin.sdk.lib.and;

public interface EvsalinViewCallback {

	public void onAdmAdClicked();

	public void onAdmAdLoaded(boolean loaded, EvsalinView view);

	public void onAdmApplicationPause();

	public void onAdmApplicationResume();

	public void onAdmCompleted();

	public void onAdmErrorNoNetwork();

	public void onAdmException(Exception e);

	public void onAdmIllegalHttpStatusCode(int code, String message);
}
