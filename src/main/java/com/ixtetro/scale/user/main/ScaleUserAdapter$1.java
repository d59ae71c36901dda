/*
 * Per-row click handler for the user list; looks up the user at its captured position when clicked
 * and tells the adapter's listener, doing nothing when none is set.
 */
package com.ixtetro.scale.user.main;

import android.view.View;

class ScaleUserAdapter$1 implements View.OnClickListener {
    final ScaleUserAdapter adapter;

    final int position;

    ScaleUserAdapter$1(ScaleUserAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.listener != null)
            this.adapter.listener.onUserClick(this.adapter.users.get(this.position));
    }
}
