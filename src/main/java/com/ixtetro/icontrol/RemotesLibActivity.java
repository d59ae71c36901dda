/*
 * Searches the public remote library by keyword and shows the hits in a list. Tapping a hit
 * downloads that remote and stores it. A search runs from the search button or, on start, from the
 * "intent_params_keywords" extra. Both search and download answer through callbacks and switch to
 * the UI thread before touching the list or starting screens. After a download, the remote goes
 * into the named scene or the current scene; with no scene at all, the app asks for a room to be
 * added first.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.elnotra.app.IControlApplication;
import com.elnotra.db.DataBaseManager;
import com.elnotra.image.RemoteSearcher;
import com.elnotra.image.SearchCallback;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.callback.RemoteLoadCallback;
import com.ixtetro.client.UserDataUploader;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteSearchParam;
import com.ixtetro.remote.entity.Room;

import java.util.ArrayList;
import java.util.List;

/**
 * 遥控器库：按关键词搜索遥控器，选中后下载并加入场景
 */
public class RemotesLibActivity extends IControlBaseActivity {

    EditText keywordsInput;
    ListView remotesList;
    /**
     * Backing list of the adapter and the source the item-click reads by position, so it is
     * changed only on the UI thread and followed by notifyDataSetChanged.
     */
    final List<Remote> remotes = new ArrayList<>();
    ArrayAdapter<Remote> adapter;
    /**
     * Created in onCreate; downloadRemote needs it, and it is reachable only through list clicks
     * made after onCreate.
     */
    UserDataUploader remoteClient;
    final RemoteSearcher searcher = new RemoteSearcher();

    @Override
    protected void initViews() {
        keywordsInput = (EditText) findViewById(R.id.edittext_remotes_lib_input);
        remotesList = (ListView) findViewById(R.id.listview_remotes_lib);
        // Each row shows the name DataBaseManager builds for the remote rather than the adapter's
        // default text for the item.
        adapter = new ArrayAdapter<Remote>(this, R.layout.simple_spinner_item, remotes) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                row.setText(DataBaseManager.getInstance().buildRemoteName(getItem(position)));
                return row;
            }
        };
        remotesList.setAdapter(adapter);
        remotesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                downloadRemote(remotes.get(position));
            }
        });
        findViewById(R.id.rlayout_left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.txtview_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed keywords are trimmed, so an input of "  tv " searches for "tv"; empty
                // input still runs a search.
                search(keywordsInput.getText().toString().trim());
            }
        });
    }

    final void search(String keywords) {
        RemoteSearchParam param = new RemoteSearchParam();
        param.setKeyword(keywords);
        param.setLang(Language.getSystemDefault().value());
        param.setPage(1);
        // The paging state is reset from the new param before loading, so every search starts
        // again at page 1.
        searcher.initPageInfo(param);
        searcher.loadFirstPage(new SearchCallback() {
            @Override
            public void onRemotesLoaded(final List<Remote> found) {
                // The callback may arrive off the UI thread, so the list and adapter are updated
                // inside runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The list is cleared before the result is checked, so a failed or empty
                        // search leaves an empty list plus a toast, not the previous hits.
                        remotes.clear();
                        if (found != null && !found.isEmpty()) {
                            remotes.addAll(found);
                        } else {
                            Toast.makeText(RemotesLibActivity.this, R.string.get_data_fail, Toast.LENGTH_SHORT).show();
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * The chosen remote is downloaded with its keys and saved into the scene the caller named
     * (the current scene when it named none).
     */
    final void downloadRemote(Remote remote) {
        remoteClient.loadRemote(remote.getId(), new RemoteLoadCallback() {
            @Override
            public void onRemoteLoaded(final int resultCode, final Remote downloaded) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Any nonzero result code or a null remote counts as failure; nothing is
                        // saved and the screen stays open.
                        if (resultCode != 0 || downloaded == null) {
                            Toast.makeText(RemotesLibActivity.this, R.string.public_remote_download_fail, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // A missing extra gives -1, which skips the scene lookup entirely.
                        int sceneId = getIntent().getIntExtra("intent_params_scene_id", -1);
                        Room room = sceneId == -1 ? null : RemoteStateManager.getInstance().getSceneById(sceneId);
                        if (room == null) {
                            room = RemoteStateManager.getInstance().getCurrentScene();
                        }
                        if (room == null) {
                            // no room yet: stored, and a room asked for, as the match screens do
                            DataBaseManager.getInstance().saveOrUpdateDownloadedRemote(downloaded);
                            startActivity(new Intent(RemotesLibActivity.this, AddSceneActivity.class).putExtra("intent_params_selected_remote_id", downloaded.getId()));
                            finish();
                            return;
                        }
                        DataBaseManager.getInstance().saveRemoteToScene(room, downloaded);
                        // The remote id is also recorded against the room number through the
                        // application, next to the database save.
                        IControlApplication.getInstance().saveRoomId(room.getNo(), downloaded.getId());
                        // the main screen shows it, as after a match
                        Intent intent = new Intent(RemotesLibActivity.this, BaseRemoteActivity.class);
                        // CLEAR_TOP closes any screens stacked above an existing
                        // BaseRemoteActivity instead of adding a second one.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }
                });
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remotes_lib);
        StatusBarHelper.setStatusBar(this);
        remoteClient = new UserDataUploader(this);
        initViews();
        // Keywords from the intent are searched as given, without the trim the search button
        // applies.
        String keywords = getIntent().getStringExtra("intent_params_keywords");
        if (keywords != null) {
            keywordsInput.setText(keywords);
            search(keywords);
        }
    }
}
