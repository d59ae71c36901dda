/*
 * Hosts the smart scene screen: onCreate sets a white status bar and puts a SmartSceneMainFragment
 * into the frame container. The fragment writes its presenter into the presenter field, so Back
 * cancels an edit while editing and otherwise closes the screen.
 */
package com.ixtetro.smartscene.main;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.elnotra.app.IControlApplication;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.BaseFragmentActivity;

public class SmartSceneMainActivity extends BaseFragmentActivity {

    /**
     * Stays null until the fragment's onCreateView assigns it.
     */
    ScenesPresenterImpl presenter = null;

    @Override
    public void onBackPressed() {
        // The null check covers a Back press before the fragment has built its view.
        if (presenter == null ||!presenter.editing) {
            super.onBackPressed();
        }else {
            presenter.onEditCancel();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_scene_main);
        StatusBarHelper.setStatusBarColor(this, ContextCompat.getColor(IControlApplication.getAppContext(), R.color.white));
        SmartSceneMainFragment fragment = SmartSceneMainFragment.newInstance("", "");
        getSupportFragmentManager().beginTransaction().replace(R.id.frame, fragment).commitAllowingStateLoss();
    }

}
