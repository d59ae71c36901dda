/*
 * Lays out seven day checkboxes and keeps a running count of checked boxes so that the last
 * checked day cannot be cleared. Construction inflates the layout, binds the boxes through the
 * generated binding, attaches one shared listener and then checks every day. Days are read and
 * written as a seven-entry array running Monday to Sunday.
 */
package com.elnotra.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.igenhao.wlokky.R;

public class UbangTaskWeekSelectView extends LinearLayout {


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
	 * Number of changes to checked seen by the listener, minus the changes to unchecked; only the
	 * listener changes it, and it reaches seven once construction has checked all boxes.
	 */
	int				checkedCount	= 0;




	public UbangTaskWeekSelectView(Context context) {
		super(context);
		initViews();
	}

	public UbangTaskWeekSelectView(Context context, AttributeSet attrs) {
		super(context, attrs);
		context.obtainStyledAttributes(attrs, com.igenhao.wlokky.R.styleable.weekday);

		initViews();
	}

	private void initViews() {
		LayoutInflater.from(getContext()).inflate(R.layout.layout_weekday_ubang, this);
		ButterKnife.bind(this);
		// Listeners go on before the boxes are checked so that each switch to checked is counted;
		// the listener field is already set here because field initializers run before the
		// constructor body.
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

	// Keeps at least one day checked
	CompoundButton.OnCheckedChangeListener	checkedChangeListener	= new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (isChecked) {
				checkedCount++;
			} else {
				// Refusing the last uncheck: the count is zeroed and the box re-checked, which
				// fires this listener again with isChecked true and brings the count back to one.
				if (checkedCount <= 1) {
					checkedCount = 0;
					buttonView.setChecked(true);
				} else {
					checkedCount--;
				}
			}
		}
	};

	public boolean[] getCheckedDays() {
		return new boolean[]{
						checkboxMon.isChecked(),
						checkboxTues.isChecked(),
						checkboxWed.isChecked(),
						checkboxThur.isChecked(),
						checkboxFri.isChecked(),
						checkboxSat.isChecked(),
						checkboxSun.isChecked(),

		};
	}

	/**
	 * Needs at least seven entries, index 0 Monday to 6 Sunday. Each change passes through the
	 * listener, so an all-false array applied from the all-checked start leaves Sunday checked:
	 * Monday to Saturday drop the count from 7 to 1, and Sunday's uncheck is undone.
	 */
	public void setCheckedDays(boolean[] days) {
		checkboxMon.setChecked(days[0]);
		checkboxTues.setChecked(days[1]);
		checkboxWed.setChecked(days[2]);
		checkboxThur.setChecked(days[3]);
		checkboxFri.setChecked(days[4]);
		checkboxSat.setChecked(days[5]);
		checkboxSun.setChecked(days[6]);
	}

}
