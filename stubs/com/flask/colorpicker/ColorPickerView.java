package com.flask.colorpicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.flask.colorpicker.slider.LightnessSlider;

/**
 * Stands in for the flask colour picker's ColorPickerView (com.flask.colorpicker, not served
 * here): a colour wheel, hue around the circle and saturation from the centre out, whose
 * lightness comes from a linked LightnessSlider (the res-auto attribute lightnessSliderView, or
 * setLightnessSlider). A touch picks the colour under the finger.
 */
public class ColorPickerView extends View {
    private final float[] hsv = {0f, 0f, 1f};
    private int alpha = 0xff;
    private int lightnessSliderViewId;
    private LightnessSlider lightnessSlider;
    private final Paint wheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint whitePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The app declares the attribute, so its id is looked up by name.
        int attr = context.getResources().getIdentifier("lightnessSliderView", "attr", context.getPackageName());
        if (attrs != null && attr != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
            lightnessSliderViewId = a.getResourceId(0, 0);
            a.recycle();
        }
        shadePaint.setColor(Color.BLACK);
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStrokeWidth(3f);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (lightnessSlider == null && lightnessSliderViewId != 0) {
            View slider = getRootView().findViewById(lightnessSliderViewId);
            if (slider instanceof LightnessSlider) {
                setLightnessSlider((LightnessSlider) slider);
            }
        }
    }

    public void setLightnessSlider(LightnessSlider slider) {
        lightnessSlider = slider;
        if (slider != null) {
            slider.setColorPicker(this);
            slider.setColor(getSelectedColor());
        }
    }

    public int getSelectedColor() {
        return Color.HSVToColor(alpha, hsv);
    }

    public void setSelectedColor(int color) {
        alpha = Color.alpha(color);
        Color.colorToHSV(color, hsv);
        if (lightnessSlider != null) {
            lightnessSlider.setColor(color);
        }
        invalidate();
    }

    /** Called by the linked slider: value (0..1) of the HSV colour. */
    public void setLightness(float lightness) {
        hsv[2] = Math.max(0f, Math.min(1f, lightness));
        invalidate();
    }

    private float radius() {
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        return Math.max(1f, Math.min(w, h) / 2f);
    }

    private float centerX() {
        return getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
    }

    private float centerY() {
        return getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float cx = centerX();
        float cy = centerY();
        // Hue runs clockwise from the 3 o'clock position, as the touch angle below does.
        int[] hues = new int[7];
        for (int i = 0; i < hues.length; i++) {
            hues[i] = Color.HSVToColor(new float[]{(i * 60) % 360, 1f, 1f});
        }
        hues[6] = hues[0];
        wheelPaint.setShader(new SweepGradient(cx, cy, hues, null));
        whitePaint.setShader(new RadialGradient(cx, cy, radius(), Color.WHITE, 0x00ffffff, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = centerX();
        float cy = centerY();
        float r = radius();
        // The library draws its wheel as small colour circles spaced by its density setting, and a
        // touch snaps to the nearest one; this stub paints one smooth gradient disc and takes the
        // exact point touched.
        canvas.drawCircle(cx, cy, r, wheelPaint);
        canvas.drawCircle(cx, cy, r, whitePaint);
        shadePaint.setAlpha(Math.round((1f - hsv[2]) * 255));
        canvas.drawCircle(cx, cy, r, shadePaint);
        double angle = Math.toRadians(hsv[0]);
        float x = cx + (float) Math.cos(angle) * hsv[1] * r;
        float y = cy + (float) Math.sin(angle) * hsv[1] * r;
        markerPaint.setColor(hsv[2] > 0.5f ? Color.BLACK : Color.WHITE);
        canvas.drawCircle(x, y, r / 12f, markerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - centerX();
                float dy = event.getY() - centerY();
                float hue = (float) Math.toDegrees(Math.atan2(dy, dx));
                hsv[0] = hue < 0 ? hue + 360f : hue;
                hsv[1] = Math.min(1f, (float) Math.hypot(dx, dy) / radius());
                if (lightnessSlider != null) {
                    lightnessSlider.setColor(getSelectedColor());
                }
                invalidate();
                // A touch here only redraws, updates the slider and clicks, unlike the library's
                // view, which also calls its colour-changed and colour-selected listeners, which
                // cannot be added to this stub.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
