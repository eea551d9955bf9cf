package com.welritro.mtrussliband.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.LinearLayout;

import com.welritro.mtrussliband.ui.Styles;

// Sample game showing how a game uses the SDK: the options menu, an in-app purchase by id, exit
public class ClientGame extends Activity {

	Handler handler = null;

	private ProgressDialog progressDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler = new ClientGameHandler(this);
		LinearLayout l = new LinearLayout(this);
		l.setOrientation(LinearLayout.VERTICAL);
		addButton(l, Styles.TXT_OPTIONS, new OpenSdkHandlerListener(this));
		addButton(l, "Buy item 350", new IapClickListener(this));
		addButton(l, Styles.TXT_EXIT, new ExitOnClickListener(this));
		setContentView(l);
	}

	private void addButton(LinearLayout l, String text, android.view.View.OnClickListener listener) {
		Button b = new Button(this);
		b.setText(text);
		b.setOnClickListener(listener);
		l.addView(b);
	}

	void toggleProgressDialog(String msg) {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		if (msg.length() > 0) {
			progressDialog = ProgressDialog.show(this, "", msg, true, false);
		}
	}

	void showOnMainThread(String msg) {
		runOnUiThread(new ClientGameToastRunnable(this, msg));
	}

	void showAlert(String msg) {
		new AlertDialog.Builder(this).setTitle(MTrussSDK.GLO_APP_NAME).setMessage(msg)
				.setPositiveButton(Styles.TXT_OK, new ClientGameNoOpListener(this)).show();
	}
}
