/*
 * Turns a list of strings into tag views built entirely in code. getView reuses any recycled
 * TextView or makes a new one, then resets its padding, background, text colour and text on every
 * bind. The view's selected state, set by whatever hosts the tags, picks between the blue and the
 * light grey drawable.
 */
package com.elnotra.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Example comments shown as tags in a FlowTagLayout; a selected tag turns blue.
 */
public class ExampleCommentTagAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> tags;

    public ExampleCommentTagAdapter(Context context, List<String> tags) {
        this.context = context;
        this.tags = tags;
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public Object getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view that is not a TextView is dropped and a new one is made.
        TextView tag = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // 8dp sideways and half that vertically: at density 3 this gives 24px and 12px.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        tag.setPadding(padding, padding / 2, padding, padding / 2);
        // A new drawable per bind keeps tags from sharing drawable state.
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_selected}, new ColorDrawable(Color.rgb(0x1d, 0x82, 0xd2)));
        // A state list uses the first entry that matches, and the empty set matches every state,
        // so this entry must stay last or selected tags would never turn blue.
        background.addState(new int[]{}, new ColorDrawable(Color.rgb(0xee, 0xee, 0xee)));
        tag.setBackground(background);
        tag.setTextColor(Color.DKGRAY);
        tag.setText(tags.get(position));
        return tag;
    }
}
