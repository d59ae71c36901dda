/*
 * Looks up the stored group for the id passed in the intent and sets it as the DeviceManager's
 * current group. It then shows the main fragment in fl_content.
 */
package com.ixtetro.family.main;

import android.os.Bundle;

import com.elnotra.dev.DeviceManager;
import com.elnotra.view.fragment.IxtetroEdaMainFragment;
import com.igenhao.wlokky.R;
import com.ixtetro.family.database.FamilyGroupRepo;
import com.ixtetro.icontrol.BaseFragmentActivity;

/**
 * A family group's page: makes the group named by "intent_param_group" the current one and shows
 * IxtetroEdaMainFragment for it.
 */
public class EdaMainActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eda_main);
        String groupId = getIntent().getStringExtra("intent_param_group");
        if (groupId != null) {
            // getGroup returns null for an id not in the local table, and that null is passed on
            // as the current group.
            DeviceManager.getInstance().setCurrentGroup(FamilyGroupRepo.getGroup(groupId));
        }
        // After recreation the FragmentManager restores the fragment itself. Adding it again here
        // would stack a second copy.
        if (savedInstanceState == null) {
            // commitAllowingStateLoss does not throw if state was already saved. The commit can
            // then be lost if the activity is restored later.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_content, IxtetroEdaMainFragment.newInstance(0))
                    .commitAllowingStateLoss();
        }
    }
}
