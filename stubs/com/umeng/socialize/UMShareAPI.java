/*
 * Stand-in for Umeng's share SDK (com.umeng.socialize, not on Maven Central): a plain stand-in
 * that lets the code run; no share screen is ever opened, so no result is to be handled.
 */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
