/*
 * Binds the five widgets of one product row into a ProductViewHolder's fields and clears them
 * again in unbind. Each lookup needs its id to exist in the row view with the expected type,
 * otherwise it throws. No click listeners are set here; the adapter attaches them on each bind.
 */
package com.ixtetro.zoreorder.freeexpress;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnotra.widget.TextViewWithoutPaddings;
import com.igenhao.wlokky.R;

public class ExpressProductsAdapter$ProductViewHolder_ViewBinding implements Unbinder {
    private ExpressProductsAdapter.ProductViewHolder target;

    public ExpressProductsAdapter$ProductViewHolder_ViewBinding(ExpressProductsAdapter.ProductViewHolder target, View source) {
        this.target = target;

        target.imgProduct = Utils.findRequiredViewAsType(source, R.id.img_product, "field 'imgProduct'", ImageView.class);
        target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextViewWithoutPaddings.class);
        target.textDesc = Utils.findRequiredViewAsType(source, R.id.text_desc, "field 'textDesc'", TextViewWithoutPaddings.class);
        target.textPrice = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'textPrice'", TextView.class);
        target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", Button.class);
    }

    @Override
    public void unbind() {
        ExpressProductsAdapter.ProductViewHolder target = this.target;
        // A second unbind throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgProduct = null;
        target.textName = null;
        target.textDesc = null;
        target.textPrice = null;
        target.btnAdd = null;
    }
}
