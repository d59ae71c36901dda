/*
 * Shows a plug's installed firmware version, asks a server whether a newer build exists for the
 * plug's device type and sub type, and lets the user download it. onCreate loads the plug from
 * WifiPlugManager, builds the downloader and the checker, parses currentVersion from the plug's
 * version string, then calls initViews and fetchFirmwareInfo. The check callback stores a newer
 * PlugFirmwareInfo in newFirmware. refreshNewVersionView reads that field to fill the labels and
 * arm the update button, whose click passes it to startUpdate. One LoadingDialog, shared by
 * showProgress and dismissProgress, covers both the check and the download.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welraro.callback.ProgressListener;
import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.util.ToastUtil;
import com.elnotra.view.LoadingDialog;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.client.UserClient;
import com.ixtetro.net.request.FirmwareCheckCallback;
import com.ixtetro.net.request.PlugClient;
import com.ixtetro.plug.bean.PlugFirmwareInfo;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.WifiPlugApi;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

import java.util.Date;
import java.util.regex.Pattern;

/**
 * 优帮云插座固件更新界面
 */
public class UbangFwUpateActivity extends BaseActivity
{
    WifiPlugApi firmwareDownloader;
    PlugClient firmwareChecker;
    WifiPlug wifiPlug;
    /**
     * Digits-only version parsed once in onCreate. It is shown as the current version, and also as
     * the new version when no newer firmware is found.
     */
    String currentVersion;
    LoadingDialog progressDialog;
    /**
     * Stays null unless the server reports a strictly higher version; the update button is enabled
     * only when it is set.
     */
    PlugFirmwareInfo newFirmware;

    @BindView(R.id.imgbtn_left)
    ImageButton mImgbtnLeft;
    @BindView(R.id.rlayout_left_btn)
    RelativeLayout mRlayoutLeftBtn;
    @BindView(R.id.txtview_title)
    TextView mTxtviewTitle;
    @BindView(R.id.imgbtn_right)
    ImageButton mImgbtnRight;
    @BindView(R.id.rlayout_right_btn)
    RelativeLayout mRlayoutRightBtn;
    @BindView(R.id.txtview_lastversion)
    TextView mTxtviewLastversion;
    @BindView(R.id.txtview_newversion)
    TextView mTxtviewNewversion;
    @BindView(R.id.txtview_releasenotes)
    TextView mTxtviewReleasenotes;
    @BindView(R.id.btnUpdate)
    Button mBtnUpdate;

    /**
     * Stamps the plug with the current time and saves it before the request is sent, so the
     * timestamp is stored whether or not the check succeeds.
     */
    private void fetchFirmwareInfo()
    {
        showProgress(R.string.get_firmware_info);
       final Date updateTime = new Date();
        wifiPlug.setUpgradeTime(updateTime);
        WifiPlugManager.getInstance().savePlug(wifiPlug);

        firmwareChecker.upgradeDevice(wifiPlug.getDevice_type(), wifiPlug.getSub_type(), new FirmwareCheckCallback()
        {
            @Override
            public void onFirmwareChecked(int code, PlugFirmwareInfo firmwareInfo)
            {
                // Firmware type 2 takes the digits between the first "V" after the "IXTETRO_WM_"
                // prefix and "_TJUB"; other types strip all non-digits from the third "_" field. A
                // version string missing these markers or fields throws here.
                String verCode = (wifiPlug.getDevice_type() == 2
                        ? wifiPlug.getVersion().substring(wifiPlug.getVersion().indexOf("V", "IXTETRO_WM_".length()) + 1, wifiPlug.getVersion().indexOf("_TJUB"))
                        : Pattern.compile("[^0-9]").matcher(wifiPlug.getVersion().split("_")[2]).replaceAll(""));

                // Only code 10000 counts as an answer; for any other code newFirmware keeps its
                // prior value, yet the view is still refreshed and the dialog still dismissed.
                // Example: a third field of "v105" gives 105, so a server version of 106 is
                // offered and 105 is not. An empty digit string makes parseInt throw.
                if (code == 10000)
                {
                    if (firmwareInfo != null && firmwareInfo.getVersion() > Integer.parseInt(verCode))
                        newFirmware = firmwareInfo;
                }

                refreshNewVersionView();
                dismissProgress();
            }
        });
    }

