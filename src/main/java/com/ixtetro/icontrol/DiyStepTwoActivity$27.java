/*
 * Keeps only the newly opened group of receivedListView expanded by collapsing every other group
 * index when a group expands. For example, expanding group 2 of four collapses groups 0, 1 and 3.
 */
package com.ixtetro.icontrol;

import android.widget.ExpandableListView;

class DiyStepTwoActivity$27 implements ExpandableListView.OnGroupExpandListener {
    final DiyStepTwoActivity activity;

    DiyStepTwoActivity$27(DiyStepTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        for (int i = 0; i < this.activity.receivedAdapter.getGroupCount(); i++) {
            if (groupPosition != i)
            {
                this.activity.receivedListView.collapseGroup(i);
            }
        }
    }
}
