/*
 * Runnable that opens the fragment's custom-keys dialog with true, while the feature-key handler
 * passes false.
 */
package com.ixtetro.icontrol;

class NormalIrRemoteFragment$12 implements Runnable {

    final com.ixtetro.icontrol.NormalIrRemoteFragment fragment;

    NormalIrRemoteFragment$12(com.ixtetro.icontrol.NormalIrRemoteFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.showCustomKeysDialog(true);
    }
}
