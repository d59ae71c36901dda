/*
 * Shows three IR code slots for a plug device and hands the configuration work to
 * ConfigPresenterImpl, acting as that presenter's ConfigView. In onCreate the plug is read from
 * the JSON "mb" extra, the presenter is built, the buttons are wired and the current state is
 * requested with queryConfig. Tapping a slot opens MbConfigIrChooseRemoteActivity with the slot
 * index as the request code, and every activity result goes to the presenter. The presenter
 * reports back through the view callbacks below, and each one posts its work with runOnUiThread so
 * it can be called from a background thread.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.igenhao.wlokky.R;
import com.elnotra.BaseClickListener;
import com.elnotra.util.RemoteRepository;
import com.elnotra.view.LoadingDialog;
import com.elnotra.widget.statusbar.StatusBarUtil;
import com.ixtetro.family.util.ToastUtil;
import com.ixtetro.plug.bean.IrCodeGroup;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.socket.config.ConfigPresenter;
import com.ixtetro.socket.config.ConfigPresenterImpl;
import com.ixtetro.socket.config.ConfigView;
import com.ixtetro.wifi.plug.WifiPlug;

import java.util.List;

public class IxtetroMbIrConfigActivity extends IControlBaseActivity implements ConfigView {


    /**
     * Filled in by ButterKnife.bind in onCreate through the generated _ViewBinding class, so these
     * fields are null until that call.
     */
    @BindView(R.id.rlayout_left_btn)
    RelativeLayout mRlayoutLeftBtn;
    @BindView(R.id.txtview_title)
    TextView txtview_title;
    @BindView(R.id.btn_ok)
    Button btn_ok;
    @BindView(R.id.sp1)
    TextView sp1;
    @BindView(R.id.sp2)
    TextView sp2;
    @BindView(R.id.sp3)
    TextView sp3;
    @BindView(R.id.rlayout_content)
    RelativeLayout rlayoutContent;
    @BindView(R.id.rlayout_error_loading)
    RelativeLayout rlayoutErrorLoading;
    @BindView(R.id.btn_retry)
    Button btnRetry;
    @BindView(R.id.rlayout_right_btn)
    RelativeLayout rlayoutRightBtn;
    @BindView(R.id.txtbtn_right)
    TextView txtbtn_right;
    @BindView(R.id.imgbtn_right)
    ImageButton imgbtnRight;
    /**
     * Created only when plugInfo is non-null, which is why showMessage, showProgress and
     * onAllConfigured check it for null.
     */
    LoadingDialog loadingDialog;
    /**
     * Parsed from the "mb" intent extra; when it is null, onCreate sets up the title bar and back
     * button but no presenter, slot listeners or query.
     */
    WifiPlug plugInfo;
    /**
     * Built with plugInfo and this activity as its view; every button action and result is
     * delegated to it.
     */
    ConfigPresenter configController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mb_config);

        StatusBarUtil.setStatusBar(this);

        // Read from the current scene only so the tip below can be shown when the list is empty or
        // null.
        List<Remote> remotes = RemoteRepository.getInstance().getCurrentScene().getRemotes();

        plugInfo = JSON.parseObject(getIntent().getStringExtra("mb"), WifiPlug.class);

        // Must run before any @BindView field is touched, because the fields are null until it
        // does.
        ButterKnife.bind(this);
        // Swaps the right title button from its image form to a text "clear all" button.
        rlayoutRightBtn.setVisibility(View.VISIBLE);
        imgbtnRight.setVisibility(View.GONE);
        txtbtn_right.setVisibility(View.VISIBLE);
        txtbtn_right.setText(R.string.clear_all);

        mRlayoutLeftBtn.setOnClickListener(new BaseClickListener() {

            @Override
            public void doClick(View v) {
                onBackPressed();
            }
        });

        if (plugInfo != null) {
            txtview_title.setText(plugInfo.getName());
            loadingDialog = new LoadingDialog(IxtetroMbIrConfigActivity.this, R.style.CustomProgressDialog);
            loadingDialog.setCanceledOnTouchOutside(false);
            // Passing this activity makes it the target of all the ConfigView callbacks below.
            configController = new ConfigPresenterImpl(plugInfo, this);

            btn_ok.setOnClickListener(new BaseClickListener() {

                @Override
                public void doClick(View v) {
                    configController.startConfig();
                }
            });

            // Only a warning: configuration still goes ahead without remotes.
            if (remotes == null || remotes.size() == 0) {
                ToastUtil.show(getString(R.string.mb_no_remote_tip));
            }

            // One listener serves all three slots, and the slot is read from the view's Integer
            // tag at click time; for example, tapping sp2 starts the chooser with request code 1,
            // which later reaches onActivityResult as requestCode 1.
            BaseClickListener btnConfigListener = new BaseClickListener() {

                @Override
                public void doClick(View v) {
                    Intent intent = new Intent(IxtetroMbIrConfigActivity.this, MbConfigIrChooseRemoteActivity.class);
                    startActivityForResult(intent, (int) v.getTag());
                }
            };


            // each slot's tag is its position, used as the request code
            sp1.setTag(0);
            sp1.setOnClickListener(btnConfigListener);

            // Setting the tag after the listener is enough, because the tag is only read when the
            // slot is clicked.
            sp2.setOnClickListener(btnConfigListener);
            sp2.setTag(1);
            sp3.setOnClickListener(btnConfigListener);
            sp3.setTag(2);

            // Runs the same query as the first load, for the layout shown while loading.
            btnRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    configController.queryConfig();
                }
            });

            // First load of the stored configuration; the presenter drives setLoading,
            // onEntryConfigured and setHasConfigs from here.
            configController.queryConfig();


            // Whether this button can be pressed is set later by setHasConfigs.
            rlayoutRightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    configController.clearAll();
                }
            });
        }
    }

    @Override
    protected void initViews() {
    }

    /**
     * Every result, including a cancelled one, goes to the presenter without being filtered here;
     * the request code tells it which slot was chosen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        configController.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Closes any open progress dialog first, so a message also ends a running operation's spinner.
     */
    @Override
    public void showMessage(final String msg) {
        IxtetroMbIrConfigActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                Toast.makeText(IxtetroMbIrConfigActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Reuses the single dialog and only replaces its text, so repeated calls update the message
     * rather than stacking dialogs.
     */
    @Override
    public void showProgress(final String msg) {
        IxtetroMbIrConfigActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null) {
                    loadingDialog.setMessage(msg);
                    loadingDialog.show();
                }
            }
        });
    }

    /**
     * Closes the screen once the presenter reports that all slots are configured.
     */
    @Override
    public void onAllConfigured() {
        IxtetroMbIrConfigActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                Toast.makeText(IxtetroMbIrConfigActivity.this, getString(R.string.soeckt_mb_config_all_ok), Toast.LENGTH_SHORT).show();
                finish();
            }
        });

    }

    /**
     * Resets all three slot labels to the same default text after a clear-all.
     */
    @Override
    public void onCleared() {

        IxtetroMbIrConfigActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sp1.setText(R.string.layout_bttn_received_go_on);
                sp2.setText(R.string.layout_bttn_received_go_on);
                sp3.setText(R.string.layout_bttn_received_go_on);
            }
        });
    }

    /**
     * Maps the group's position 0, 1 or 2 to sp1, sp2 or sp3; for example, a group with position 2
     * writes its desc into sp3.
     */
    @Override
    public void onEntryConfigured(final IrCodeGroup mbConfigInfo) {

        IxtetroMbIrConfigActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                TextView textView = null;
                if (mbConfigInfo.getPosition() == 0) {
                    textView = sp1;
                } else if (mbConfigInfo.getPosition() == 1) {
                    textView = sp2;
                } else if (mbConfigInfo.getPosition() == 2) {
                    textView = sp3;
                }
                textView.setText(mbConfigInfo.getDesc());
            }
        });
    }

    /**
     * Enables the clear-all button and turns its text blue when there is something to clear,
     * otherwise disables it and turns it gray.
     */
    @Override
    public void setHasConfigs(final boolean isClearable) {

        IxtetroMbIrConfigActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (isClearable) {
                    rlayoutRightBtn.setEnabled(true);
                    txtbtn_right.setTextColor(ContextCompat.getColor(IxtetroMbIrConfigActivity.this, R.color.color_1d82d2));
                } else {
                    rlayoutRightBtn.setEnabled(false);
                    txtbtn_right.setTextColor(ContextCompat.getColor(IxtetroMbIrConfigActivity.this, R.color.dark_gray_9));
                }
            }
        });
    }

    /**
     * When loading is true, the content is hidden and rlayoutErrorLoading, which holds the retry
     * button, is shown; false does the reverse.
     */
    @Override
    public void setLoading(final boolean loading) {

        IxtetroMbIrConfigActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                rlayoutContent.setVisibility(loading ? View.GONE : View.VISIBLE);
                rlayoutErrorLoading.setVisibility(loading ? View.VISIBLE : View.GONE);
            }
        });
    }
}
