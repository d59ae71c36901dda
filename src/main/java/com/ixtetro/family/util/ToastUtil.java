/*
 * Shows a short toast through the shared app helper, using the application context so callers need
 * none.
 */
package com.ixtetro.family.util;

import com.elnotra.app.IControlApplication;

/**
 * Short toasts over the app context, for screens that have no context at hand.
 */
public class ToastUtil {

    public static void show(String message) {
        com.elnotra.util.ToastUtil.showShortToast(IControlApplication.getAppContext(), message);
    }
}
