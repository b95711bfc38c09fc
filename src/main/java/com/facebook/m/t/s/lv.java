/*
 * Draws an animated loading spinner made of 12 round-capped strokes spaced 30 degrees apart around
 * the view center. A ValueAnimator steps an index from 12 down to 1 once per second, and each step
 * shifts which stroke is brightest, so the highlight travels clockwise. The animator is created on
 * the first measure pass, restarted when the view is reattached and cancelled when it is detached.
 */
package com.facebook.m.t.s;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class lv extends View {

    /**
     * Paint copies these values only in initPaint during construction, so changing them later has
     * no visible effect until initPaint runs again.
     */
    public int strokeWidth = 10;
    public int strokeColor = 0xff999999;
    public int lineLength = 20;

    public Paint paint;
    public int viewWidth;
    public int viewHeight;
    public int centerX;
    public int centerY;
    public int currentStep = 1;
    private ValueAnimator animator;

    public lv(Context context) {
        this(context, null);
    }

    public lv(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public lv(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initPaint();
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(strokeColor);
        paint.setStrokeWidth(strokeWidth);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        centerX = viewWidth / 2;
        centerY = viewHeight / 2;

        // Measure runs many times; this guard keeps a single animator per view.
        if (animator != null) {
            return;
        }

        ValueAnimator valueAnimator = ValueAnimator.ofInt(12, 1);
        valueAnimator.setDuration(1000);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.setRepeatMode(ValueAnimator.RESTART);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                currentStep = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        valueAnimator.start();
        animator = valueAnimator;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (animator != null && !animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (int i = 1; i <= 12; i++) {
            // Stroke i gets alpha ((i + step) % 12) * 255 / 12. For step 12, stroke 11 gets 233
            // and stroke 12 gets 0; at step 11 the brightest stroke becomes 12.
            paint.setAlpha((i + currentStep) % 12 * 255 / 12);
            canvas.drawLine(centerX, centerY - lineLength, centerX, centerY - lineLength * 2, paint);
            // Twelve 30-degree turns add up to a full circle, which returns the canvas to its
            // starting orientation without save or restore.
            canvas.rotate(30, centerX, centerY);
        }
    }
}
