package com.elnotra.view.fragment;

import android.Manifest;

import permissions.dispatcher.PermissionUtils;

/**
 * Handles runtime permission requests and results for IxtetroEdaMainFragment.
 */
final class EdaPermissionHelper {

    /**
     * The request needs both permissions; the pager is built only when all are granted.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    /**
     * Request the permissions, or initialize the ViewPager right away if they are already granted.
     */
    static void requestStoragePermission(IxtetroEdaMainFragment fragment) {
        if (PermissionUtils.hasSelfPermissions(fragment.getActivity(), PERMISSIONS)) {
            fragment.initViewPager();
        } else {
            fragment.requestPermissions(PERMISSIONS, 0);
        }
    }

    /**
     * Handle the result of a permission request.
     */
    static void handlePermissionResult(IxtetroEdaMainFragment fragment, int requestCode,
                                       int[] grantResults) {
        switch (requestCode) {
            case 0:
                // Any denial leaves the pager unbuilt, and no retry is made.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    fragment.initViewPager();
                }
                break;
        }
    }
}
