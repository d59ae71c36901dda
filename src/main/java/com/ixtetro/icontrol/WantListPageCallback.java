/*
 * Handles the reply for a later page of the want list: it hides the progress bar, clears the
 * loading flag and appends any items to the current adapter.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.Toast;

import com.igenhao.wlokky.R;
import com.ixtetro.callback.IrHelpsCallback;
import com.ixtetro.irhelp.IrHelpInfo;

import java.util.List;

class WantListPageCallback implements IrHelpsCallback {
    final WantListScrollListener outer;

    WantListPageCallback(WantListScrollListener outer) {
        this.outer = outer;
    }

    @Override
    public void onIrHelps(int resultCode, List<IrHelpInfo> irhelpList) {
        outer.fragment.progressBar.setVisibility(View.GONE);
        outer.fragment.loading = false;
        if (resultCode == 0 && outer.fragment.getActivity() != null) {
            if (irhelpList != null && irhelpList.size() > 0) {
                outer.fragment.adapter.appendItems(irhelpList);
            } else {
                // An empty or failed page rolls page back, e.g. from 3 to 2, so the next scroll to
                // the end asks for page 3 again.
                outer.fragment.page--;
            }
            // Fewer than 30 items is taken as the last page.
            if (irhelpList == null || irhelpList.size() < 30) {
                Toast.makeText(outer.fragment.getActivity(), R.string.want_remote_last, Toast.LENGTH_SHORT).show();
            }
        } else {
            outer.fragment.page--;
        }
    }
}
