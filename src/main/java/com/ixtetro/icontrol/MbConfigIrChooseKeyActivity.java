/*
 * Lists the keys of one remote, whose id arrives in the "remote_id" extra, keeping only those that
 * filterKeys accepts. ButterKnife.bind must run before the title and list fields are used. A
 * missing or empty id returns early and leaves the list without an adapter. The title-bar back
 * button defers to onBackPressed.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.igenhao.wlokky.R;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.ixtetro.database.DataBaseManager;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;

import java.util.ArrayList;
import java.util.List;

public class MbConfigIrChooseKeyActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mb_choose_key);

        StatusBarHelper.setupStatusBar(this);

        ButterKnife.bind(this);

        txtviewTitle.setText("选择按键");


        String remoteId = getIntent().getStringExtra("remote_id");

        if (remoteId == null || remoteId.equals("")) {
            return;
        }

        Remote remote = DataBaseManager.getInstance().getRemoteById(remoteId);

        List<RemoteKey> keys = filterKeys(remote);

        KeyListAdapter adapter = new KeyListAdapter(this, keys);
        lst_keys.setAdapter(adapter);
    }

    private List<RemoteKey> filterKeys(Remote remote) {
        List<RemoteKey> keys = new ArrayList<>();
        for (RemoteKey key : remote.getKeys()) {
            // Because && binds tighter than ||, type 800 is always kept, while type -90 is kept
            // only with a non-empty infrared list. For example, an 800 key with null infrareds
            // stays, and a -90 key with an empty list is dropped.
            if (key.getType() == 800 || key.getType() == -90 && key.getInfrareds() != null && key.getInfrareds().size() > 0) {
                keys.add(key);
            }
        }
        return keys;
    }

    @OnClick(R.id.rlayout_left_btn)
    public void finishA(View view) {
        onBackPressed();
    }

    @BindView(R.id.lst_keys)
    ListView lst_keys;

    @BindView(R.id.txtview_title)
    TextView txtviewTitle;
}
