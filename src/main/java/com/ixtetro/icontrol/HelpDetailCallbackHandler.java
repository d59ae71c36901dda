/*
 * Receives the fetched detail of a help request tapped in the want list and picks the outcome: a
 * toast if the current user has already confirmed a response, the response screen otherwise, or an
 * error toast when the fetch failed.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.elnotra.util.VariableManager;
import com.igenhao.wlokky.R;
import com.ixtetro.callback.DetailCallback;
import com.ixtetro.irhelp.IrHelpReward;
import com.ixtetro.irhelp.IrHelpWithResponse;

class HelpDetailCallbackHandler implements DetailCallback {
    final WantListItemClickListener outer;

    HelpDetailCallbackHandler(WantListItemClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onDetailLoaded(int resultCode, IrHelpWithResponse irHelpWithResponse) {
        // The fragment may have been detached while the request was in flight; with no activity
        // there is nothing to show, so the result is dropped.
        if (outer.fragment.getActivity() == null)
            return;
        if (resultCode == 0
                && irHelpWithResponse != null) {
            boolean bConfirmed = false;
            if (irHelpWithResponse.getHelpInfo().getReward_users() != null && irHelpWithResponse.getHelpInfo().getReward_users().size() > 0) {
                for (IrHelpReward reward : irHelpWithResponse.getHelpInfo().getReward_users()) {
                    // A reward counts as confirmed only if it belongs to the current user and
                    // carries a nonzero confirm_response_id.
                    if (reward.getConfirm_response_id() != 0 && reward.getUser_id() == VariableManager.getInstance().getCurrentUser().getId()) {
                        bConfirmed = true;
                        break;
                    }
                }
            }
            if (bConfirmed) {
                Toast.makeText(outer.fragment.getActivity(), R.string.want_remote_have_confirmed, Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent();
                // The response screen receives the whole IrHelpWithResponse as a fastjson string
                // under the key IrHelpWithResponse.
                intent.putExtra("IrHelpWithResponse", JSON.toJSONString(irHelpWithResponse));
                intent.setClass(outer.fragment.getActivity(), WantRemoteResponseActivity.class);
                outer.fragment.startActivity(intent);
            }
        } else {
            Toast.makeText(outer.fragment.getActivity(), R.string.want_remote_get_detail_error, Toast.LENGTH_SHORT).show();
        }
    }
}
