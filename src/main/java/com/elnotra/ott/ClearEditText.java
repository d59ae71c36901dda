/*
 * An EditText that shows a clear icon at its right edge while it holds text, and empties itself
 * when a touch ends over that icon. init takes the right drawable from the layout, or a default,
 * keeps it and hides it. afterTextChanged shows or hides the icon on each edit, and onTouchEvent
 * hit-tests only while it is shown.
 */
package com.elnotra.ott;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.igenhao.wlokky.R;

/**
 * 实现提示图标和点击图标删除文本内容之功能
 */
public class ClearEditText extends EditText implements TextWatcher {

    private Drawable clearIcon;

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ClearEditText(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        addTextChangedListener(this);
        // Index 2 of the left, top, right, bottom array is the right drawable.
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = context.getResources().getDrawable(R.drawable.delete);
            // setCompoundDrawables does not size the drawable, so the default needs explicit
            // bounds.
            clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        }
        // hide
        setCompoundDrawables(null, null, null, null);
    }

    // 当输入框中文字变化时调用
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // android:drawableRight 为图标设置的图片
            if (getCompoundDrawables()[2] != null) {
                // The hit area runs from width minus total right padding, which includes the
                // drawable, to width minus plain right padding. With width 400, padding 10 and a
                // 30-pixel icon, that is x between 360 and 390.
                boolean isRegion = (event.getX() > getWidth()
                        - getTotalPaddingRight() && (event.getX() < (getWidth() - getPaddingRight())));
                if (isRegion) {
                    setText("");
                }
            }
        }
        // The event still reaches the superclass, so cursor and focus handling continue.
        return super.onTouchEvent(event);
    }

    /**
     * TextWatcher methods
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Also fires after setText(""), which hides the icon once the field is cleared.
        if (getText().length() > 0) {
            setCompoundDrawables(null, null, clearIcon, null);
        } else {
            // hide
            setCompoundDrawables(null, null, null, null);
        }
    }
}
