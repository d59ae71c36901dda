/*
 * Seven day checkboxes whose behaviour depends on a mode read from XML attributes. Mode 0 inflates
 * one layout and only binds the boxes, leaving their checked state to the layout; any other mode
 * inflates a second layout, attaches a shared listener that refuses to clear the last checked day,
 * and checks every day. Days are read and written as a seven-entry array running Sunday to
 * Saturday, unlike the Monday-first order of UbangTaskWeekSelectView.
 */
package com.elnotra.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.igenhao.wlokky.R;

public class WeekDaySelectView extends LinearLayout
{


    @BindView(R.id.checkbox_sun)
    CheckBox		checkboxSun;
    @BindView(R.id.checkbox_mon)
    CheckBox		checkboxMon;
    @BindView(R.id.checkbox_tues)
    CheckBox		checkboxTues;
    @BindView(R.id.checkbox_wed)
    CheckBox		checkboxWed;
    @BindView(R.id.checkbox_thur)
    CheckBox		checkboxThur;
    @BindView(R.id.checkbox_fri)
    CheckBox		checkboxFri;
    @BindView(R.id.checkbox_sat)
    CheckBox		checkboxSat;
    /**
     * Running count of changes to checked minus changes to unchecked; only the listener updates
     * it, so it stays 0 in mode 0.
     */
    int				checkedCount	= 0;


    /**
     * Layout choice: 0 for the auto layout without the listener, anything else for the detector
     * layout with it. The one-argument constructor leaves it at 0.
     */
    int mode = 0;

    public WeekDaySelectView(Context context)
    {
        super(context);
        initViews();
    }

    public WeekDaySelectView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, com.igenhao.wlokky.R.styleable.weekday);
        // Reads the first attribute of the weekday styleable, defaulting to 0; it must be read
        // before initViews, which picks the layout from it.
        mode = a.getInt(0, 0);
        initViews();
    }

    private void initViews()
    {
        if (mode == 0) {
            LayoutInflater.from(getContext()).inflate(R.layout.layout_weekday_auto, this);
            ButterKnife.bind(this);
        } else {
            LayoutInflater.from(getContext()).inflate(R.layout.layout_weekday_detector, this);
            ButterKnife.bind(this);
            // The listener is attached before the boxes are checked so that each switch to checked
            // is counted.
            checkboxSun.setOnCheckedChangeListener(checkedChangeListener);
            checkboxMon.setOnCheckedChangeListener(checkedChangeListener);
            checkboxTues.setOnCheckedChangeListener(checkedChangeListener);
            checkboxWed.setOnCheckedChangeListener(checkedChangeListener);
            checkboxThur.setOnCheckedChangeListener(checkedChangeListener);
            checkboxFri.setOnCheckedChangeListener(checkedChangeListener);
            checkboxSat.setOnCheckedChangeListener(checkedChangeListener);
            checkboxSun.setChecked(true);
            checkboxMon.setChecked(true);
            checkboxTues.setChecked(true);
            checkboxWed.setChecked(true);
            checkboxThur.setChecked(true);
            checkboxFri.setChecked(true);
            checkboxSat.setChecked(true);
        }
    }

    // Keeps at least one day checked
    CompoundButton.OnCheckedChangeListener	checkedChangeListener	= new CompoundButton.OnCheckedChangeListener()
                                                            {

                                                                @Override
                                                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                                                                {
                                                                    if (isChecked)
                                                                    {
                                                                        checkedCount++;
                                                                    } else
                                                                    {
                                                                        // An uncheck with the count at one or less is undone
                                                                        // by re-checking the same box, which also passes
                                                                        // back through this listener as a checked event.
                                                                        if (checkedCount <= 1)
                                                                        {
                                                                            checkedCount = 1;
                                                                            buttonView.setChecked(true);
                                                                        } else
                                                                        {
                                                                            checkedCount--;
                                                                        }
                                                                    }
                                                                }
                                                            };

    public boolean[] getCheckedDays()
    {
        return new boolean[] { checkboxSun.isChecked(), checkboxMon.isChecked(), checkboxTues.isChecked(), checkboxWed.isChecked(), checkboxThur.isChecked(), checkboxFri.isChecked(),
                checkboxSat.isChecked() };
    }

    /**
     * Needs at least seven entries, index 0 Sunday to 6 Saturday. In listener mode, applying an
     * all-false array from the all-checked start leaves Saturday checked, because its uncheck
     * arrives when the count is one; in mode 0 every box can be cleared.
     */
    public void setCheckedDays(boolean[] days)
    {
        checkboxSun.setChecked(days[0]);
        checkboxMon.setChecked(days[1]);
        checkboxTues.setChecked(days[2]);
        checkboxWed.setChecked(days[3]);
        checkboxThur.setChecked(days[4]);
        checkboxFri.setChecked(days[5]);
        checkboxSat.setChecked(days[6]);
    }

}
