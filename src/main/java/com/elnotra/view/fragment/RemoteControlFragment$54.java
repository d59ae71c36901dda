/*
 * Refreshes the remote-control fragment on click; the click arrives through doClick, which the
 * throttling base class calls.
 */
package com.elnotra.view.fragment;

import android.view.View;

import com.elnotra.ThrottledClickListener;

class RemoteControlFragment$54 extends ThrottledClickListener
{

    final RemoteControlFragment fragment;

    RemoteControlFragment$54(RemoteControlFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view)
    {
        fragment.refresh();
    }
}
