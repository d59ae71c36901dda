/*
 * Decides, for a tapped help request, between fetching its detail, whose reply
 * HelpDetailCallbackHandler handles, and opening WantOtherRemoteInfoActivity with the request as a
 * fastjson string under the key IrHelp.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.elnotra.api.RemoteApi;
import com.elnotra.util.VariableManager;
import com.ixtetro.irhelp.IrHelpInfo;
import com.ixtetro.irhelp.IrHelpReward;

/**
 * If the current user has a reward entry on the tapped request, the request is fetched through
 * getIrHelpDetail. Otherwise its info page opens.
 */
class WantListItemClickListener implements AdapterView.OnItemClickListener {
    final WantListFragment fragment;

    WantListItemClickListener(WantListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // The fragment's adapter is set when a page loads and rows exist only after that, so it is
        // present whenever an item can be tapped.
        IrHelpInfo helpInfo = (IrHelpInfo) fragment.adapter.getItem(position);
        boolean bConfirmed = false;
        if (helpInfo.getReward_users() != null && helpInfo.getReward_users().size() > 0) {
            for (IrHelpReward reward : helpInfo.getReward_users()) {
                // Matching is by user id only; a reward entry need not be confirmed to count here.
                if (reward.getUser_id() == VariableManager.getInstance().getCurrentUser().getId()) {
                    bConfirmed = true;
                    RemoteApi.getIrHelpDetail(helpInfo.getId(), new HelpDetailCallbackHandler(WantListItemClickListener.this));
                }
            }
        }
        if (!bConfirmed) {
            Intent intent = new Intent();
            intent.putExtra("IrHelp", JSON.toJSONString(helpInfo));
            intent.setClass(fragment.getActivity(), WantOtherRemoteInfoActivity.class);
            fragment.startActivity(intent);
        }
    }
}
