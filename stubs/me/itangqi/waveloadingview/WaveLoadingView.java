// Stand-in for the WaveLoadingView library (me.itangqi.waveloadingview), which no registry here
// serves: a circle filled with a moving wave up to the progress value, with a centred title.
package me.itangqi.waveloadingview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class WaveLoadingView extends View {

    /**
     * Only CIRCLE exists here, while the library's ShapeType also offers other shapes such as
     * triangle and square.
     */
    public enum ShapeType { CIRCLE }

    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private int progressValue;
    private int amplitudeRatio = 50;
    private float wavePhase;
    private String centerTitle = "";

    public WaveLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        titlePaint.setTextAlign(Paint.Align.CENTER);
        titlePaint.setColor(Color.WHITE);
        titlePaint.setShadowLayer(4, 0, 0, Color.DKGRAY);
        wavePaint.setColor(Color.BLUE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> {
            wavePhase = (float) a.getAnimatedValue();
            invalidate();
        });
    }

    // Only the circle is drawn, and the app shows no top or bottom title: these keep nothing.
    public void setShapeType(ShapeType shapeType) { }
    public void setBottomTitleSize(float size) { }
    public void setTopTitleStrokeColor(int color) { }
    public void setTopTitleStrokeWidth(float width) { }
    public void setCenterTitleColor(int color) { titlePaint.setColor(color); invalidate(); }
    public void setBorderWidth(float width) { borderPaint.setStrokeWidth(width); invalidate(); }
    public void setAmplitudeRatio(int ratio) { amplitudeRatio = ratio; invalidate(); }
    public void setWaveColor(int color) { wavePaint.setColor(color); invalidate(); }
    public void setBorderColor(int color) { borderPaint.setColor(color); invalidate(); }
    public void setAnimDuration(long duration) { animator.setDuration(duration); }
    public void startAnimation() { animator.start(); }
    public void pauseAnimation() { animator.pause(); }
    public void resumeAnimation() { animator.resume(); }
    public void cancelAnimation() { animator.cancel(); }

    /** Progress in percent; values outside 0..100 are drawn at the nearest end. */
    public void setProgressValue(int progress) { progressValue = progress; invalidate(); }
    public void setCenterTitle(String title) { centerTitle = title; invalidate(); }
    public String getCenterTitle() { return centerTitle; }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float radius = size / 2 - borderPaint.getStrokeWidth();
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float level = cy + radius - 2 * radius * Math.max(0, Math.min(100, progressValue)) / 100f;
        float amplitude = size * amplitudeRatio / 1000f;

        canvas.save();
        path.reset();
        path.addCircle(cx, cy, radius, Path.Direction.CW);
        canvas.clipPath(path);
        path.reset();
        path.moveTo(0, getHeight());
        for (int x = 0; x <= getWidth(); x += 4) {
            path.lineTo(x, level + amplitude * (float) Math.sin(2 * Math.PI * (x / size + wavePhase)));
        }
        path.lineTo(getWidth(), getHeight());
        path.close();
        canvas.drawPath(path, wavePaint);
        canvas.restore();

        canvas.drawCircle(cx, cy, radius, borderPaint);
        titlePaint.setTextSize(size / 6);
        canvas.drawText(centerTitle, cx, cy - (titlePaint.ascent() + titlePaint.descent()) / 2, titlePaint);
    }
}
