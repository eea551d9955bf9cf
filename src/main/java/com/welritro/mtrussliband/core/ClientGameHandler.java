/*
 * Main-thread message handler for the ClientGame activity, held through a weak reference so the
 * handler does not keep the activity alive. The message's what code picks the action: 0 toggles
 * the progress dialog, 1 shows text, 6 shows an alert, 5 opens a web address, and 3 exits with an
 * optional message.
 */
package com.welritro.mtrussliband.core;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class ClientGameHandler extends Handler {
	private final WeakReference handlerRef;

	ClientGameHandler(ClientGame game) {
		handlerRef = new WeakReference(game);
	}

	final void finishGame() {
		ClientGame cg = (ClientGame) handlerRef.get();
		cg.finish();
	}

	@Override
	public void handleMessage(Message msg) {
		ClientGame cg = (ClientGame) handlerRef.get();
		// The activity may already be collected; the message is then dropped.
		if (cg == null) {
			return;
		}
		switch (msg.what) {
		case 0:
			if (msg.obj != null) {
				cg.toggleProgressDialog(msg.obj
						.toString());
			}
			break;
		case 1:
			cg.showOnMainThread(msg.obj
					.toString());
			break;
		case 6:
			cg.showAlert(msg.obj
					.toString());
			break;
		case 5:
			Intent intent = new Intent("android.intent.action.VIEW",
					Uri.parse("http://"
							+ msg.obj.toString()));
			cg.startActivity(intent);
			break;
		case 3:
			String exitString = msg.obj.toString();
			// An empty message finishes at once; any other text is shown in a non-cancelable
			// dialog whose button finishes the game.
			if (exitString == "") {
				cg.finish();
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						cg);
				builder.setTitle(MTrussSDK.GLO_APP_NAME);
				builder.setMessage(exitString).setCancelable(false)
						.setPositiveButton("Ok",
								new ClientGameDialogListener(this));
				builder.show();
			}
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}

}
