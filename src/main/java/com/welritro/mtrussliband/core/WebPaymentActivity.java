package com.welritro.mtrussliband.core;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;

import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EncodingUtils;

public class WebPaymentActivity extends Activity {
    private WebView webView;
    private MTrussSDK sdk;
    private boolean statusSent = false;

    private String encodeParams(List<NameValuePair> postdata) {
        String result = "";
        try {
            StringBuilder encodedParams = new StringBuilder();
            boolean firstparam = true;
            for (NameValuePair param : postdata) {
                if (firstparam) {
                    firstparam = false;
                } else {
                    encodedParams.append("&");
                }
                encodedParams.append(URLEncoder.encode(param.getName(), "UTF-8"));
                encodedParams.append("=");
                encodedParams.append(URLEncoder.encode(param.getValue(), "UTF-8"));
            }
            result = encodedParams.toString();
        } catch (Exception e) {
        }
        return result;
    }

    void reportStatus(int status) {
        MTrussSDK.getInstance().vUpdateEONStatus(status);
        statusSent = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sdk = MTrussSDK.getInstance();
        statusSent = false;
        final ProgressDialog progressDialog = ProgressDialog.show(WebPaymentActivity.this, "", "Loading...", true);
        if (sdk != null && !sdk.paramPayment.sLicOption.equals("")) {
            getWindow().requestFeature(Window.FEATURE_LEFT_ICON);
            getWindow().requestFeature(Window.FEATURE_RIGHT_ICON);
            getWindow().requestFeature(Window.FEATURE_PROGRESS);
            webView = new WebView(this);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.addJavascriptInterface(new PaymentJsBridge(this, this), "mtrussinterface");
            webView.setWebViewClient(new PaymentWebViewClient(this, progressDialog));
            setContentView(webView);

            List<NameValuePair> postdata = sdk.getParams();

            if (sdk.paramPayment.bIsIAP) {
                postdata.add(new BasicNameValuePair("iaptxn", sdk.paramPayment.sTxnID));
            }

            String postdata_s = encodeParams(postdata);
            webView.postUrl("http://" + sdk.paramPayment.sLicOption, EncodingUtils.getBytes(postdata_s, "BASE64"));
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        if (!statusSent) {
            reportStatus(107);
        }
        super.onDestroy();
    }
}
