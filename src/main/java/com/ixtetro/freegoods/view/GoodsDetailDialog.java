/*
 * A dialog that shows one goods' name and picture and waits for its confirm button. The
 * constructor inflates the layout and wires the button, so setProductName and loadProductPic work
 * any time after construction. setListener may be called before or after show, because the click
 * reads the listener field only when it happens.
 */
package com.ixtetro.freegoods.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnotra.util.ImageLoadUtil;
import com.igenhao.wlokky.R;

/**
 * Asks the user to accept a won goods: shows its name and picture; confirming calls the listener
 * and closes the dialog.
 */
public class GoodsDetailDialog extends Dialog {

    TextView productName;
    ImageView productPic;
    OnConfirmClickListener listener;

    public GoodsDetailDialog(Context context) {
        super(context, R.style.CustomProgressDialog);
        setContentView(R.layout.goods_detail_dialog);
        productName = (TextView) findViewById(R.id.txtview_goods_name);
        productPic = (ImageView) findViewById(R.id.imgview_goods_pic);
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm(v);
                }
                // The dialog closes on confirm whether or not a listener is set.
                dismiss();
            }
        });
    }

    public void setProductName(String name) {
        productName.setText(name);
    }

    public void loadProductPic(String url) {
        ImageLoadUtil.with(getContext()).display(productPic, url);
    }

    public void setListener(OnConfirmClickListener listener) {
        this.listener = listener;
    }
}
