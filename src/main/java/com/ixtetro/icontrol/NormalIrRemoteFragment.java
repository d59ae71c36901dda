/*
 * Shows one infrared or air-conditioner remote as a drawable panel and runs the dialogs, popups
 * and tips around it. onCreateView resolves the remote, either from setRemoteConfig or from the
 * current scene. It then builds a layout class that matches the remote and hands it mHandler, so
 * key features post their messages back to the UI thread. Relayout is a cycle: startRelayout puts
 * the layout in EDIT and opens a window-level OK/Cancel panel, and resetNormalMode, finishRelayout
 * or the panel's OK button return it to NORMAL; each side sends message 1010 to the base handler
 * and flips the linked fragment's login and sync flags. EventBus events, registered in
 * onCreateView and dropped in onDestroyView, bring in a pendant ad or the bottom tip bar, while
 * other methods configure a plug panel's keys, upload the stored remote, rename it and pick its
 * driver.
 */
package com.ixtetro.icontrol;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.welraro.callback.ProgressListener;
import com.example.autoscrollviewpager.GlideManager;
import com.example.autoscrollviewpager.ImageLoaderManager;
import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.db.DataBaseManager;
import com.elnotra.dev.IrDeviceManager;
import com.elnotra.dev.DeviceType;
import com.elnotra.dev.IrDrive;
import com.elnotra.entity.CustomDialog;
import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.util.AdValidator;
import com.elnotra.util.AppPreferences;
import com.elnotra.util.RemoteHelper;
import com.elnotra.util.InfraredSender;
import com.elnotra.util.RemoteMenuOperator;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.RemoteUtils;
import com.elnotra.util.ScreenUtil;
import com.elnotra.util.TaskExecutor;
import com.elnotra.util.VariableManager;
import com.elnotra.view.CustomKeyAdapter;
import com.elnotra.view.DeviceAdapter;
import com.elnotra.view.FavoriteChannelAdapter;
import com.elnotra.view.IMyViewTouchListener;
import com.elnotra.view.MyView;
import com.elnotra.view.OnEditFinishListener;
import com.elnotra.view.remotelayout.AirRemoteLayoutNew;
import com.elnotra.view.remotelayout.FanRemoteLayout;
import com.elnotra.view.remotelayout.RemoteLayout;
import com.elnotra.view.remotelayout.RemoteLayoutMode;
import com.elnotra.widget.ControllerMenuPopup;
import com.elnotra.widget.RemoteMenuAction;
import com.ixtetro.model.Advertisement;
import com.ixtetro.client.service.OnTransferListener;
import com.ixtetro.client.UserDataUploader;
import com.ixtetro.icontrol.baseremote.IrDriveSettings;
import com.ixtetro.icontrol.baseremote.RemoteLookup;
import com.ixtetro.icontrol.log.DeviceUtil;
import com.ixtetro.icontrol.log.LanguageHelper;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.entity.remote.Theme;
import com.ixtetro.enums.AcCodeGenerator;
import com.ixtetro.plug.bean.IrPattern;
import com.ixtetro.remote.entity.AcState;
import com.ixtetro.remote.entity.Infrared;
import com.ixtetro.remote.entity.PowerState;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteCategoryBase;
import com.ixtetro.remote.entity.RemoteKey;
import com.ixtetro.remote.entity.Room;
import com.ixtetro.wifi.plug.WifiPlugApi;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

import de.greenrobot.event.EventBus;

import io.reactivex.functions.Consumer;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * 红外和空调普通遥控面板绘制
 */
public class NormalIrRemoteFragment extends RemoteSyncFragment {

    /**
     * The remote this fragment shows. It is set through setRemoteConfig or, when still null in
     * onCreateView, looked up from the current scene. The dialog and key-config methods read it,
     * and several check it for null first.
     */
    Remote remote;
    //遥控器图形面板
    RemoteLayout remoteLayout;
    /**
     * Another sync fragment kept in step with relayout. Entering edit mode calls its
     * onLoginChanged(false) and onSyncChanged(true). Leaving through resetNormalMode,
     * finishRelayout or the panel's OK button reverses both. Null means there is no one to notify.
     */
    private RemoteSyncFragment linkedFragment = null;
    private ImageButton helpButton;
    private TextView noIrText;
    RemoteHelper remoteHelper;
    /**
     * The bottom tip bar attached to remoteLayout. removeBuyPlugTip clears it after detaching it,
     * so each showBuyPlugTip call inflates a fresh one when a layout exists.
     */
    View tipView;
    /**
     * Pendant ad view. It only becomes visible once an image has loaded, and a tap hides it again.
     */
    GifImageView adImageView;
    ViewFlipper tipFlipper;
    /**
     * Built on the first showNoDeviceNotice call and reused afterwards, so the notice's views and
     * listeners are set up once per fragment instance.
     */
    CustomDialog noDeviceDialog;
    /**
     * Rebuilt on every showDefaultDriverDialog call; the field lets the list's click listener
     * reach the current adapter.
     */
    DeviceAdapter driverAdapter;
    ImageView configDeleteErrorImage;
    RemoteMenuOperator menuOperator;
    Room displayedScene;
    /**
     * Main-looper handler created in initHandler. It is handed to the remote layouts and to the
     * custom-key adapter, and it receives the delayed reopen message from onActivityResult.
     */
    Handler mHandler;
    /**
     * 恢复普通模式
     */
    final void resetNormalMode() {

        // Sets NORMAL first and then calls cancelRelayout, whereas finishRelayout calls
        // resetRelayout before switching the mode. Without a layout nothing happens, not even the
        // handler message or the linked fragment update.
        if (remoteLayout != null) {
            remoteLayout.setMode(RemoteLayoutMode.NORMAL);
            remoteLayout.cancelRelayout();
            // Message 1010 with arg1 1 tells the base class's handler that edit mode has ended;
            // startRelayout sends the same what with arg1 0 when editing begins.
            if (handler != null) {
                Message msg = Message.obtain();
                msg.what = 1010;
                msg.arg1 = 1;
                handler.sendMessage(msg);
            }

            if (linkedFragment != null) {
                linkedFragment.onLoginChanged(true);
                linkedFragment.onSyncChanged(false);
            }
        }
    }

