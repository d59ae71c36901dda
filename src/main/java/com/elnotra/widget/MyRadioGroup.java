/*
 * Keeps at most one RadioButton checked among all buttons in the group's subtree, not only direct
 * children, and tracks its id in checkedId. Buttons are found again by id through findViewById, so
 * each button needs a unique id. Checked buttons arriving through addView take over the choice,
 * check() moves it, and every change passes through setCheckedId, which reports the new id to the
 * OnCheckedIdListener.
 */
package com.elnotra.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import java.util.ArrayList;
import java.util.List;

/**
 * A radio group whose buttons may sit at any depth below it: one button stays checked.
 */
public class MyRadioGroup extends LinearLayout {

    /**
     * -1 stands for no checked button; every method here treats -1 that way.
     */
    int checkedId = -1;
    /**
     * True only while onFinishInflate or addView is itself changing a button's checked state.
     */
    boolean protectFromCheckedChange = false;
    CompoundButton.OnCheckedChangeListener childOnCheckedChangeListener;
    private HierarchyChangeListener passThroughListener;
    private OnCheckedIdListener onCheckedIdListener;

    public MyRadioGroup(Context context) {
        this(context, null);
    }

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        childOnCheckedChangeListener = new CheckedChangeListener(this);
        passThroughListener = new HierarchyChangeListener(this);
        super.setOnHierarchyChangeListener(passThroughListener);
    }

    @Override
    public void setOnHierarchyChangeListener(ViewGroup.OnHierarchyChangeListener listener) {
        // The caller's listener goes into passThroughListener's field, so passThroughListener
        // stays the listener installed on the framework side.
        passThroughListener.listener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // A button inflated checked becomes the group's choice.
        if (checkedId != -1) {
            protectFromCheckedChange = true;
            setCheckedStateForView(checkedId, true);
            protectFromCheckedChange = false;
            // setCheckedId runs even though checkedId is unchanged, so the listener learns of the
            // inflated choice.
            setCheckedId(checkedId);
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Scans the incoming subtree before it is attached; if several buttons in it are checked,
        // checkedId ends as the id of the last one found.
        for (RadioButton button : findRadioButtons(child)) {
            if (button.isChecked()) {
                protectFromCheckedChange = true;
                if (checkedId != -1) {
                    // Unchecks the button holding the previous checkedId, found by id among views
                    // already in the group.
                    setCheckedStateForView(checkedId, false);
                }
                protectFromCheckedChange = false;
                setCheckedId(button.getId());
            }
        }
        super.addView(child, index, params);
    }

    /**
     * The radio buttons at or below view.
     */
    List<RadioButton> findRadioButtons(View view) {
        // Depth-first in child order; a RadioButton is returned without looking inside it, and any
        // other non-group view gives an empty list.
        List<RadioButton> list = new ArrayList<>();
        if (view instanceof RadioButton) {
            list.add((RadioButton) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                list.addAll(findRadioButtons(group.getChildAt(i)));
            }
        }
        return list;
    }

    public void check(int id) {
        // Checking the current id again does nothing and fires no callback; check(-1) always
        // clears and always reports -1.
        if (id != -1 && id == checkedId) {
            return;
        }
        // e.g. checkedId 5, check(7): button 5 is unchecked, button 7 checked, then the listener
        // receives 7.
        if (checkedId != -1) {
            setCheckedStateForView(checkedId, false);
        }
        if (id != -1) {
            setCheckedStateForView(id, true);
        }
        setCheckedId(id);
    }

    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    void setCheckedId(int id) {
        checkedId = id;
        if (onCheckedIdListener != null) {
            onCheckedIdListener.onCheckedChanged(this, checkedId);
        }
    }

    void setCheckedStateForView(int viewId, boolean checked) {
        // findViewById searches the whole subtree; an id that matches no RadioButton is ignored.
        View view = findViewById(viewId);
        if (view instanceof RadioButton) {
            ((RadioButton) view).setChecked(checked);
        }
    }

    public void setOnCheckedIdListener(OnCheckedIdListener listener) {
        this.onCheckedIdListener = listener;
    }

    /**
     * Shares one slot with setOnCheckedIdListener, so whichever was called last wins.
     */
    public void setOnCheckedChangeListener(OnCheckedIdListener listener) {
        setOnCheckedIdListener(listener);
    }
}
