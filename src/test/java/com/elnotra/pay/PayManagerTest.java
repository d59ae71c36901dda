/*
 * Checks that PayManager hands back a saved receipt address through its callback, and that once
 * the receipt is cleared it reports code 1 with no address. The assertions come straight after
 * each loadReceipt call, so the callback has to run before the call returns.
 */
package com.elnotra.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ixtetro.task.data.ReceiptInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PayManagerTest {

    /**
     * The lambdas cannot assign locals, so the last callback's code and receipt are kept in
     * fields.
     */
    private int code;
    private ReceiptInfo address;

    @Test
    public void theSavedReceiptAddressIsGivenBackAndLogoutForgetsIt() {
        PayManager pay = PayManager.getInstance(RuntimeEnvironment.getApplication());
        ReceiptInfo info = new ReceiptInfo();
        info.setName("Li Lei");
        info.setCity("Hangzhou");
        // The saved address is what the first load has to return, with code 0.
        pay.saveAddress(info);

        pay.loadReceipt((resultCode, receipt) -> {
            code = resultCode;
            address = receipt;
        });
        assertEquals(0, code);
        assertEquals("Hangzhou", address.getCity());

        // logout clears it; with no user logged in, nothing is asked of the server
        pay.setReceipt(null);
        pay.loadReceipt((resultCode, receipt) -> {
            code = resultCode;
            address = receipt;
        });
        assertEquals(1, code);
        assertNull(address);
    }
}
