/*
 * Keeps a MyRadioGroup's radio buttons wired to its checked-change listener as views come and go.
 * When a child is added directly to the group, each RadioButton found in it gets an id if it has
 * none and receives the group's childOnCheckedChangeListener. On removal those buttons lose their
 * listener. Either way the event is then forwarded to the optional listener field.
 */
package com.elnotra.widget;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import java.util.Iterator;
import java.util.List;

class HierarchyChangeListener implements ViewGroup.OnHierarchyChangeListener {
    final MyRadioGroup group;

    /**
     * Optional outer listener; it receives every add and remove event after the group's own
     * handling, including events whose parent is not the group.
     */
    ViewGroup.OnHierarchyChangeListener listener;

    HierarchyChangeListener(MyRadioGroup group) {
        this.group = group;
    }

    @Override
    @SuppressLint("NewApi")
    public void onChildViewAdded(View parent, View child) {
        if (parent == this.group) {
            List<RadioButton> list = this.group.findRadioButtons(child);
            if (list != null && list.size() > 0) {
                Iterator<RadioButton> iterator = list.iterator();
                while (iterator.hasNext()) {
                    RadioButton button = iterator.next();
                    // Buttons without an id get a generated one on API 17 and later, since the
                    // group tracks the checked button by id; on older levels the id stays -1.
                    if (button.getId() == -1) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            button.setId(View.generateViewId());
                        }
                    }
                    button.setOnCheckedChangeListener(this.group.childOnCheckedChangeListener);
                }
            }
        }
        if (this.listener != null) {
            this.listener.onChildViewAdded(parent, child);
        }
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        if (parent == this.group) {
            List<RadioButton> list = this.group.findRadioButtons(child);
            if (list != null && list.size() > 0) {
                Iterator<RadioButton> iterator = list.iterator();
                while (iterator.hasNext()) {
                    iterator.next().setOnCheckedChangeListener(null);
                }
            }
        }
        if (this.listener != null) {
            this.listener.onChildViewRemoved(parent, child);
        }
    }
}
