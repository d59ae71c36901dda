/*
 * Shows a picker of shot counts from 000 to 999 and, on confirm, writes the chosen count into the
 * owning activity's count text. Choosing zero, or cancelling, unchecks the activity's count box,
 * which runs that box's listener in the activity.
 */
package com.ixtetro.camera;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnotra.widget.PickerView;
import com.igenhao.wlokky.R;
import com.ixtetro.airadvancedset.AirValueConverter;
import com.ixtetro.icontrol.entity.remote.Theme;

import java.util.ArrayList;
import java.util.List;

class CameraCountDialog extends Dialog {

	final CameraSelectActivity activity;

	public CameraCountDialog(CameraSelectActivity activity, Context context, int theme) {
		super(context, theme);
		this.activity = activity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_camera_count);
		final PickerView ge = (PickerView) findViewById(R.id.ge);
		List<String> ssList = new ArrayList<String>();
		// Builds 1000 zero-padded labels so that position i holds the label for i, for example 7
		// becomes "007", 42 becomes "042" and 123 stays "123".
		for (int i = 0; i <= 999; i++) {
			if (i < 10) {
				ssList.add("00" + String.valueOf(i));
			} else if (i < 100) {
				ssList.add("0" + String.valueOf(i));
			} else {
				ssList.add(String.valueOf(i));
			}
		}
		ge.setData(ssList);
		ge.setSelectedIndex(0);

		if (activity.style == Theme.black) {
			LinearLayout mainrelayout = (LinearLayout) findViewById(R.id.count_select_bg);
			TextView cNumText = (TextView) findViewById(R.id.count_select_str);
			mainrelayout.setBackgroundResource(R.drawable.img_remote_bg_black);
			cNumText.setTextColor(ContextCompat.getColor(activity, R.color.gray_light_1));
		}

		((Button) findViewById(R.id.btn_ok1)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// 确定后，把值传递到主页面拍摄次数显示文本
				int countNum = ge.getOriginalSelectedIndex();
				// Because each list position equals its number, the selected index is the count
				// itself. Zero unchecks the box, but the formatted text is still written below.
				if (countNum == 0) {
					activity.countCheck.setChecked(false);
				}
				activity.countText.setText(AirValueConverter.getInstance().formatThreeDigits(countNum));

				dismiss();
			}
		});

		((Button) findViewById(R.id.btn_no2)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
				// Unchecking after dismissing fires the activity's count listener, which resets
				// the count text to "000".
				activity.countCheck.setChecked(false);
			}
		});

	}

}
