/*
 * Shows every remote from RemoteStateManager in a list whose adapter handles selection. Whatever
 * activity it starts, that activity's returned code and data are passed straight back to this
 * screen's own caller, and the screen then finishes. The left button defers to onBackPressed.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.igenhao.wlokky.R;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.elnotra.util.RemoteStateManager;
import com.ixtetro.remote.entity.Remote;

import java.util.List;

public class MbConfigIrChooseRemoteActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mb_choose_remote);

        StatusBarHelper.setupStatusBar(this);

        ButterKnife.bind(this);

        txtviewTitle.setText("选择遥控器");


        List<Remote> remotes = RemoteStateManager.getInstance().getAllRemotes();

        RemoteListAdapter adapter = new RemoteListAdapter(this, remotes);
        lst_remotes.setAdapter(adapter);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The result is forwarded for any requestCode and resultCode, including a cancel, so the
        // caller always sees the inner screen's outcome.
        setResult(resultCode, intent);
        finish();
    }

    @OnClick(R.id.rlayout_left_btn)
    void finishA(View view) {
        onBackPressed();
    }

    @BindView(R.id.lst_remotes)
    ListView lst_remotes;

    @BindView(R.id.rlayout_left_btn)
    RelativeLayout rlayout_left_btn;

    @BindView(R.id.txtview_title)
    TextView txtviewTitle;


}
