/*
 * Hosts the help screen by swapping a menu fragment and a detail fragment in one container. A menu
 * selection arrives through the callback, shows the detail fragment, defers the call that loads
 * that topic and sets a topic title. Back while the detail is visible rebuilds the menu and clears
 * the detail reference instead of leaving the activity. onStart also calls initViews, so each
 * return to the foreground shows the menu.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import com.elnotra.view.fragment.HelpDetailFragment_;
import com.elnotra.view.fragment.HelpFragmentCallback;
import com.elnotra.view.fragment.HelpMenuFragment;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.ViewById;

/**
 * 帮助界面
 */
@org.androidannotations.annotations.EActivity(R.layout.activity_help)
public class HelpActivity extends IControlBaseActivity implements HelpFragmentCallback {

	@ViewById(R.id.txtview_title)
	TextView txtview_title;

	/**
	 * Created on the first selection and reused after that. It is set back to null when back
	 * returns to the menu; onBackPressed uses non-null and visible to tell that the detail is on
	 * screen.
	 */
	HelpDetailFragment_ helpFragment;

	@Override
	protected void initViews() {

		StatusBarHelper.applyTo(this);

		HelpMenuFragment fragment = new HelpMenuFragment();

		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		// replace removes whatever fragment the container holds, so a fresh menu fragment is built
		// on every call.
		ft.replace(R.id.fragment_help_content, fragment);
		ft.commit();
	}

	@Override
	public void onHelpTypeSelected(HomeMenuItem item) {
		// A null selection is ignored, leaving both the fragment and the title unchanged.
		if (item == null)
			return;
		if (helpFragment == null) {
			helpFragment = new HelpDetailFragment_();
		}
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.replace(R.id.fragment_help_content, helpFragment);
		ft.commit();

		final HomeMenuItem finalItem = item;
		// The commit above is asynchronous, so showHelp is deferred through the title view's
		// message queue to run after the detail fragment has been attached.
		txtview_title.post(new Runnable() {
			@Override
			public void run() {
				helpFragment.showHelp(finalItem);
			}
		});
		// The title is set at once, while the topic content is filled in later by the posted
		// runnable.
		showTitleFor(item);
	}

	/**
	 * 显示帮助项标题
	 * @param item
     */
	private void showTitleFor(HomeMenuItem item) {

		// Only six items get their own title. Any other value, including ones added to the enum
		// later, falls to the default title.
		switch (item) {
			case ADD_REMOTE:
				txtview_title.setText(getString(R.string.txt_app_help_add_remote));
				break;
			case DIY_REMOTE:
				txtview_title.setText(getString(R.string.txt_app_help_diy_remote));
				break;
			case DOWNLOAD_REMOTES:
				txtview_title.setText(getString(R.string.txt_app_help_download_remote));
				break;
			case MANAGE_REMOTES:
				txtview_title.setText(getString(R.string.txt_app_help_manage_remote));
				break;
			case FAVORITE_SETTING:
				txtview_title.setText(getString(R.string.txt_app_help_favorite_setting));
				break;
			case CHANGE_ROOM:
				txtview_title.setText(getString(R.string.txt_app_help_change_room));
				break;

			default:
				txtview_title.setText(getString(R.string.txt_app_help_tv));
		}
	}

	@Override
	public void onNaviReady() {
		// Sets the generic help title, which stays until a topic is selected.
		txtview_title.setText(getString(R.string.txt_app_help));
	}

	@Override
	public void onBackPressed() {
		// Back while the detail shows returns to the menu. Clearing the field makes the next
		// selection build a new detail fragment.
		if (helpFragment != null && helpFragment.isVisible()) {
			initViews();
			helpFragment = null;
			return;
		}
		super.onBackPressed();
	}

	@Click
	void onBackClicked() {
		onBackPressed();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		StatusBarHelper.applyTo(this);
		initViews();
	}

}
