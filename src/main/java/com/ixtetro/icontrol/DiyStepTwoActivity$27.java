package com.ixtetro.icontrol;

import android.widget.ExpandableListView;

/**
 * Keeps at most one group open: expanding a group collapses all the others.
 */
class DiyStepTwoActivity$27 implements ExpandableListView.OnGroupExpandListener {
    final DiyStepTwoActivity this$0;

    DiyStepTwoActivity$27(DiyStepTwoActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        for (int i = 0; i < this.this$0.receivedAdapter.getGroupCount(); i++) {
            if (groupPosition != i)
            {
                this.this$0.receivedListView.collapseGroup(i);
            }
        }
    }
}
