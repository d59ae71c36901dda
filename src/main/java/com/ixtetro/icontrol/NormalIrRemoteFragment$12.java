package com.ixtetro.icontrol;

/**
 * Runnable that opens the custom keys dialog with true; the message path passes false.
 */
class NormalIrRemoteFragment$12 implements Runnable {

    final com.ixtetro.icontrol.NormalIrRemoteFragment this$0;

    NormalIrRemoteFragment$12(com.ixtetro.icontrol.NormalIrRemoteFragment normalirremotefragment) {
        super();
        this$0 = normalirremotefragment;
    }

    @Override
    public void run() {
        this$0.showCustomKeysDialog(true);
    }
}
