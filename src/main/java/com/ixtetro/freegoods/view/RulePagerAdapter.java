/*
 * Pages are built in code, not inflated. instantiateItem makes a centered column with the rule's
 * text and adds it to the pager's container, and destroyItem removes it again. The page view
 * itself serves as the key object, which is why isViewFromObject compares by identity.
 */
package com.ixtetro.freegoods.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.igenhao.wlokky.R;

/**
 * The ticket task rules, one rule a page (array ticket_task_rules); the last page holds the
 * button that confirms them.
 */
public class RulePagerAdapter extends PagerAdapter {

    Context context;
    String[] rules;
    View.OnClickListener confirmListener;

    public RulePagerAdapter(Context context, View.OnClickListener confirmListener) {
        this.context = context;
        // The rules are read once here, so the page count is fixed for the adapter's whole life.
        this.rules = context.getResources().getStringArray(R.array.ticket_task_rules);
        this.confirmListener = confirmListener;
    }

    @Override
    public int getCount() {
        return rules.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        TextView rule = new TextView(context);
        rule.setText(rules[position]);
        page.addView(rule);
        // With three rules, only position 2 gets the button; with a one-rule array, the button
        // goes on the only page.
        if (position == rules.length - 1) {
            Button confirm = new Button(context);
            confirm.setText(android.R.string.ok);
            confirm.setOnClickListener(confirmListener);
            page.addView(confirm);
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