    /**
     * Ends relayout with the same steps as the panel's OK button: resetRelayout, NORMAL mode,
     * message 1010 with arg1 1, and the linked fragment's flags restored. It does not remove the
     * panel window itself.
     */
    final void finishRelayout() {

        if (remoteLayout != null) {
            remoteLayout.resetRelayout();
            remoteLayout.setMode(RemoteLayoutMode.NORMAL);

            if (handler != null) {
                Message msg = Message.obtain();
                msg.what = 1010;
                msg.arg1 = 1;
                handler.sendMessage(msg);
            }

            if (linkedFragment != null) {
                linkedFragment.onLoginChanged(true);
                linkedFragment.onSyncChanged(false);
            }
        }
    }

    /**
     * True while the host activity is stopped, and the dialog methods skip showing in that case.
     * The host must be an attached IControlBaseActivity, because the result of getActivity is cast
     * and used directly.
     */
    final boolean isBusy() {
        if (((IControlBaseActivity) getActivity()).isStopped()) {
            return true;
        }
        return false;
    }

    /**
     * Creates a fragment with no remote. Call setRemoteConfig before the view is created, or
     * onCreateView falls back to the current scene's remote.
     */
    public static NormalIrRemoteFragment newInstance() {
        return new NormalIrRemoteFragment();
    }

