/*
 * Declares the views and handlers that MoreCustomVersionsActivity_ wires up: the title view, which
 * initViews fills, and the back button, which closes the screen.
 */
package com.ixtetro.icontrol;

import android.widget.TextView;

import com.igenhao.wlokky.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.ViewById;

/**
 * More > custom versions: lists the versions made for other makers' phones.
 */
@org.androidannotations.annotations.EActivity(R.layout.activity_more_custom_versions)
public class MoreCustomVersionsActivity extends IControlBaseActivity {

	@ViewById(R.id.txtview_title)
	TextView txtview_title;

	/**
	 * Runs only after the title view has been bound, so txtview_title is set by the time the text
	 * is assigned.
	 */
	@AfterViews
	@Override
	protected void initViews() {
		txtview_title.setText(R.string.layout_txtview_more_custom_versions);
	}

	@Click(R.id.rlayout_left_btn)
	void onBackClicked() {
		finish();
	}
}
