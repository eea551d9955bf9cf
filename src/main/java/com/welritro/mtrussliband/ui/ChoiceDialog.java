/*
 * Builds a dialog in code from a title, a message and up to three button labels, and skips any
 * part whose string is empty. The constructor creates the views, styles them from Styles, and
 * stacks them in a vertical layout that ends with a horizontal button row. onCreate later adds the
 * title border, sizes the layout to the visible screen and sets it as the content view. A click on
 * any button reports that button's DialogInterface constant to the listener given through
 * setDialogListener, then dismisses the dialog.
 */
package com.welritro.mtrussliband.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ChoiceDialog extends Dialog implements View.OnClickListener {
    /**
     * Must be set through setDialogListener before any button is clicked, since onClick calls it
     * directly.
     */
    private DialogInterface.OnClickListener listener = null;
    private Button positiveButton = null;
    private Button negativeButton = null;
    private Button neutralButton = null;
    private TextView titleView = null;
    private TextView messageView = null;
    /**
     * Root view holding the title, the message and the button row in that order; onCreate sets it
     * as the content view.
     */
    LinearLayout layout = null;
    private Typeface headerFont = null;
    private Typeface textFont = null;
    private Typeface buttonFont = null;
    public Activity activity;

    public ChoiceDialog(Activity act, String title, String msg, String posBtn, String negBtn, String neutBtn) {
        super(act);
        this.activity = act;
        // Each font is loaded from the app's assets only when its Styles path is non-empty;
        // otherwise the field stays null and the view keeps the default typeface.
        if (!"".equals(Styles.STYLE_DIALOG_HEADER_FONT)) {
            this.headerFont = Typeface.createFromAsset(this.activity.getAssets(), Styles.STYLE_DIALOG_HEADER_FONT);
        }
        if (!"".equals(Styles.STYLE_DIALOG_TEXT_FONT)) {
            this.textFont = Typeface.createFromAsset(this.activity.getAssets(), Styles.STYLE_DIALOG_TEXT_FONT);
        }
        if (!"".equals(Styles.STYLE_DIALOG_BUTTON_FONT)) {
            this.buttonFont = Typeface.createFromAsset(this.activity.getAssets(), Styles.STYLE_DIALOG_BUTTON_FONT);
        }
        // One rounded-rectangle background with a radius of 10 on each corner, shared by every
        // button created below.
        ShapeDrawable buttonLook = new ShapeDrawable(new RoundRectShape(new float[]{10.0f, 10.0f, 10.0f, 10.0f, 10.0f, 10.0f, 10.0f, 10.0f}, null, null));
        buttonLook.getPaint().setColor(Styles.STYLE_DIALOG_BUTTON_COLOR);
        // organizerPrms makes the title and message fill the width, and lineParams gives each
        // button an equal weight of 1 in the row.
        LinearLayout.LayoutParams organizerPrms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        // Each button exists only for a non-empty label, and a null field marks an absent button.
        // A null label does not count as empty: the button shows " null ". Labels are padded with
        // a space on each side, so "OK" shows as " OK ".
        if (!"".equals(posBtn)) {
            this.positiveButton = new Button(this.activity);
            if (this.buttonFont != null) {
                this.positiveButton.setTypeface(this.buttonFont);
            }
            this.positiveButton.setBackgroundDrawable(buttonLook);
            this.positiveButton.setTextColor(Styles.STYLE_DIALOG_BUTTON_TEXT_COLOR);
            // COMPLEX_UNIT_PX makes the Styles sizes raw pixels rather than scaled units; the
            // title and message below use the same unit.
            this.positiveButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, Styles.STYLE_DIALOG_BUTTON_TEXT_SIZE);
            this.positiveButton.setText(" " + posBtn + " ");
            this.positiveButton.setPadding(5, 5, 5, 5);
            this.positiveButton.setGravity(Gravity.CENTER);
            this.positiveButton.setOnClickListener(this);
            this.positiveButton.setLayoutParams(lineParams);
        }
        if (!"".equals(negBtn)) {
            this.negativeButton = new Button(this.activity);
            if (this.buttonFont != null) {
                this.negativeButton.setTypeface(this.buttonFont);
            }
            this.negativeButton.setBackgroundDrawable(buttonLook);
            this.negativeButton.setTextColor(Styles.STYLE_DIALOG_BUTTON_TEXT_COLOR);
            this.negativeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, Styles.STYLE_DIALOG_BUTTON_TEXT_SIZE);
            this.negativeButton.setText(" " + negBtn + " ");
            this.negativeButton.setPadding(5, 5, 5, 5);
            this.negativeButton.setGravity(Gravity.CENTER);
            this.negativeButton.setOnClickListener(this);
            this.negativeButton.setLayoutParams(lineParams);
        }
        if (!"".equals(neutBtn)) {
            this.neutralButton = new Button(this.activity);
            if (this.buttonFont != null) {
                this.neutralButton.setTypeface(this.buttonFont);
            }
            this.neutralButton.setBackgroundDrawable(buttonLook);
            this.neutralButton.setTextColor(Styles.STYLE_DIALOG_BUTTON_TEXT_COLOR);
            this.neutralButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, Styles.STYLE_DIALOG_BUTTON_TEXT_SIZE);
            this.neutralButton.setText(" " + neutBtn + " ");
            this.neutralButton.setPadding(5, 5, 5, 5);
            this.neutralButton.setGravity(Gravity.CENTER);
            this.neutralButton.setOnClickListener(this);
            this.neutralButton.setLayoutParams(lineParams);
        }
        if (!"".equals(title)) {
            this.titleView = new TextView(this.activity);
            if (this.headerFont != null) {
                this.titleView.setTypeface(this.headerFont);
            }
            this.titleView.setGravity(Gravity.LEFT);
            this.titleView.setTextColor(Styles.STYLE_DIALOG_HEADER_COLOR);
            this.titleView.setText(title);
            this.titleView.setPadding(5, 5, 5, 5);
            this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Styles.STYLE_DIALOG_HEADER_SIZE);
        }
        if (!"".equals(msg)) {
            this.messageView = new TextView(this.activity);
            if (this.textFont != null) {
                this.messageView.setTypeface(this.textFont);
            }
            this.messageView.setGravity(Gravity.LEFT);
            this.messageView.setTextColor(Styles.STYLE_DIALOG_TEXT_COLOR);
            this.messageView.setText(msg);
            this.messageView.setPadding(5, 5, 5, 5);
            this.messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Styles.STYLE_DIALOG_TEXT_SIZE);
        }
        // orgPrms sets only the root layout's own 3-pixel margins; the title and message are added
        // with organizerPrms.
        this.layout = new LinearLayout(this.activity);
        LinearLayout.LayoutParams orgPrms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        this.layout.setOrientation(LinearLayout.VERTICAL);
        orgPrms.setMargins(3, 3, 3, 3);
        this.layout.setLayoutParams(orgPrms);
        this.layout.setBackgroundColor(Styles.STYLE_DIALOG_BACK);
        if (this.titleView != null) {
            this.layout.addView(this.titleView, organizerPrms);
        }
        if (this.messageView != null) {
            this.layout.addView(this.messageView, organizerPrms);
        }
        LinearLayout buttonArea = new LinearLayout(this.activity);
        buttonArea.setOrientation(LinearLayout.HORIZONTAL);
        // lineParams is the same object already given to each button, so these 5-pixel margins
        // apply to the buttons as well as to the row.
        lineParams.setMargins(5, 5, 5, 5);
        buttonArea.setLayoutParams(lineParams);
        buttonArea.setGravity(Gravity.CENTER_HORIZONTAL);
        // Buttons go left to right as positive, neutral, negative, whatever the order of the
        // constructor's arguments.
        if (this.positiveButton != null) {
            buttonArea.addView(this.positiveButton, lineParams);
        }
        if (this.neutralButton != null) {
            buttonArea.addView(this.neutralButton, lineParams);
        }
        if (this.negativeButton != null) {
            buttonArea.addView(this.negativeButton, lineParams);
        }
        buttonArea.setBackgroundColor(Styles.STYLE_DIALOG_BACK);
        this.layout.addView(buttonArea);
        // The back key does not cancel the dialog; the buttons dismiss it in onClick.
        setCancelable(false);
    }

    public void setDialogListener(DialogInterface.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Absent buttons are null, so v never matches them. The listener hears the click before
        // dismiss runs.
        if (v.equals(this.positiveButton)) {
            this.listener.onClick(this, DialogInterface.BUTTON_POSITIVE);
            dismiss();
        } else if (v.equals(this.negativeButton)) {
            this.listener.onClick(this, DialogInterface.BUTTON_NEGATIVE);
            dismiss();
        } else if (v.equals(this.neutralButton)) {
            this.listener.onClick(this, DialogInterface.BUTTON_NEUTRAL);
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the platform title bar; titleView takes its place.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        RectShape shape = new RectShape();
        // Rectangle with a gradient fill and a 3-pixel outline; because the gradient flag is true,
        // the fill color given here is never drawn.
        BorderDrawable borderTitle = new BorderDrawable(this, shape, -1, -12303292, 3, true);
        if (this.titleView != null) {
            this.titleView.setBackgroundDrawable(borderTitle);
        }
        // Replaces the Styles background color set in the constructor; the button row keeps its
        // own color.
        this.layout.setBackgroundColor(-1);
        Rect r = new Rect();
        // The visible frame leaves out the system bars. The dialog is made at least 80% as wide as
        // that frame, e.g. 480 pixels for a 600-pixel frame.
        this.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        float deviceWidth = ((float) r.width()) * 0.8f;
        this.layout.setMinimumWidth((int) deviceWidth);
        if (this.messageView != null) {
            // Estimate the number of lines the message needs at this width
            float textSize = this.messageView.getTextSize();
            Paint tesPaint = new Paint();
            tesPaint.setTextSize(textSize);
            int lineHive = tesPaint.breakText(this.messageView.getText().toString(), true, deviceWidth - 20.0f, null);
            int linz = this.messageView.getText().length();
            // Lines = characters / characters per line + 2, and the divisor is at least 1 so an
            // empty fit cannot divide by zero; e.g. 230 characters at 50 per line give 4 + 2 = 6
            // lines.
            this.messageView.setLines((linz / Math.max(lineHive, 1)) + 2);
        }
        setContentView(this.layout);
    }
}
