/*
 * Shows a screen built from the activity_soft_bpg_principle layout, set once in onCreate. There is
 * no further logic or state.
 */
package com.ixtetro.bpg;

import android.os.Bundle;

import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.BaseActivity;

public class SoftBpgPrincipleActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content is set after the superclass onCreate so BaseActivity's setup runs first. The
        // layout is static, with no views bound or read.
        setContentView(R.layout.activity_soft_bpg_principle);
    }
}
