/*
 * Listens for the green-light and red-light broadcast actions and updates views owned by the
 * enclosing fragment. Green hides connectLayout, and red colours connectPlugText dark red and sets
 * its not-connected text. Each view field is null-checked before it is touched.
 */
package com.elnotra.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.igenhao.wlokky.R;

// Updates the infrared connection indicator when the light state changes.
class RemoteControlFragment$1 extends BroadcastReceiver {
    final RemoteControlFragment fragment;

    RemoteControlFragment$1(RemoteControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // getAction() must be non-null here, since equals is called on it. Actions that match
        // neither string skip both branches.
        if (intent.getAction().equals("intent_action_green_light")) {
            if (fragment.refreshButton != null) {
                fragment.refreshButton.clearAnimation();
            }
            if (fragment.connectLayout != null) {
                fragment.connectLayout.setVisibility(View.GONE);
            }
        } else if (intent.getAction().equals("intent_action_red_light")) {
            if (fragment.refreshButton != null) {
                fragment.refreshButton.clearAnimation();
            }
            if (fragment.connectPlugText != null) {
                fragment.connectPlugText.setTextColor(ContextCompat.getColor(fragment.getContext(), R.color.dark_red));
                fragment.connectPlugText.setText("红外设备未连接");
            }
        }
        // This runs for every action, so the refresh animation stops even when neither branch
        // above matched.
        if (fragment.refreshButton != null) {
            fragment.refreshButton.clearAnimation();
        }
    }
}