    /**
     * Switches to the UI thread itself, so the check callback can call it from whatever thread it
     * runs on.
     */
    final void refreshNewVersionView()
    {
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                if (newFirmware == null)
                {
                    mTxtviewNewversion.setText(getString(R.string.new_version_code, currentVersion));
                    mBtnUpdate.setEnabled(false);
                }
                else
                {
                    mTxtviewNewversion.setText(getString(R.string.new_version_code, newFirmware.getVersion()));
                    mTxtviewReleasenotes.setText(newFirmware.getLog());
                    mBtnUpdate.setEnabled(true);
                    // The listener reads the newFirmware field at click time rather than a value
                    // captured here.
                    mBtnUpdate.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            startUpdate(newFirmware);
                        }
                    });
                }
            }
        });
    }

    /**
     * The download runs on a new thread; its result arrives through onErrorCode and is handed to
     * the UI thread before the dialog or toasts are touched.
     */
    final void startUpdate(final PlugFirmwareInfo firmware)
    {
        showProgress(R.string.ixtetro_wifiplug_setting_update);
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                firmwareDownloader.downloadFirmware(firmware.getUrl(), "" + firmware.getVersion(), new ProgressListener()
                {
                    @Override
                    public void onErrorCode(final int result)
                    {
                        runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                dismissProgress();
                                // A result of 0 is success: the user is told, an event carrying
                                // the plug is sent, and the screen closes. Any other value only
                                // shows an error toast and leaves the screen open for another try.
                                if (result == 0)
                                {
                                    ToastUtil.showShortToast(UbangFwUpateActivity.this, IControlApplication.getAppContext().getString(R.string.ubang_firmware_update_success));
                                    new Event(32219, wifiPlug).send();
                                    finish();
                                }
                                else
                                    ToastUtil.showShortToast(UbangFwUpateActivity.this, IControlApplication.getAppContext().getString(R.string.ubang_firmware_update_error));
                            }
                        });
                    }
                });
            }
        }).start();
    }

    /**
     * Creates the dialog on first use and afterwards reuses it, changing only its message. It
     * touches views directly, so callers must be on the UI thread, as onCreate and the update
     * button click are.
     */
    private void showProgress(int hintS)
    {
        if (progressDialog == null)
        {
            progressDialog = new LoadingDialog(UbangFwUpateActivity.this, R.style.CustomProgressDialog);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessageResId(hintS);
        progressDialog.show();
    }

    /**
     * Posts to the UI thread and does nothing when the dialog was never created or is already
     * hidden, so a second call is harmless.
     */
    final void dismissProgress()
    {
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        });
    }

    private void initViews()
    {
        mRlayoutLeftBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });

        mTxtviewTitle.setText(R.string.firmware_update);
        mRlayoutRightBtn.setVisibility(View.GONE);

        // Relies on currentVersion, which onCreate sets before calling this method.
        mTxtviewLastversion.setText(getString(R.string.current_version, currentVersion));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ubang_fw_upate);

        StatusBarHelper.applyTo(this);

        ButterKnife.bind(this);

        wifiPlug = WifiPlugManager.getInstance().getPlugConfig().getWifiPlug();
        firmwareDownloader = WifiPlugApi.create(UserClient.getCurrentUser(IControlApplication.getOrCreateInstance()).getToken(), wifiPlug, IControlApplication.getOrCreateInstance());
        firmwareChecker = new PlugClient(IControlApplication.getOrCreateInstance());

        // Parses the same way as the check callback, so both sides of the version comparison come
        // from one format.
        if (wifiPlug.getDevice_type() == 2)
            currentVersion = wifiPlug.getVersion().substring(wifiPlug.getVersion().indexOf("V", "IXTETRO_WM_".length()) + 1, wifiPlug.getVersion().indexOf("_TJUB"));
        else
        {
            String verCode = wifiPlug.getVersion();
            verCode = verCode.split("_")[2];
            currentVersion = Pattern.compile("[^0-9]").matcher(verCode).replaceAll("");
        }

        // Views are set up before the check starts, because the check callback writes to them.
        initViews();
        fetchFirmwareInfo();
    }
}
