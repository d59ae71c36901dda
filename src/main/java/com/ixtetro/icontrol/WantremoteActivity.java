/*
 * Sets up the wanted-remotes screen in onCreate: its layout, the status bar, the title and a back
 * action on the left button.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.view.View;

import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;

/**
 * The wanted remotes page: hosts {@link WantListFragment}, the list of remotes users ask for.
 */
public class WantremoteActivity extends IControlBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wantremote);
        StatusBarHelper.apply(this);
        setTitleRes(R.string.want_remote);
        setLeftButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Left empty: this screen needs no setup beyond what onCreate does.
     */
    @Override
    protected void initViews() {

    }
}
