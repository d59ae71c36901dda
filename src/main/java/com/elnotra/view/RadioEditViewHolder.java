/*
 * Holds one radio-edit row's icon, title, radio button and two edit fields, plus the
 * KeyTypeAdapter given at construction.
 */
package com.elnotra.view;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

/**
 * 存放单选编辑项视图数据对象的容纳类
 */
public final class RadioEditViewHolder {
    public ImageView iconImage;
    public TextView titleText;
    public RadioButton radioButton;
    public EditText valueEdit;
    public EditText secondValueEdit;
    final KeyTypeAdapter adapter;

    public RadioEditViewHolder(KeyTypeAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