    /**
     * 使用默认位置提醒
     * 每个遥控器只提示一次
     */
    private void showDefaultPositionTip() {
        // The flag is keyed by remote id, so each remote gets its own single tip. The flag is
        // stored before the toast is shown.
        if (!VariableManager.getInstance().isDefaultPositionForced(remote.getId())) {
            VariableManager.getInstance().setDefaultPositionForced(remote.getId());
            Toast.makeText(getContext(), com.igenhao.wlokky.R.string.notice_use_default_position, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 在遥控面板底部显示提示
     */
    private void showBuyPlugTip() {

        // Removing first keeps a single tip bar on the layout and leaves tipView null, so the
        // branch below inflates a fresh view each time.
        removeBuyPlugTip();

        if (tipView == null) {
            tipView = LayoutInflater.from(getActivity()).inflate(com.igenhao.wlokky.R.layout.layout_buy_plug_tip, null);
            tipFlipper = (ViewFlipper) tipView.findViewById(com.igenhao.wlokky.R.id.vf_tip);
        }

        // The flipper starts with the send-frequency tip. showAcTips then appends one or three
        // season tips, or the water-heater tip.
        tipFlipper.removeAllViews();
        addTipText(com.igenhao.wlokky.R.string.send_some_times_in_shot_time_tips, tipFlipper);
        // Auto start stays off here; showAcTips turns it on only when it adds the three evening
        // tips.
        tipFlipper.setAutoStart(false);
        tipFlipper.setInAnimation(getActivity(), com.igenhao.wlokky.R.anim.push_up_in);
        tipFlipper.setOutAnimation(getActivity(), com.igenhao.wlokky.R.anim.push_up_out);

        // Tapping anywhere on the bar removes it.
        tipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeBuyPlugTip();
            }
        });

        showAcTips(tipFlipper);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        final Animation animUp = AnimationUtils.loadAnimation(getContext(), com.igenhao.wlokky.R.anim.push_up_in);
        animUp.setFillAfter(true);

        // The bar is added invisible and revealed 100 ms later with the slide-up animation.
        // setFillAfter keeps the animation's end state after it finishes.
        tipView.setVisibility(View.INVISIBLE);
        remoteLayout.addView(tipView, params);
        remoteLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                tipView.startAnimation(animUp);
                tipView.setVisibility(View.VISIBLE);
            }
        }, 100);
    }

    /**
     * Does nothing when either the layout or the tip view is missing; otherwise it detaches the
     * bar and clears the field.
     */
    final void removeBuyPlugTip() {
        if (remoteLayout != null && tipView != null) {
            remoteLayout.removeView(tipView);
            tipView = null;
        }
    }

    /**
     * 显示重新布局的确定和取消面板
     **/
    private void showRelayoutOkCancelPanel() {

        Logger.d("NormalIrRemoteFragment", "showRelayoutOKCancel..........................................");
        // The panel goes straight into the window manager rather than into the fragment's view
        // tree. It therefore sits above the remote and has to be removed with wm.removeView on
        // every exit path.
        final WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        final MyView view = (MyView) getActivity().getLayoutInflater().inflate(com.igenhao.wlokky.R.layout.layout_remote_relayout_okcancel_pannel, null);
        view.setTouchListener(new IMyViewTouchListener() {
            @Override
            public void onTouched(MotionEvent event) {

                // A touch reported at y ≤ 0, at or above the panel's top edge, removes the panel.
                // It does not restore NORMAL mode or notify the handler or the linked fragment, so
                // the layout stays in EDIT.
                if (event.getY() <= 0) {
                    wm.removeView(view);
                }
            }
        });
        final Button btnOk = (Button) view.findViewById(com.igenhao.wlokky.R.id.btn_relayout_ok);
        // This touch listener only swaps the pressed and normal backgrounds. Returning false lets
        // the click listener below still run on release.
        btnOk.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                int action = event.getAction();

                switch (action) {

                    case MotionEvent.ACTION_DOWN:
                        btnOk.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), com.igenhao.wlokky.R.drawable.btn_red_press));
                        btnOk.setTextColor(getResources().getColor(com.igenhao.wlokky.R.color.white));
                        break;
                    case MotionEvent.ACTION_UP:
                        btnOk.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), com.igenhao.wlokky.R.drawable.btn_red_normal));
                        btnOk.setTextColor(getResources().getColor(com.igenhao.wlokky.R.color.white));
                        break;
                }

                return false;
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Confirms the new positions with the same steps as finishRelayout, plus removing
                // the panel window.
                remoteLayout.resetRelayout();
                remoteLayout.setMode(RemoteLayoutMode.NORMAL);
                wm.removeView(view);

                if (handler != null) {
                    Message msg = Message.obtain();
                    msg.what = 1010;
                    msg.arg1 = 1;
                    handler.sendMessage(msg);
                }

                if (linkedFragment != null) {
                    linkedFragment.onLoginChanged(true);
                    linkedFragment.onSyncChanged(false);
                }
            }
        });

        final Button btnCancel = (Button) view.findViewById(com.igenhao.wlokky.R.id.btn_relayout_cancel);
        btnCancel.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                int action = event.getAction();

                switch (action) {

                    case MotionEvent.ACTION_DOWN:
                        btnCancel.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), com.igenhao.wlokky.R.drawable.btn_red_press));
                        btnCancel.setTextColor(getResources().getColor(com.igenhao.wlokky.R.color.white));
                        break;

                    case MotionEvent.ACTION_UP:
                        btnCancel.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), com.igenhao.wlokky.R.drawable.btn_red_normal));
                        btnCancel.setTextColor(getResources().getColor(com.igenhao.wlokky.R.color.white));
                        break;
                }

                return false;
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Cancel redraws the layout with display() and returns to NORMAL. Unlike OK, it
                // sends no 1010 message and leaves the linked fragment's flags as startRelayout
                // set them.
                remoteLayout.display();
                remoteLayout.setMode(RemoteLayoutMode.NORMAL);
                wm.removeView(view);
            }
        });
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Height is three and a half layout units, computed in integers with the multiply first. A
        // unit height of 45 gives 45 * 7 = 315, and 315 / 2 = 157 pixels.
        params.height = ScreenUtil.getInstance(getActivity().getApplicationContext()).getUnitHeight() * 7 / 2;
        // FLAG_NOT_TOUCH_MODAL lets touches outside the panel reach the windows behind it, so the
        // remote underneath keeps receiving touches. FLAG_KEEP_SCREEN_ON holds the screen on while
        // the panel is shown.
        params.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.windowAnimations = 0;
        wm.addView(view, params);
    }

    /**
     * Must run before the remote layout is built in onCreateView, because each layout receives
     * mHandler in its constructor.
     */
    private void initHandler() {
        // The handler is bound to the main looper, so its messages may be sent from any thread but
        // are handled on the UI thread: the feature keys' messages (1111101 the favourites and
        // macro keys, 1111103 the extension keys, 11112011 adding a key from another remote, ...).
        mHandler = new NormalIrRemoteFragment$10(this, Looper.getMainLooper());
    }

    final void showFavoriteChannelDialog() {
        // Needs a remote with an id and an attached activity; otherwise no dialog is shown.
        if (remote != null && remote.getId() != null && getActivity() != null) {

            final SheetDialogBuilder builder = new SheetDialogBuilder(getActivity());
            builder.setTitle(com.igenhao.wlokky.R.string.dialog_feature_favorite);
            View contentView = getActivity().getLayoutInflater().inflate(com.igenhao.wlokky.R.layout.layout_favorite_channel_grid, null);

            GridView gvFavorites = (GridView) contentView.findViewById(com.igenhao.wlokky.R.id.gridview_favorite_channel);

            final FavoriteChannelAdapter adapter = new FavoriteChannelAdapter(getActivity(), remote);

            gvFavorites.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // In edit mode a tap belongs to the adapter's editing, so no signal is sent.
                    if (adapter.isEditMode()) {

                        return;
                    }
                    // A position without a channel, or a missing layout, sends nothing. Otherwise
                    // InfraredSender transmits that channel for this remote.
                    if (adapter.getChannel(position) != null && remoteLayout != null) {
                        InfraredSender.getInstance().sendKey(remote, adapter.getChannel(position));
                    }
                }
            });

            gvFavorites.setAdapter(adapter);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            // The grid is 10 layout units tall on large screens and 7 otherwise.
            if (ScreenUtil.getInstance(getActivity()).isLargeScreen()) {

                params.height = ScreenUtil.unitSize * 10;
            } else {
                params.height = ScreenUtil.unitSize * 7;
            }

            gvFavorites.setLayoutParams(params);

            builder.setCustomView(contentView);

            builder.setPositiveButton(com.igenhao.wlokky.R.string.public_edit, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {

                    // The edit button switches the adapter to edit mode and then shows the
                    // builder's dialog again.
                    adapter.setEditMode(true);
                    builder.create().show();
                }
            });

            // The dialog is created before the handler and the finish listener so that both can
            // close it. The finish listener leaves edit mode before dismissing.
            final CustomDialog dialog = builder.create();
            adapter.setHandler(new NormalIrRemoteFragment$15(this, dialog, remote, adapter));

            adapter.setOnEditFinishListener(new OnEditFinishListener() {

                @Override
                public void onEditFinish() {

                    adapter.setEditMode(false);
                    dialog.dismiss();
                }
            });

            // Skipped while the host activity is stopped.
            if (!isBusy())
                dialog.show();
        }
    }

    final void showRemoteOptionsDialog() {

        if (remote != null && remote.getId() != null) {
            // The white dialog style is used when the application's getDeviceType value equals
            // Theme.white's value; any other value gets the black style.
            int style = IControlApplication.getDeviceType() == Theme.white.value() ? com.igenhao.wlokky.R.style.Dialog : com.igenhao.wlokky.R.style.DialogBlack;
            CustomKeyDialog dialog = new CustomKeyDialog(getActivity(), remote, style);
            dialog.show();
        }
    }

    /**
     * The settings button opens the remote's options.
     */
    final void onSettingClick() {
        showRemoteOptionsDialog();
    }

    final void doSync() {
        syncRemoteConfig();
    }

    final void showNoDeviceNotice() {

        if (getActivity() != null) {

            // Built only on the first call. Later calls reuse the cached dialog and show it only
            // if it is not already showing.
            if (noDeviceDialog == null) {
                Theme theme = Theme.white;

                if (remoteLayout != null) {
                    theme = Theme.fromValue(IControlApplication.getDeviceType());
                }

                SheetDialogBuilder builder = new SheetDialogBuilder(getActivity());
                builder.setTitle(com.igenhao.wlokky.R.string.remote_using_no_device_notice);
                View contentView = getActivity().getLayoutInflater().inflate(com.igenhao.wlokky.R.layout.dialog_no_device_notice, null);
                TextView txtEbayNotice = (TextView) contentView.findViewById(com.igenhao.wlokky.R.id.txtview_no_device_notice_ebay);
                TextView txtBuildIn = (TextView) contentView.findViewById(com.igenhao.wlokky.R.id.txtview_build_in_devices_notice);
                TextView txtBuildInFlag = (TextView) contentView.findViewById(com.igenhao.wlokky.R.id.txtview_build_in_devices_flag);
                TextView txtNotice3 = (TextView) contentView.findViewById(com.igenhao.wlokky.R.id.txtview_no_device_notice_3);
                TextView txtNotice4 = (TextView) contentView.findViewById(com.igenhao.wlokky.R.id.txtview_no_device_notice_4);
                TextView txtNoDevNoticeLinkFlag = (TextView) contentView.findViewById(com.igenhao.wlokky.R.id.txtview_no_device_notice_link_flag);

                noDeviceDialog = builder.create();

                contentView.findViewById(com.igenhao.wlokky.R.id.btn_build_in_device_help).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (noDeviceDialog != null) {
                            noDeviceDialog.dismiss();
                        }
                    }
                });

                // On devices whose model string contains a particular substring, an extra notice
                // line is shown, and a tap on its right-hand drawable closes the dialog.
                if (DeviceUtil.getDevice() != null && DeviceUtil.getDevice().toLowerCase().contains("zte")) {
                    final TextView txtStarOne = (TextView) contentView.findViewById(com.igenhao.wlokky.R.id.txtview_no_device_notice_starone);
                    txtStarOne.setVisibility(View.VISIBLE);
                    final View.OnClickListener listener = new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (noDeviceDialog != null) {
                                noDeviceDialog.dismiss();
                            }
                        }
                    };
                    // Index 2 of getCompoundDrawables is the right-hand drawable (the order is
                    // left, top, right, bottom). Without one, no touch handler is attached.
                    if (txtStarOne.getCompoundDrawables()[2] != null) {

                        // 点击右侧图标时触发
                        txtStarOne.setOnTouchListener(new View.OnTouchListener() {

                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                if (event.getAction() == MotionEvent.ACTION_UP) {
                                    // The drawable occupies the rightmost part of the view. With a
                                    // width of 600 and a 48-wide drawable, left is 552, so a
                                    // release at x ≥ 552 counts as a tap on the icon and is
                                    // consumed.
                                    int left = txtStarOne.getWidth() - txtStarOne.getCompoundDrawables()[2].getBounds().width();
                                    if (event.getX() >= left) {
                                        listener.onClick(v);
                                        return true;
                                    }
                                }
                                return false;
                            }
                        });
                    }
                }

                // A blank or whitespace-only notice text hides that line completely instead of
                // leaving an empty gap.
                if (txtEbayNotice.getText() == null || txtEbayNotice.getText().toString().trim().equals("")) {
                    txtEbayNotice.setVisibility(View.GONE);
                }

                builder.setCustomView(contentView);
                builder.setPositiveButton(com.igenhao.wlokky.R.string.public_notice_i_know, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }
                });
            }

            // Also skipped while the host activity is stopped, so a later call can still show the
            // cached dialog.
            if (noDeviceDialog != null && !noDeviceDialog.isShowing()) {
                if (!isBusy())
                    noDeviceDialog.show();
            }
        }
    }

    /**
     * Lets the user choose the IR driver for this remote. The choice is stored per user number and
     * remote id through IrDriveSettings, and the stored choice is preselected. userInfo and remote
     * must both be set, since both are dereferenced.
     */
    final void showDefaultDriverDialog() {
        final SheetDialogBuilder builder = new SheetDialogBuilder(getContext());
        builder.setTitle(com.igenhao.wlokky.R.string.default_driver_settings);
        View contentView = LayoutInflater.from(getContext()).inflate(com.igenhao.wlokky.R.layout.default_driver_select_dialog, null);
        ListView lvwDriver = ButterKnife.findById(contentView, com.igenhao.wlokky.R.id.listviewDriver);
        driverAdapter = new DeviceAdapter(getContext());
        lvwDriver.setAdapter(driverAdapter);
        IrDrive toCheckedDrive = IrDriveSettings.getRemoteDrive(userInfo.getNo(), remote.getId());
        driverAdapter.selectByToken(toCheckedDrive);
        lvwDriver.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Saving first and then reselecting keeps the stored setting and the highlighted
                // row in agreement; notifyDataSetChanged redraws the list with the new selection.
                IrDrive irDrive = (IrDrive) driverAdapter.getItem(position);
                IrDriveSettings.saveRemoteDrive(userInfo.getNo(), remote.getId(), irDrive);

                driverAdapter.selectByToken(irDrive);
                driverAdapter.notifyDataSetChanged();
                builder.create().dismiss();
            }
        });

        builder.setCustomView(contentView);

        builder.create().show();
    }

    /**
     * Each tip is one TextView filling the flipper, in blue_slight at 16 sp (setTextSize without a
     * unit uses sp).
     */
    private void addTipText(int res, ViewFlipper flipper) {

        TextView tv = new TextView(getActivity());
        tv.setText(res);
        tv.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), com.igenhao.wlokky.R.color.blue_slight));
        tv.setTextSize(16);
        flipper.addView(tv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void showAcTips(ViewFlipper flipper) {

        // A remote of type 12 gets only the water_heater_tip text: no seasonal tip and no
        // flipping.
        if (remote.getType() == 12) {

            addTipText(com.igenhao.wlokky.R.string.water_heater_tip, flipper);
            return;
        }

        Date now = new Date();
        // Calendar months count from 0, so month 3 is April and month 10 is November. Only month,
        // day and hour are set, so the boundaries keep the current year, minutes and seconds. The
        // summer window therefore runs from 1 April 00:mm to 1 November 00:mm of this year.
        Calendar start = Calendar.getInstance();
        start.set(Calendar.MONTH, 3);
        start.set(Calendar.DAY_OF_MONTH, 1);
        start.set(Calendar.HOUR_OF_DAY, 0);
        Calendar end = Calendar.getInstance();
        end.set(Calendar.MONTH, 10);
        end.set(Calendar.DAY_OF_MONTH, 1);
        end.set(Calendar.HOUR_OF_DAY, 0);

        Calendar calTime_limit = Calendar.getInstance();
        // The evening limit is today at hour 20 with the current minutes kept, for example 20:15
        // when it is now 09:15.
        calTime_limit.set(Calendar.HOUR_OF_DAY, 20);

        List<Integer> tipRes = new ArrayList<Integer>();

        int res = 0;
        // Example: on 10 July at 21:15 the date lies in the window, so the summer tip is chosen.
        // 21:15 is not before 20:15, so all three tips are added and the flipper cycles them every
        // 3000 ms. At 14:00 the same day only the summer tip is shown.
        if (now.after(start.getTime()) && now.before(end.getTime())) {

            res = com.igenhao.wlokky.R.string.ac_tip_summer;
        } else {

            res = com.igenhao.wlokky.R.string.ac_tip_winter;
        }

        // Before the evening limit a single tip is added and the flipper stays static.
        if (now.before(calTime_limit.getTime())) {

            addTipText(res, flipper);

            return;
        }

        tipRes.add(res);
        tipRes.add(com.igenhao.wlokky.R.string.ac_tip1);
        tipRes.add(com.igenhao.wlokky.R.string.ac_tip2);
        for (int r : tipRes) {

            addTipText(r, flipper);
        }

        flipper.setAutoStart(true);
        flipper.setFlipInterval(3000);
        flipper.startFlipping();
        flipper.setInAnimation(getActivity(), com.igenhao.wlokky.R.anim.push_up_in);
        flipper.setOutAnimation(getActivity(), com.igenhao.wlokky.R.anim.push_up_out);
    }

    /**
     * The remote is reloaded from the database by id, so the stored version is uploaded rather
     * than the passed object. remo only supplies that id and the id in the failure log.
     */
    final void uploadRemote(final Remote remo) {

        UserDataUploader uploader = new UserDataUploader(getActivity());

        final Remote r = DataBaseManager.getInstance().loadRemote(remo.getId());
        com.ixtetro.icontrol.log.Logger.e("123456", "上传remote_id=" + r.getId());
        // Only success and failure give feedback, each as a short toast; progress and cancellation
        // are ignored.
        uploader.upload(r, new OnTransferListener() {
            @Override
            public void onFail(int errorType) {

                com.ixtetro.icontrol.log.Logger.e("123456", "上传error!!!error for uploading channel , remote_id=" + remo.getId());

                Toast.makeText(getActivity(), getResources().getString(com.igenhao.wlokky.R.string.uploading_error), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete(int errorType) {

                com.ixtetro.icontrol.log.Logger.e("123456", "上传 onComplete!!! remote_id=" + r.getId());

                Toast.makeText(getActivity(), getResources().getString(com.igenhao.wlokky.R.string.uploading_success), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onProgress(float progress) {
            }

            public void onCanceled() {
            }
        });
    }

    /**
     * Shows a sheet with yes, no and retry buttons. Each button's handler only calls dismiss on
     * builder.create(), and nothing else is recorded.
     */
    final void showNoIrConfirmDialog(final Context context, final Remote remo) {

        if (getActivity() != null) {
            final SheetDialogBuilder builder = new SheetDialogBuilder(context);

            builder.setTitle(com.igenhao.wlokky.R.string.ixtetro_no_ir_confirm);
            View contentView = LayoutInflater.from(context).inflate(com.igenhao.wlokky.R.layout.layout_dialog_no_ir_confirm, null);

            Button btnYes = (Button) contentView.findViewById(com.igenhao.wlokky.R.id.btn_yes);
            Button btnNo = (Button) contentView.findViewById(com.igenhao.wlokky.R.id.btn_no);
            Button btnRetry = (Button) contentView.findViewById(com.igenhao.wlokky.R.id.btn_retry);

            btnYes.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    builder.create().dismiss();
                }
            });

            btnNo.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    builder.create().dismiss();
                }
            });

            btnRetry.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    builder.create().dismiss();
                }
            });

            builder.setCustomView(contentView);
            builder.create().show();
        }
    }

    /**
     * Builds the menu items for this remote and shows the popup below parent, shifted 7 pixels up.
     * Nothing is shown before remoteLayout exists.
     */
    private void showMorePopWindow(View parent) {
        Logger.d("NormalIrRemoteFragment", "showPopWindow.......");
        if (remoteLayout != null) {

            ControllerMenuPopup menuPopup = new ControllerMenuPopup(getActivity(), RemoteMenuAction.getRemoteItems(remote, getActivity()), getActivity().getWindow());
            // The menu's actions (custom keys, driver, options...) are RemoteMenuItemListener's.
            menuPopup.setOnItemSelectedListener(new RemoteMenuItemListener(this));

            menuPopup.showAsDropDown(parent, 0, -7);
        }
    }

    /**
     * isRightAdd scrolls the grid to its last item. onActivityResult passes true after a key from
     * another remote has been added, so the newest key is in view.
     */
    final void showCustomKeysDialog(boolean isRightAdd) {

        if (remote != null && remote.getId() != null && getActivity() != null) {

            Logger.d("NormalIrRemoteFragment", "showCustomKeys............###########..............1");
            final SheetDialogBuilder builder = new SheetDialogBuilder(getActivity());

            Logger.d("NormalIrRemoteFragment", "showCustomKeys............###########..............2");
            builder.setTitle(com.igenhao.wlokky.R.string.dialog_feature_custom);
            Logger.d("NormalIrRemoteFragment", "showCustomKeys............###########..............3");
            View contentView = getActivity().getLayoutInflater().inflate(com.igenhao.wlokky.R.layout.layout_custom_key_grid, null);
            GridView gvCustom = (GridView) contentView.findViewById(com.igenhao.wlokky.R.id.gridview_custom_key);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            // The grid is 9 layout units tall on large screens and 8 otherwise.
            if (ScreenUtil.getInstance(getActivity()).isLargeScreen()) {

                params.height = ScreenUtil.unitSize * 9;
            } else {

                params.height = ScreenUtil.unitSize * 8;
            }

            gvCustom.setLayoutParams(params);

            builder.setCustomView(contentView);

            //回调使用到CustomDialog对象
            CustomDialog dialog = builder.create();

            final CustomKeyAdapter adapter = new CustomKeyAdapter(getActivity(), remote, remoteLayout, new SoftReference<CustomDialog>(dialog), mHandler);
            gvCustom.setAdapter(adapter);

            builder.setPositiveButton(com.igenhao.wlokky.R.string.public_edit, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {

                    // The edit button switches the adapter into edit mode and shows the builder's
                    // dialog again.
                    adapter.enterEditMode();

                    builder.create().show();

                    Logger.d("NormalIrRemoteFragment", "showCustomKeys.......onClick...........");
                }
            });

            if (isRightAdd) {

                gvCustom.setSelection(adapter.getCount() - 1);
            }

            if (!isBusy())
                dialog.show();
        }
    }

    /**
     * True when the fragment is detached or its host activity is destroyed. The null check comes
     * first, so a detached fragment never reaches the cast.
     */
    final boolean isDestroyed() {

        if (getActivity() == null || ((IControlBaseActivity) getActivity()).isDestroyed()) {
            return true;
        }

        return false;
    }

    /**
     * Writes IR codes into one key of the connected plug panel. keyNo is zero-based: the toast
     * shows keyNo + 1, so key 0 appears as 1, while the log line uses keyNo itself.
     */
    final void configPlugKey(final int keyNo) {

        // Runs only when the connected IR device has type TQ_IR_SOCKET_OUTLET and its name
        // contains a fixed text. Any other device, or no device, gets an error toast instead.
        if (IrDeviceManager.getInstance().getDevice() != null && (IrDeviceManager.getInstance().getDevice().getDeviceType() == DeviceType.TQ_IR_SOCKET_OUTLET && IrDeviceManager.getInstance().getDevice().getName().contains("面板"))) {

            Toast.makeText(getContext(), "配置按键" + (keyNo + 1), Toast.LENGTH_LONG).show();

            if (remote.getKeys() != null) {

                List<IrPattern> irPatterns = new ArrayList<IrPattern>();
                AcCodeGenerator acCodeGenerator = new AcCodeGenerator(getContext());
                // For an air-conditioner remote, two codes are generated from the current AC
                // state: one with POWER_ON and one with POWER_OFF, both keeping the state's mode,
                // wind amount and temperature. Only the first Infrared of each result is used, so
                // the list holds at most two patterns, on before off.
                if (RemoteStateManager.getInstance().isAirRemote(remote)) {

                    /**
                     * 电源开关信号生成
                     */
                    RemoteKey airOnKey = null;
                    RemoteKey airOffKey = null;
                    for (RemoteKey remoKey : remote.getKeys()) {
                        if (remoKey.getType() == 882) {
                            airOnKey = remoKey;
                        } else if (remoKey.getType() == 883) {
                            airOffKey = remoKey;
                        }
                    }
                    AcState acState = RemoteStateManager.getInstance().getAirState(remote);
                    List<Infrared> infraredList = acCodeGenerator.generate(remote, acState, PowerState.POWER_ON, acState.getMode(), acState.getWind_amount(), acState.getTemp());
                    if (infraredList != null && infraredList.size() > 0) {

                        IrPattern irPattern = new IrPattern();
                        irPattern.setInfared(infraredList.get(0).getData());
                        irPattern.setFreq(infraredList.get(0).getFreq());
                        irPatterns.add(irPattern);
                    }

                    infraredList = acCodeGenerator.generate(remote, acState, PowerState.POWER_OFF, acState.getMode(), acState.getWind_amount(), acState.getTemp());
                    if (infraredList != null && infraredList.size() > 0) {

                        IrPattern irPattern = new IrPattern();
                        irPattern.setInfared(infraredList.get(0).getData());
                        irPattern.setFreq(infraredList.get(0).getFreq());
                        irPatterns.add(irPattern);
                    }
                } else {

                    /**
                     * 普通遥控器
                     */
                    RemoteKey plugKey = null;
                    // The loop has no break, so if several keys have type 800 the last one wins.
                    for (RemoteKey remoKey : remote.getKeys()) {

                        if (remoKey.getType() == 800) {

                            plugKey = remoKey;
                        }
                    }

                    if (plugKey != null) {

                        // A matching key with no infrared data stops here without contacting the
                        // plug. If no such key exists, irPatterns stays empty and the empty list
                        // is still sent below.
                        if (plugKey.getInfrareds() == null || plugKey.getInfrareds().size() == 0) {

                            return;
                        } else {

                            for (Infrared infrared : plugKey.getInfrareds()) {

                                IrPattern irPattern = new IrPattern();
                                irPattern.setInfared(infrared.getData());
                                irPattern.setFreq(infrared.getFreq());
                                irPatterns.add(irPattern);
                            }
                        }
                    }
                }

                // The API is built from the current user's token and the configured plug, so both
                // must be set. The list goes to key keyNo, and any error code is only logged.
                WifiPlugApi confApi = WifiPlugApi.create(VariableManager.getInstance().getCurrentUser().getToken(), WifiPlugManager.getInstance().getPlugConfig().getWifiPlug(), getContext());
                Log.e("NormalIrRemoteFragment", "配置" + irPatterns.size() + "个信号到第" + keyNo + "个按键!");
                confApi.sendWaveList(irPatterns, keyNo, 0, "", new ProgressListener() {

                    @Override
                    public void onErrorCode(int result) {

                        Logger.e("NormalIrRemoteFragment", "config button result = " + result);
                    }
                });
            }
        } else {

            Toast.makeText(getContext(), "请先连接云帆遥控面板设备!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Enters edit mode only when the layout is not already in EDIT and its remote has a model; a
     * remote with type 7 and layout id 70 is excluded. It then switches the mode, opens the
     * OK/Cancel window, and notifies the handler (1010, arg1 0) and the linked fragment, the
     * reverse of finishRelayout.
     */
    public void startRelayout() {

        Logger.e("NormalIrRemoteFragment", "startRelayout.............................. 开始“重布局按键坐标 ” ");
        if (remoteLayout != null) {
            if (remoteLayout.getMode() != RemoteLayoutMode.EDIT) {
                Remote r = remoteLayout.getRemote();
                if (r != null && r.getModel() != null && !(r.getType() == 7 && r.getLayout_id() == 70)) {
                    remoteLayout.setMode(RemoteLayoutMode.EDIT);
                    showRelayoutOkCancelPanel();


                    if (handler != null) {
                        Message msg = Message.obtain();
                        msg.what = 1010;
                        msg.arg1 = 0;
                        handler.sendMessage(msg);
                    }

                    if (linkedFragment != null) {
                        linkedFragment.onLoginChanged(false);
                        linkedFragment.onSyncChanged(true);
                    }
                }
            }
        }
    }

    /**
     * Runs a task on the shared cached executor that only logs the current remote. The task reads
     * the remote field when it runs, not when it is scheduled.
     */
    public void loadRemoteInBackground() {

        TaskExecutor.getInstance().getCachedExecutor().execute(new Runnable() {
            @Override
            public void run() {

                Logger.d("NormalIrRemoteFragment", "remote is" + remote);
            }
        });
    }

    public void setLinkedFragment(RemoteSyncFragment linkedFragment) {
        this.linkedFragment = linkedFragment;
    }

    @Override
    public void setRemoteConfig(RemoteCategoryBase remoteConf) {
        // The cast means any config that is not a Remote throws ClassCastException here. Set this
        // before onCreateView, which otherwise loads the remote from the current scene.
        remote = (Remote) remoteConf;
        Log.e("NormalIrRemoteFragment", "set remote:" + remote);
    }

    @Override
    public void bindView(View parent) {
        // Opens the remote's drop-down menu anchored below parent.
        showMorePopWindow(parent);
    }

    /**
     * 选择遥控器重命名
     *
     * @param remoteLayout
     */
    public void showRenameDialog(final RemoteLayout remoteLayout) {

        // The remote's name is changed and stored only when the trimmed input is not empty.
        // An empty name shows a toast and keeps the dialog open.
        if (remoteLayout != null && remoteLayout.getRemote() != null && getActivity() != null) {

            // This local remote shadows the field. The rename applies to the remote the layout
            // shows, which need not be the fragment's own field.
            final Remote remote = remoteLayout.getRemote();
            SheetDialogBuilder builder = new SheetDialogBuilder(getActivity());
            builder.setTitle(com.igenhao.wlokky.R.string.dialog_title_rename_remote);
            View contentView = getActivity().getLayoutInflater().inflate(com.igenhao.wlokky.R.layout.dialog_rename_remote, null);
            final EditText edittextName = (EditText) contentView.findViewById(com.igenhao.wlokky.R.id.edittext_rename_remote);
            edittextName.setText(RemoteUtils.getRemoteName(remote));

            builder.setCustomView(contentView);
            builder.setPositiveButton(com.igenhao.wlokky.R.string.public_ok, new RemoteRenameListener(this, edittextName, remote));

            builder.setNegativeButton(com.igenhao.wlokky.R.string.public_cancel, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {

                    dialog.dismiss();
                }
            });

            CustomDialog dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * Shows a small ad image until the user taps it. The tap stores a preference flag keyed by the
     * ad id, and any later call for that id returns at once.
     */
    public void showPendantAd(final Advertisement ad) {

        // Both checks read the same preference key, so the method continues only when the flag is
        // false.
        if (!AppPreferences.getInstance().getPreferences().getBoolean("pendant_ad_clicked" + ad.getId()
                , false)) {
            if (AppPreferences.getInstance().getPreferences().getBoolean("pendant_ad_clicked" + ad.getId()
                    , false)) {
                return;
            }
        } else {
            return;
        }
        String imgUrl = null;

        // 根据语言环境选择显示中文、英文图片
        if (LanguageHelper.getLang() == 0 || LanguageHelper.getLang() == 1) {
            imgUrl = ad.getImg_url();
        } else {
            imgUrl = ad.getImg_url_en();

        }

        // GIF ads are loaded as a Uri and other ads as a Bitmap. Either way the result is applied
        // through adImageView.post, which runs it on the UI thread whatever thread the loader
        // calls back on. A null bitmap leaves the view unchanged.
        if (AdValidator.isGifAd(ad)) {
            GlideManager.getInstance(IControlApplication.getAppContext()).load(imgUrl, new Consumer<Uri>() {
                @Override
                public void accept(final Uri uri) throws Exception {
                    adImageView.post(new Runnable() {
                        @Override
                        public void run() {
                            adImageView.setImageURI(uri);
                            adImageView.setVisibility(View.VISIBLE);
                        }
                    });
                }
            });
        } else {
            ImageLoaderManager.getInstance(IControlApplication.getAppContext()).load(imgUrl, new Consumer<Bitmap>() {
                @Override
                public void accept(final Bitmap bitmap) throws Exception {
                    adImageView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (bitmap != null) {
                                adImageView.setImageBitmap(bitmap);
                                adImageView.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
            });
        }
        // The click listener is set right away, before any image has arrived. Tapping hides the
        // view and stores the flag.
        adImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                AppPreferences.getInstance().getPreferences().edit().putBoolean("pendant_ad_clicked" + ad.getId(), true).apply();
                adImageView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 9080 means a macro key was configured. The key is stored only if it parses
        // and has a remote id and at least one infrared. After 200 ms either way, 1111101 shows
        // the favourites dialog again, which lists the macro keys. The data intent is
        // not null-checked here.
        if (resultCode == 9080) {

            String macro_key_json = data.getExtras().getString("intent.data.key.macro_key_json", null);
            Logger.w("NormalIrRemoteFragment", "onActivityResult..............宏键配置完成..............macro_key_json = " + macro_key_json);
            if (macro_key_json != null) {
                RemoteKey macroKey = JSON.parseObject(macro_key_json, RemoteKey.class);
                if (macroKey != null && macroKey.getRemote_id() != null && macroKey.getInfrareds() != null && macroKey.getInfrareds().size() > 0) {

                    RemoteStateManager.getInstance().addMacroKey(macroKey);
                    DataBaseManager.getInstance().saveKey(macroKey);
                }
            }
            mHandler.sendEmptyMessageDelayed(1111101, 200);
        }

        // Request 10000 returning result 10001 reopens the extension-key dialog, scrolled to its
        // last key, after 200 ms. Without mHandler, which only exists once onCreateView has run,
        // nothing is reopened.
        if (requestCode == 10000 && resultCode == 10001) {

            Logger.i("NormalIrRemoteFragment", "onActivityResult.................组合其他遥控器按键完成、、、弹出“扩展键”");
            if (mHandler != null) {

                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showCustomKeysDialog(true);
                    }
                }, 200);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.igenhao.wlokky.R.layout.fragment_normal_remote_layout, null);

        // Runs before anything else so that mHandler exists when the layout is constructed below.
        initHandler();

        RelativeLayout rlRemote = (RelativeLayout) view.findViewById(com.igenhao.wlokky.R.id.rlayout_remote);

        try {

            // Fallback when setRemoteConfig was not called: the current scene is stored in the
            // inherited userInfo, and its remote is looked up.
            if (remote == null) {

                Log.e("NormalIrRemoteFragment", "remote is null!!!");
                userInfo = RemoteStateManager.getInstance().getCurrentScene();
                remote = (Remote) RemoteLookup.findRemote(userInfo);
            }

            // Returns true when default key positions had to be filled in; that triggers the
            // one-time tip below.
            boolean filledDefaultPosition = DataBaseManager.getInstance().fillDefaultPositions(remote);

            // An existing layout is reused when the view is recreated. Otherwise the class follows
            // the remote: air-conditioner remotes get AirRemoteLayoutNew, type 3 gets
            // FanRemoteLayout, and every other remote gets the plain RemoteLayout, each given
            // mHandler.
            if (remoteLayout == null) {
                if (RemoteStateManager.getInstance().isAirRemote(remote)) {
                    remoteLayout = new AirRemoteLayoutNew(getActivity(), remote, mHandler, false);
                } else if (remote.getType() == 3) {
                    remoteLayout = new FanRemoteLayout(getActivity(), remote, mHandler, false);
                } else {
                    remoteLayout = new RemoteLayout(getActivity(), remote, mHandler);
                }
            }

            remoteLayout.display();

            // The listener returns false, so it consumes no touch and the layout handles every
            // event itself.
            remoteLayout.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    return false;
                }
            });


            if (filledDefaultPosition) {

                showDefaultPositionTip();
            }
        } catch (Exception e) {

            Logger.e("NormalIrRemoteFragment", "nomalIrCreateView err:" + e);
        }

        // These sync-bar views are fields of the base class. They are assigned here, before
        // onResume reads syncLayout and toggles the progress.
        progressLayout = (RelativeLayout) view.findViewById(com.igenhao.wlokky.R.id.rlayout_connect_help);
        syncLayout = (LinearLayout) view.findViewById(com.igenhao.wlokky.R.id.ll_sync_config_state);
        syncingLayout = (RelativeLayout) view.findViewById(com.igenhao.wlokky.R.id.rl_config_ing);
        errorLayout = (RelativeLayout) view.findViewById(com.igenhao.wlokky.R.id.rl_config_error);
        needSyncLayout = (RelativeLayout) view.findViewById(com.igenhao.wlokky.R.id.rl_config_sync);
        needSyncTipText = (TextView) view.findViewById(com.igenhao.wlokky.R.id.text_config_desc);
        syncButtonText = (TextView) view.findViewById(com.igenhao.wlokky.R.id.text_config_right);
        syncingText = (TextView) view.findViewById(com.igenhao.wlokky.R.id.text_config_ing);
        errorText = (TextView) view.findViewById(com.igenhao.wlokky.R.id.text_config_error);
        closeIcon = (ImageView) view.findViewById(com.igenhao.wlokky.R.id.img_config_delete);
        configDeleteErrorImage = (ImageView) view.findViewById(com.igenhao.wlokky.R.id.img_config_delete_error);
        // Both close icons and the sync button hide the whole sync bar; a tap on the error row
        // hides only that row.
        closeIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                syncLayout.setVisibility(View.GONE);
            }
        });
        configDeleteErrorImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                syncLayout.setVisibility(View.GONE);
            }
        });
        errorLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                errorLayout.setVisibility(View.GONE);
            }
        });
        syncButtonText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                syncLayout.setVisibility(View.GONE);
            }
        });

        adImageView = (GifImageView) view.findViewById(com.igenhao.wlokky.R.id.gifview_ad_img);
        helpButton = (ImageButton) view.findViewById(com.igenhao.wlokky.R.id.imgbtn_help);
        noIrText = (TextView) view.findViewById(com.igenhao.wlokky.R.id.text_no_ir);
        // The help button opens the cached no-device notice.
        helpButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showNoDeviceNotice();
            }
        });

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        // A reused layout may still sit in the previous view's container. It is detached first
        // because a view can have only one parent.
        if (remoteLayout.getParent() != null) {

            ((ViewGroup) remoteLayout.getParent()).removeView(remoteLayout);
        }

        rlRemote.addView(remoteLayout, params);

        // Paired with the unregister in onDestroyView. Without this registration the ad and
        // tip-bar events would not reach onEventMainThread.
        EventBus.getDefault().register(this);
        loadRemoteInBackground();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // destroy runs on a background executor, so it must not touch views. It reads
        // the remoteLayout field when it runs, not when it is scheduled.
        if (remoteLayout != null && remoteLayout instanceof AirRemoteLayoutNew) {

            TaskExecutor.getInstance().getCachedExecutor().execute(new Runnable() {

                @Override
                public void run() {

                    ((AirRemoteLayoutNew) remoteLayout).destroy();
                }
            });
        }

        // Matches the register in onCreateView, so a recreated view can register again without a
        // duplicate registration.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onDetach() {
        super.onDetach();

    }

    /**
     * EventBus delivers this on the main thread because of the onEventMainThread name. Id 32240
     * carries the Advertisement to show as a pendant ad, 50001 shows the bottom tip bar, and every
     * other id is ignored.
     */
    public void onEventMainThread(Event event) {

        switch (event.getId()) {
            case 32240:
                showPendantAd((Advertisement) event.getObject());
                break;
            case 50001:
                showBuyPlugTip();
                break;
            default:
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        Language language = Language.getSystemDefault();

        // For a remote of category 3 under a simplified-Chinese system language, the progress and
        // the sync bar are both hidden. Otherwise the progress is shown exactly when no IR device
        // is connected.
        if (remote != null && remote.getCategory() == 3 && language == Language.SIMPLIFIED_CHINESE) {
            hideProgress();

            syncLayout.setVisibility(View.GONE);
        } else {
            if (IrDeviceManager.getInstance().isDevConnected()) {
                hideProgress();
            } else {
                showProgress();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
