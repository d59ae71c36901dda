/*
 * Single-choice list adapter over a fixed array that keeps the platform's single-choice row layout
 * but restyles each row's text. ArrayAdapter builds each row, and then its text view is given a
 * fixed color and size.
 */
package com.ixtetro.icontrol;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.igenhao.wlokky.R;

public class ChoiceArrayAdapter<T> extends ArrayAdapter<T> {

    private Context mContext;

    public ChoiceArrayAdapter(@NonNull Context context, @NonNull T[] objects) {
        super(context, android.R.layout.simple_list_item_single_choice, objects);
        this.mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = super.getView(position, convertView, parent);
        TextView t = (TextView)v.findViewById(android.R.id.text1);
        t.setTextColor(ContextCompat.getColor(mContext, R.color.text_head_black));
        // setTextSize with one argument uses scaled pixels, so 17 follows the user's font scale.
        t.setTextSize(17);
        return v;
    }
}
