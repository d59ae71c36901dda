package com.ixtetro.callback;

import com.ixtetro.mall.model.UserCoupon;

import java.util.List;

/**
 * Callback interface for list retrieval operations
 */
public interface CouponsCallback {
    /**
     * Callback for list retrieval
     * @param resultCode Operation result code
     * @param items List of UserCoupon entities
     */
    void onCoupons(int resultCode, List<UserCoupon> items);
}
