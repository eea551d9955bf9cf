package com.welritro.mtrussliband.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.welritro.mtrussliband.ui.Styles;

class TrialOverlayView extends ViewGroup {
    private Rect buttonRect;
    private Paint paint;
    private Paint bgPaint;
    private Context context;
    private MTHudSvc service;

    public int state;
    public DisplayMetrics metrics;

    public TrialOverlayView(Context context, MTHudSvc service) {
        super(context);
        buttonRect = new Rect();
        state = 0;
        this.service = service;
        bgPaint = new Paint();
        paint = new Paint();
        this.context = context;
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        try {
            canvas.save();
            canvas.clipRect(0.0f, 0.0f, canvas.getWidth(), canvas.getHeight(), Region.Op.REPLACE);
        } catch (Exception e) {

        }

        this.bgPaint.setColor(Color.BLACK);
        this.bgPaint.setStyle(Paint.Style.FILL);
        this.bgPaint.setAlpha(190);

        canvas.drawPaint(this.bgPaint);

        int screenWidth = this.metrics.widthPixels;
        int screenHeight = this.metrics.heightPixels;
        int boxWidth = (int) (0.8D * screenWidth);
        this.paint.setTextSize(22.0F);

        TextPaint tTP = new TextPaint(this.bgPaint);
        StaticLayout tStaticLayout = new StaticLayout(Styles.TXT_FREETRIAL_OVER, tTP, boxWidth - 10, Layout.Alignment.ALIGN_CENTER, 1.2F, 1.0F, false);
        this.paint.setTypeface(Typeface.DEFAULT);
        Rect tRectTitle = new Rect();
        this.paint.getTextBounds(Styles.TXT_OK, 0, Styles.TXT_OK.length(), buttonRect);
        this.paint.getTextBounds(MTrussSDK.GLO_APP_NAME, 0, MTrussSDK.GLO_APP_NAME.length(), tRectTitle);
        int boxHeight = 2 * buttonRect.height() * 2 + tStaticLayout.getHeight() + tRectTitle.height() + 10;

        canvas.translate((screenWidth - boxWidth) / 2, (screenHeight - boxHeight) / 2);
        paint.setColor(Color.argb(255, 94, 139, 58));
        canvas.drawRect(0, 0, boxWidth, boxHeight, paint);

        paint.setColor(0xFFAAAAAA);
        canvas.drawRect(0.0F, 0.0F, boxWidth, tRectTitle.height() + 10, paint);

        paint.setColor(0xFF000000);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(0, 0, boxWidth - 1, boxHeight - 1, paint);

        paint.setAntiAlias(true);

        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(MTrussSDK.GLO_APP_NAME, boxWidth / 2, tRectTitle.height(), paint);

        canvas.drawLine(0.0F, tRectTitle.height() + 10, boxWidth, tRectTitle.height() + 10, paint);
        paint.setColor(0xFFFFFFFF);
        canvas.translate(5.0F, 20.0F + tRectTitle.height());
        tStaticLayout.draw(canvas);
        canvas.translate(-5.0F, 0.0F);
        int buttonWidth = buttonRect.width();
        int buttonHeight = buttonRect.height();
        canvas.translate(0.0F, buttonHeight + tStaticLayout.getHeight());
        int centerX = boxWidth / 2;
        canvas.drawRect(centerX - buttonWidth, 0.0F, centerX + buttonWidth, 6.0F + buttonHeight, paint);

        paint.setColor(Color.argb(255, 28, 141, 217));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(1 + (centerX - buttonWidth), 1.0F, -1 + (centerX + buttonWidth), 5.0F + buttonHeight, paint);
        paint.setColor(0xffffffff);
        canvas.drawText(Styles.TXT_OK, centerX, 2.0F + buttonHeight, this.paint);

        // touch area of the OK button in screen coordinates
        this.buttonRect.left = (centerX - buttonWidth - 20 + (screenWidth - boxWidth) / 2);
        this.buttonRect.right = (centerX + buttonWidth + 20 + (screenWidth - boxWidth) / 2);
        this.buttonRect.top = (buttonHeight + (20 + (tRectTitle.height() + (screenHeight - boxHeight) / 2)) + tStaticLayout.getHeight() - 10);
        this.buttonRect.bottom = (this.buttonRect.top + buttonHeight + 10);
        canvas.restore();
    }

    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN)
            if (this.buttonRect.contains((int) event.getX(), (int) event.getY())) {
                service.stopSelf();
                System.exit(0);
            }

        return true;
    }
}
