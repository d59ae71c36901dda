/*
 * Shows a picker for the repeat count of a sequence and wires its confirm and cancel buttons to
 * CountConfirmListener and CountCancelListener, which write back into the owning
 * AIRAdvanceSetActivity. The picker text color follows the device-type theme. The background and
 * label color follow the activity's isBlackTheme flag instead, so the two checks are separate and
 * can disagree.
 */
package com.ixtetro.airadvancedset;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnotra.app.IControlApplication;
import com.elnotra.widget.PickerView;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.entity.remote.Theme;

import java.util.ArrayList;
import java.util.List;

class CountSelectDialog extends Dialog {
	final AIRAdvanceSetActivity activity;

	public CountSelectDialog(AIRAdvanceSetActivity activity, Context context,
			int theme) {
		super(context, theme);
		this.activity = activity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.dialog_camera_count);
		PickerView countPicker = (PickerView) findViewById(R.id.ge);
		Theme remoteTheme = Theme.fromValue(IControlApplication.getDeviceType());
		if(remoteTheme==Theme.black){
			countPicker.setTextColor(Color.WHITE);
		}
		
		// Entries run from "00" to "98", 99 in all. Index i shows i with a leading zero below 10;
		// for example, index 5 is "05".
		List<String> getData = new ArrayList<String>();
		for (int i = 0; i < 99; i++) {
			if (i < 10) {
				getData.add("0" + String.valueOf(i));
			} else {
				getData.add(String.valueOf(i));
			}
		}
		countPicker.setData(getData);
		// Always opens at "00", not at the saved count.
		countPicker.setSelectedIndex(0);

		if(activity.isBlackTheme){
			LinearLayout count_select_bg = (LinearLayout) findViewById(R.id.count_select_bg);
			TextView count_select_str = (TextView)findViewById(R.id.count_select_str);
			count_select_bg.setBackgroundResource(R.drawable.img_remote_bg_black);
			count_select_str.setTextColor(ContextCompat.getColor(activity, R.color.gray_light_1));
		}
		
		TextView cout_select_title_str = (TextView)findViewById(R.id.cout_select_title_str);
		cout_select_title_str.setText(activity.getString(R.string.air_advance_add_count_str));
		
		Button ok = (Button) findViewById(R.id.btn_ok1);
		ok.setOnClickListener(new CountConfirmListener(this, countPicker));

		Button no = (Button) findViewById(R.id.btn_no2);
		no.setOnClickListener(new CountCancelListener(this));
	}

}
