// Stand-in for the LoadingDots library's view: a row of three dots; while animating, the highlighted dot moves
// one place along the row every 300 ms.
package com.eyalbira.loadingdots;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class LoadingDots extends View {
    private static final int DOTS = 3;
    private static final long STEP_MS = 300;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int active = -1;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            active = (active + 1) % DOTS;
            invalidate();
            postDelayed(this, STEP_MS);
        }
    };

    public LoadingDots(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAnimation() {
        removeCallbacks(step);
        active = 0;
        invalidate();
        postDelayed(step, STEP_MS);
    }

    public void stopAnimation() {
        removeCallbacks(step);
        active = -1;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize(Math.round(48 * density), widthMeasureSpec),
                resolveSize(Math.round(16 * density), heightMeasureSpec));
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(step);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) DOTS;
        float radius = Math.min(cell, getHeight()) / 4f;
        for (int i = 0; i < DOTS; i++) {
            // The active dot is drawn larger and darker here instead of bouncing as in the
            // LoadingDots library.
            paint.setColor(i == active ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawCircle(cell * i + cell / 2, getHeight() / 2f, i == active ? radius * 1.4f : radius, paint);
        }
    }
}
