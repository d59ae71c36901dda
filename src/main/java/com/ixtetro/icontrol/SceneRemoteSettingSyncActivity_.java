/*
 * Wires the sync activity to AndroidAnnotations: onCreate installs its own view-change notifier
 * while super.onCreate runs, then setting the layout fires onViewChanged, which binds every view
 * field and calls initViews. Each setContentView overload notifies again, so a later layout change
 * rebinds the fields and re-runs initViews. downloadCloudSettings is overridden so callers return
 * at once while the real work runs on the library's background executor.
 */
package com.ixtetro.icontrol;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.igenhao.wlokky.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Generated subclass that binds views and runs downloadCloudSettings on the AndroidAnnotations
 * background executor.
 */
public final class SceneRemoteSettingSyncActivity_
    extends SceneRemoteSettingSyncActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listener added in registerViewListener and calls its onViewChanged on each
     * setContentView.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void registerViewListener(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, so this must run after replaceNotifier in
        // onCreate; savedInstanceState is not used.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void downloadCloudSettings() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    // The parent implementation runs on the executor thread, not the caller's, so
                    // it must not touch views directly.
                    SceneRemoteSettingSyncActivity_.super.downloadCloudSettings();
                } catch (Throwable e) {
                    // Any Throwable goes to the default uncaught exception handler instead of
                    // being lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the register call below add this activity to onViewChangedNotifier_; the
        // previous notifier is restored after super.onCreate so outer code keeps its own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after super.onCreate, so the view fields are still unset while the parent
        // onCreate runs; this call fires onViewChanged.
        setContentView(R.layout.ixtetro_cloud_sync_layout);
    }

    @Override
    public View findViewById(int id) {
        // onViewChanged looks views up through this method on the HasViews reference; it adds
        // nothing to the normal lookup.
        return super.findViewById(id);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below ECLAIR does a first back press also call onBackPressed; e.g. on SDK 3 with
        // repeat count 0 both onBackPressed and super.onKeyDown run, while on later versions only
        // super.onKeyDown runs.
        if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each view is looked up by id and may be null if the layout has no such id; the casts
        // assume the view types in ixtetro_cloud_sync_layout.
        socketSettingLayout = ((RelativeLayout) hasViews.findViewById(R.id.rlayout_settings_sync_socket_setting));
        mbSocketSettingList = ((ListView) hasViews.findViewById(R.id.listview_settings_sync_mb_socket_setting));
        mbSocketSettingArrow = ((ImageView) hasViews.findViewById(R.id.imgview_settings_mb_socket_setting_expanded_tag));
        backLayout = ((LinearLayout) hasViews.findViewById(R.id.linearlayout_back));
        socketSettingArrow = ((ImageView) hasViews.findViewById(R.id.imgview_settings_socket_setting_expanded_tag));
        localLine = ((TextView) hasViews.findViewById(R.id.txt_local_line));
        edaSettingArrow = ((ImageView) hasViews.findViewById(R.id.imgview_settings_eda_setting_expanded_tag));
        localText = ((TextView) hasViews.findViewById(R.id.txt_local));
        channelSettingArrow = ((ImageView) hasViews.findViewById(R.id.imgview_settings_channel_setting_expanded_tag));
        loadErrorLayout = ((RelativeLayout) hasViews.findViewById(R.id.laytout_load_data_error));
        shareButton = ((ImageView) hasViews.findViewById(R.id.imgbtn_share));
        channelSettingList = ((ListView) hasViews.findViewById(R.id.listview_settings_sync_channel_setting));
        edaSettingLayout = ((RelativeLayout) hasViews.findViewById(R.id.rlayout_settings_sync_eda_setting));
        channelSettingLayout = ((RelativeLayout) hasViews.findViewById(R.id.rlayout_settings_sync_channel_setting));
        noRemotesText = ((TextView) hasViews.findViewById(R.id.text_no_remotes));
        // Kept as a plain View, with no cast.
        downloadBoughtLayout = hasViews.findViewById(R.id.rlayout_select_downlaod_buyed_remotes);
        edaSettingList = ((ListView) hasViews.findViewById(R.id.listview_settings_sync_eda_setting));
        sceneSettingLayout = ((RelativeLayout) hasViews.findViewById(R.id.rlayout_settings_sync_scene_setting));
        rightButton = ((ImageView) hasViews.findViewById(R.id.imgbtn_right));
        downloadBoughtCheckBox = ((CheckBox) hasViews.findViewById(R.id.checkbox_download_buyed_remotes));
        cloudText = ((TextView) hasViews.findViewById(R.id.txt_cloud));
        sceneSettingArrow = ((ImageView) hasViews.findViewById(R.id.imgview_settings_scene_setting_expanded_tag));
        socketSettingList = ((ListView) hasViews.findViewById(R.id.listview_settings_sync_socket_setting));
        mbSocketSettingLayout = ((RelativeLayout) hasViews.findViewById(R.id.rlayout_settings_sync_mb_socket_setting));
        backImage = ((ImageView) hasViews.findViewById(R.id.iv_back));
        cloudLine = ((TextView) hasViews.findViewById(R.id.txt_cloud_line));
        sceneRemoteList = ((ExpandableListView) hasViews.findViewById(R.id.explv_scene_remote_settings));
        errorText = ((TextView) hasViews.findViewById(R.id.text_error));
        // The views are bound now, so the listeners, lists and handler can be set up.
        initViews();
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        // Notifying after super.setContentView lets onViewChanged find the views of the new
        // layout.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

}
