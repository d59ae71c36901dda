/*
 * Passes a click from a MaterialRippleLayout to where it belongs. If the layout sits in an
 * AdapterView, either as its direct parent or as flagged by inAdapterView, it fires that view's
 * item click for the layout's position; otherwise it clicks the wrapped child.
 */
package com.elnotra.view;

import android.view.ViewParent;
import android.widget.AdapterView;

class RippleClickRunnable implements Runnable {
    final MaterialRippleLayout rippleLayout;

    RippleClickRunnable(MaterialRippleLayout rippleLayout) {
        this.rippleLayout = rippleLayout;
    }

    private void performClickOnAdapterView(final AdapterView adapterView) {
        final int position = adapterView.getPositionForView(rippleLayout);
        long id = 0;
        if(null != adapterView.getAdapter())
            id = adapterView.getAdapter().getItemId(position);
        // No item click is sent when the adapter view has no position for the layout.
        if (position != AdapterView.INVALID_POSITION) {
            adapterView.performItemClick(rippleLayout, position, id);
        }
    }

    @Override public void run() {
        ViewParent parent = rippleLayout.getParent();
        if (parent instanceof AdapterView) {
            performClickOnAdapterView((AdapterView) parent);
        } else if (rippleLayout.inAdapterView) {
            performClickOnAdapterView(rippleLayout.getAdapterView());
        } else {
            rippleLayout.child.performClick();
        }
    }
}
