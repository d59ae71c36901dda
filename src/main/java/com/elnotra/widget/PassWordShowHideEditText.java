/*
 * An EditText for passwords with a right-hand icon that toggles between masked and visible input.
 * A touch released over the icon's area flips isShow and calls updateShowState, which sets the
 * input type, keeps the caret at the end and swaps the right drawable.
 */
package com.elnotra.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.igenhao.wlokky.R;

public class PassWordShowHideEditText extends EditText {
    private boolean isShow = false;
    private Drawable mDrawable;
    private Drawable hideDrawable;

    public PassWordShowHideEditText(Context context) {
        this(context, null);
    }


    public PassWordShowHideEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }


    public PassWordShowHideEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        mDrawable = getResources().getDrawable(R.drawable.img_password_show);
        hideDrawable = getResources().getDrawable(R.drawable.img_password_hide);

        // setCompoundDrawables draws a drawable using its own bounds, so both icons need bounds
        // set to their intrinsic size before use.
        mDrawable.setBounds(0, 0, mDrawable.getIntrinsicWidth(), mDrawable.getIntrinsicHeight());
        hideDrawable.setBounds(0, 0, hideDrawable.getIntrinsicWidth(), hideDrawable.getIntrinsicHeight());
        // Fields are initialised before the constructor body runs, so this applies the masked
        // state on creation.
        updateShowState(isShow);
    }

    /**
     * 更新显示状态
     */
    protected void updateShowState(boolean isShow) {
        if (isShow) {
            setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        Editable etable = getText();
        if (etable != null) {
            // Moves the caret to the end after the input type change, so toggling does not leave
            // it elsewhere in the text.
            Selection.setSelection(etable, etable.length());
        }
        if (isShow) {
            // Only the right drawable is swapped; the left, top and bottom ones are kept.
            // mDrawable marks visible text and hideDrawable marks masked text.
            setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], mDrawable, getCompoundDrawables()[3]);
        } else {
            setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], hideDrawable, getCompoundDrawables()[3]);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getCompoundDrawables()[2] != null) {
                // The hit area spans from the start of the right compound padding to the inner
                // edge of the plain padding. For example, width 300, total right padding 60 and
                // right padding 10 accept x between 240 and 290.
                boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                        && (event.getX() < ((getWidth() - getPaddingRight())));
                if (touchable) {
                    isShow = !isShow;
                    updateShowState(isShow);
                }
            }
        }
        // The event still reaches EditText, so focus and cursor handling continue after a toggle.
        return super.onTouchEvent(event);
    }


}
