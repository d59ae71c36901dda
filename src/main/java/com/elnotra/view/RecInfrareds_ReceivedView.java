/*
 * A centred, padded TextView built in code. It shows either an error notice, when no data arrived,
 * or one formatted line with a received IR signal's frequency, quality and buffer length.
 */
package com.elnotra.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.elnotra.dev.IControlIRData;
import com.igenhao.wlokky.R;

/**
 * Shows the signal just received for a DIY key: its carrier frequency, quality and length.
 */
public class RecInfrareds_ReceivedView extends TextView {

    public RecInfrareds_ReceivedView(Context context, int machineType) {
        super(context);
        setGravity(Gravity.CENTER);
        // The padding is 24 dp in pixels, for example 72 px at a density of 3.0.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
    }

    public void refreshReceived(IControlIRData data) {
        if (data == null) {
            setText(R.string.DiyStepTwoActivity_notice_receive_error);
            return;
        }
        // A null buffer is shown as length 0 instead of throwing. The three values are passed to
        // the received_ir_info format as frequency, quality, then length.
        int length = data.getBuffer() == null ? 0 : data.getBuffer().length;
        setText(getContext().getString(R.string.received_ir_info, data.getFreq(), data.getQuality(), length));
    }
}
