/*
 * Sets every row back to Normal and redraws. A first delete tap schedules it three seconds ahead,
 * and starting or finishing a delete cancels it.
 */
package com.elnotra.standardremote;

class ResetStatesRunnable implements Runnable {

    final RemoteRemoveAdapter adapter;

    ResetStatesRunnable(RemoteRemoveAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        for (int i = 0; i < adapter.removeStates.size(); i++) {
            adapter.removeStates.set(i, RemoveState.Normal);
        }
        adapter.notifyDataSetChanged();
    }
}
