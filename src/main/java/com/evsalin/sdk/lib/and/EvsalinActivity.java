package com.evsalin.sdk.lib.and;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

// the in-app browser: opens the Intent's web (http or https) URL with back, forward, refresh and close buttons
public class EvsalinActivity extends Activity {

	ImageButton backButton;
	ImageButton forwardButton;
	ImageButton refreshButton;
	ImageButton closeButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_PROGRESS);
		WebView web = new WebView(this);
		web.getSettings().setJavaScriptEnabled(true);
		web.setWebViewClient(new NavigationWebViewClient(this));
		web.setWebChromeClient(new ProgressChromeClient(this));

		LinearLayout buttons = new LinearLayout(this);
		this.backButton = addButton(buttons);
		this.backButton.setOnClickListener(new WebBackClickListener(this, web));
		this.forwardButton = addButton(buttons);
		this.forwardButton.setOnClickListener(new ForwardClickListener(this, web));
		this.forwardButton.setEnabled(false);
		this.refreshButton = addButton(buttons);
		this.refreshButton.setOnClickListener(new ReloadClickListener(this, web));
		this.closeButton = addButton(buttons);
		this.closeButton.setOnClickListener(new CloseClickListener(this));

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.addView(web, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		root.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		setContentView(root);
		new Thread(new ButtonImageLoader(this)).start();
		String scheme = getIntent().getScheme();
		if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
			web.loadUrl(getIntent().getDataString());
	}

	private ImageButton addButton(LinearLayout bar) {
		ImageButton b = new ImageButton(this);
		bar.addView(b, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		return b;
	}
}
