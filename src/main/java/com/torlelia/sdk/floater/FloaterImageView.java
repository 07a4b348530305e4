/*
 * Round floating button image. It paints a translucent white disc and an outline ring behind the
 * image, then draws a red dot over them while GameUserInfo reports no mobile number. The dot sits
 * top-right when the view's x translation is zero or negative and top-left when it is positive.
 */
package com.torlelia.sdk.floater;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.torlelia.framework.util.DimenUtills;
import com.torlelia.sdk.GameUserInfo;

public class FloaterImageView extends ImageView {
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mStrokenPaint;
    private Paint mRedPaint;

    public FloaterImageView(Context context) {
        this(context, null);
    }

    public FloaterImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloaterImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 0x95ffffff is white at alpha 0x95, roughly 58% opaque, shared by the disc fill and the
        // ring stroke.
        mPaint.setColor(0x95ffffff);
        mPaint.setStyle(Paint.Style.FILL);

        mStrokenPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mStrokenPaint.setColor(0x95ffffff);
        mStrokenPaint.setStyle(Paint.Style.STROKE);
        mStrokenPaint.setStrokeWidth(DimenUtills.dp(1));
        mRedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRedPaint.setStyle(Paint.Style.FILL);
        mRedPaint.setColor(0xffff0000);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The geometry fits a view about 48dp square: the disc spans 4–44dp and the 1dp ring spans
        // 2–46dp, both centred at 24dp.
        RectF circle = new RectF(DimenUtills.dp(4), DimenUtills.dp(4), DimenUtills.dp(44), DimenUtills.dp(44));
        canvas.drawOval(circle, mPaint);

        RectF ring = new RectF(DimenUtills.dp(2), DimenUtills.dp(2), DimenUtills.dp(46), DimenUtills.dp(46));
        canvas.drawOval(ring, mStrokenPaint);

        // Calling super here draws the image over the disc and ring; the dot comes after so it
        // covers the image.
        super.onDraw(canvas);

        // haveMobile is read on each draw, so a change appears only on the next redraw.
        if (!GameUserInfo.haveMobile) {
            boolean isLeft = !(getTranslationX() > 0);

            if (isLeft) {
                RectF dot = new RectF(DimenUtills.dp(32), DimenUtills.dp(2), DimenUtills.dp(44), DimenUtills.dp(14));
                canvas.drawOval(dot, mRedPaint);
            } else {
                RectF dot = new RectF(DimenUtills.dp(3), DimenUtills.dp(2), DimenUtills.dp(15), DimenUtills.dp(14));
                canvas.drawOval(dot, mRedPaint);
            }
        }
    }
}
