/*
 * Array adapter that restyles Android spinner rows with the app's dark text colour. Closed rows
 * use padding 20/10 and textSize; drop-down rows use a white background, padding 20 left, top and
 * bottom, none on the right, and a fixed 17 sp text size.
 */
package com.ixtetro.icontrol;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.igenhao.wlokky.R;

import java.util.List;

public class SpinnerAdapter<T> extends ArrayAdapter<T> {
    private Context mContext;
    private int textSize = 17;

    /**
     * The list constructor uses the platform's simple_spinner_item layout, while the array
     * constructor uses the app's own layout of the same name. Both must contain a TextView with id
     * text1.
     */
    public SpinnerAdapter(Context context, List<T> objects) {
        super(context, android.R.layout.simple_spinner_item, objects);
        mContext = context;
    }

    public SpinnerAdapter(Context context, T[] objects) {
        super(context, R.layout.simple_spinner_item, objects);
        mContext = context;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = super.getDropDownView(position, convertView, parent);
        view.setBackgroundColor(Color.WHITE);
        view.setPadding(20,20,0,20);
        TextView text = (TextView) view.findViewById(android.R.id.text1);
        text.setTextColor(ContextCompat.getColor(mContext,R.color.text_head_black));
        text.setTextSize(17);
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // textSize starts at 17 and this class never changes it, so this padding is applied on
        // every call.
        if (textSize == 17) {
            view.setPadding(20, 10, 20, 10);
        }
        TextView text = (TextView) view.findViewById(android.R.id.text1);
        text.setTextColor(ContextCompat.getColor(mContext,R.color.text_head_black));
        text.setTextSize(textSize);
        return view;
    }
}
