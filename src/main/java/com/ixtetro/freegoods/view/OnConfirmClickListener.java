/*
 * Receives the clicked confirm button itself; GoodsDetailDialog calls it before closing.
 */
package com.ixtetro.freegoods.view;

import android.view.View;

/**
 * A dialog's confirm button was clicked.
 */
public interface OnConfirmClickListener {

    void onConfirm(View v);
}
