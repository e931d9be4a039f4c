/*
 * A two-state toggle view that flips its own state on click, redraws, and then reports the new
 * state to the listener; setChecked only changes state and redraws when the value differs. It asks
 * for 50 by 28 dp unless the parent fixes the size, and draws a rounded track in the on or off
 * color with a white knob at the matching end.
 */
package com.lorromex.gacwms.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关按钮：点击切换，绘制简单的轨道与滑块
 */
public class SwitchButton extends View implements View.OnClickListener {

    /**
     * 状态改变回调（只在点击时回调，setChecked不回调）
     */
    public interface OnCheckedChangeListener {
        void OnCheckedChanged(boolean isOpen);
    }

    private static final int COLOR_ON = Color.parseColor("#4CD964");
    private static final int COLOR_OFF = Color.parseColor("#DDDDDD");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean isChecked = false;
    private OnCheckedChangeListener listener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        // Registers itself as the click listener; a later setOnClickListener call would replace it
        // and stop the toggling.
        setOnClickListener(this);
    }

    public void setChecked(boolean checked) {
        if (this.isChecked != checked) {
            this.isChecked = checked;
            invalidate();
        }
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        isChecked = !isChecked;
        invalidate();
        if (listener != null) {
            listener.OnCheckedChanged(isChecked);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the dp default for wrap_content, so 50dp at density 2 gives 100px, but
        // it gives way to an exact size or a smaller limit.
        int width = resolveSize((int) (50 * density), widthMeasureSpec);
        int height = resolveSize((int) (28 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (w <= 0 || h <= 0) {
            return;
        }
        float left = getPaddingLeft();
        float top = getPaddingTop();
        // Half the height makes the track's ends full semicircles and puts the knob's centre one
        // radius in from either end.
        float radius = h / 2;
        //轨道
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(isChecked ? COLOR_ON : COLOR_OFF);
        rect.set(left, top, left + w, top + h);
        canvas.drawRoundRect(rect, radius, radius, paint);
        //滑块
        float inset = h * 0.08f;
        float cx = isChecked ? left + w - radius : left + radius;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, top + radius, radius - inset, paint);
    }
}
