package com.flask.colorpicker.slider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.flask.colorpicker.ColorPickerView;

/**
 * Stands in for the flask colour picker's LightnessSlider (com.flask.colorpicker.slider, not
 * served here): a bar from black to the picker's colour at full value; a touch sets the linked
 * ColorPickerView's lightness (HSV value) from the position along the bar.
 */
public class LightnessSlider extends View {
    private ColorPickerView colorPicker;
    private final float[] hsv = {0f, 0f, 1f};
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LightnessSlider(Context context) {
        this(context, null);
    }

    public LightnessSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        handlePaint.setStyle(Paint.Style.STROKE);
        handlePaint.setStrokeWidth(3f);
    }

    public void setColorPicker(ColorPickerView colorPicker) {
        this.colorPicker = colorPicker;
    }

    public void setColor(int color) {
        Color.colorToHSV(color, hsv);
        invalidate();
    }

    public float getLightness() {
        return hsv[2];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        int full = Color.HSVToColor(new float[]{hsv[0], hsv[1], 1f});
        barPaint.setShader(new LinearGradient(left, 0, right, 0, Color.BLACK, full, Shader.TileMode.CLAMP));
        canvas.drawRect(left, top, right, bottom, barPaint);
        float x = left + hsv[2] * (right - left);
        handlePaint.setColor(hsv[2] > 0.5f ? Color.BLACK : Color.WHITE);
        canvas.drawRect(x - 4f, top, x + 4f, bottom, handlePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float width = Math.max(1f, getWidth() - getPaddingLeft() - getPaddingRight());
                hsv[2] = Math.max(0f, Math.min(1f, (event.getX() - getPaddingLeft()) / width));
                if (colorPicker != null) {
                    colorPicker.setLightness(hsv[2]);
                }
                invalidate();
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
