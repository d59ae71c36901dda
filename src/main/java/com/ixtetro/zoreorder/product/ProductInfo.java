/*
 * Holds a product's update date, error code, free-buy flag and product type for JSON handling,
 * with plain accessors. isFreeSupport combines the flag, the error code and the system language.
 */
package com.ixtetro.zoreorder.product;

import com.ixtetro.common.IJsonable;
import com.ixtetro.icontrol.entity.Language;

import java.util.Date;

public class ProductInfo implements IJsonable {

    /**
     * These fields have package access, so classes in this package can set them directly without
     * the setters.
     */
    Date updateDate;
    int errcode;
    boolean isFreeBuy = false;
    long product_type;

    public int getErrcode() {
        return errcode;
    }

    public long getProduct_type() {
        return product_type;
    }

    public Date getUpdateDate() {
        return updateDate;
    }

    public boolean isFreeBuy() {
        return isFreeBuy;
    }

    public boolean isFreeSupport() {
        // This is true only when free-buy is off, errcode is 0 and the system language is
        // Simplified Chinese. For example, errcode 0 with free-buy off under an English system
        // gives false.
        return !isFreeBuy() && getErrcode() == 0 && Language.getSystemDefault() == Language.SIMPLIFIED_CHINESE;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public void setFreeBuy(boolean free) {
        isFreeBuy = free;
    }

    public void setProduct_type(long product_type) {
        this.product_type = product_type;
    }

    public void setUpdateDate(Date updateDate) {
        this.updateDate = updateDate;
    }
}
