/*
 * Screen that shows banners, a task list and a ticket count, handing user actions to a presenter
 * and drawing whatever the presenter asks for through the GetTicketsView methods. onCreate binds
 * the views, creates the presenter, wires listeners, requests a refresh and registers for EventBus
 * events, and onDestroy undoes the presenter and EventBus parts. The picture upload runs through
 * the shared pendingTask field: a confirm dialog stores the task, the picker returns paths as an
 * event, the upload dialog opens, and its callback submits the task with a remark. Storage
 * permission prompts are coordinated with FreeGoodsPermissions.
 */
package com.ixtetro.freegoods.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.PermissionChecker;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.autoscrollviewpager.AutoScrollViewPager;
import com.elnotra.app.Event;
import com.elnotra.entity.CustomDialog;
import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.share.ShareContent;
import com.elnotra.share.ShareDialog;
import com.elnotra.util.ToastUtil;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.freegoods.model.FreeGoodsTask;
import com.ixtetro.freegoods.presenter.GetTicketsPresenterImpl;
import com.ixtetro.mall.model.MallBanner;
import com.ixtetro.mall.view.CoolPlayWebBrowserActivity;
import com.umeng.socialize.UMShareAPI;

import de.greenrobot.event.EventBus;
import permissions.dispatcher.PermissionRequest;

import java.util.List;

import pers.medusa.circleindicator.widget.CircleIndicator;

public class GetFreeGoodsTicketsActivity extends BaseActivityWithLoadingDialog implements GetTicketsView {


    @BindView(R.id.rlayout_left_btn)
    RelativeLayout mRlayoutLeftBtn;
    @BindView(R.id.txtview_title)
    TextView mTxtviewTitle;
    @BindView(R.id.listview)
    ListView mListview;
    @BindView(R.id.scrollViewPager)
    AutoScrollViewPager mScrollViewPager;
    @BindView(R.id.indicator)
    CircleIndicator mIndicator;
    @BindView(R.id.numOfTickets)
    TextView mNumOfTickets;
    @BindView(R.id.layoutInfo)
    RelativeLayout mLayoutInfo;
    @BindView(R.id.imgViewUmoneyInfo)
    ImageView mImgViewUmoneyInfo;

    /**
     * Typed as GetTicketsPresenter but built from GetTicketsPresenterImpl; the listeners in this package
     * reach it directly through this field.
     */
    GetTicketsPresenter presenter;
    /**
     * Task whose pictures are being gathered; ConfirmUploadListener assigns it, and the selection
     * event, showPicUploadDialog and UploadResultCallback read it, so it must be set before any of
     * those run.
     */
    FreeGoodsTask pendingTask;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is also passed to UMShareAPI so the share SDK can learn the
        // outcome of a share started from this screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_free_goods_tickets);
        StatusBarHelper.apply(this);
        // Binding must follow setContentView because it looks the views up in the layout just set;
        // the listener wiring below dereferences those fields.
        ButterKnife.bind(this);
        // The presenter is created before any listener, refresh or event can reach it through the
        // presenter field.
        presenter = new GetTicketsPresenterImpl(this);
        presenter.onCreate(this);
        mRlayoutLeftBtn.setOnClickListener(new BackClickListener(this));
        mTxtviewTitle.setText(R.string.get_tickets);
        mImgViewUmoneyInfo.setOnClickListener(new UmoneyInfoClickListener(this));
        refresh();
        // EventBus finds onEventMainThread by its name and calls it on the main thread; this
        // registration is undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void refresh() {
        presenter.refresh();
    }

    /**
     * Dispatches EventBus events by id. In the selection case, with need_pic 3 a list of three
     * paths is stored on pendingTask and the upload dialog opens, while a list of two only shows a
     * toast naming 3; a null or empty list does nothing. Any other id is ignored.
     */
    public void onEventMainThread(Event event) {
        switch (event.getId()) {
            // pictures selected for the pending upload task
            case 31143:
                // Unchecked cast: the event object is expected to be a List of picture path
                // strings.
                List<String> selectedImgs = (List<String>) event.getObject();
                if (selectedImgs != null && selectedImgs.size() != 0) {
                    if (pendingTask.getSubTask().getNeed_pic() == selectedImgs.size()) {
                        pendingTask.setPicturePaths(selectedImgs);
                        showPicUploadDialog();
                    } else {
                        ToastUtil.showShortToast(GetFreeGoodsTicketsActivity.this, getString(R.string.num_ofs_elect_pic_error, pendingTask.getSubTask().getNeed_pic()));
                    }
                }
                break;

            // a selected picture was removed
            case 41000:
                // The object is unboxed to an int index, so it must be a non-null Integer.
                int picIndex = (int) event.getObject();
                presenter.deletePicture(picIndex);
        }
    }

    /**
     * Reads pendingTask for its paths and sub-task texts, so it runs only after the selection
     * event stored them; the callback later submits that same task.
     */
    private void showPicUploadDialog() {
        PicUploadDialog dialog = new PicUploadDialog(GetFreeGoodsTicketsActivity.this);
        dialog.setPics(pendingTask.getPicturePaths());
        dialog.setNeedName(pendingTask.getSubTask().getNeed_name());
        dialog.setUploadText(pendingTask.getSubTask().getUpload_text());
        dialog.setCallback(new UploadResultCallback(GetFreeGoodsTicketsActivity.this));
        dialog.show();
    }

    /**
     * A task_id of -1 sends the bare link_url; any other id is appended as a query, e.g. id 7
     * gives link_url followed by ?taskid=7.
     */
    @Override
    public void openLink(MallBanner banner) {
        Intent intent = new Intent(GetFreeGoodsTicketsActivity.this, CoolPlayWebBrowserActivity.class);
        if (banner.getTask_id() == -1) {
            intent.putExtra("intent_param_url", banner.getLink_url());
        } else {
            intent.putExtra("intent_param_url", banner.getLink_url() + "?taskid=" + banner.getTask_id());
        }
        startActivity(intent);
    }

    /**
     * A null or empty list hides the pager and indicator; otherwise each call installs a new
     * adapter and starts cycling auto-scroll every 4000 ms with scroll speed factor 2.0.
     */
    @Override
    public void showBanners(List<MallBanner> banners) {
        if (banners == null || banners.size() == 0) {
            mScrollViewPager.setVisibility(View.GONE);
            mIndicator.setVisibility(View.GONE);
        } else {
            BannerAdapter adapter = new BannerAdapter(this, banners, new BannerClickListener(this));
            mScrollViewPager.setAdapter(adapter);
            mScrollViewPager.setCycle(true);
            mScrollViewPager.setInterval(4000L);
            mScrollViewPager.setScrollSpeedFactor(2.0);
            mScrollViewPager.startAutoScroll();
            mScrollViewPager.setVisibility(View.VISIBLE);
            mIndicator.setVisibility(View.VISIBLE);
            if (mIndicator.MR() == null) {
                mIndicator.setViewPager(mScrollViewPager);
            }
        }
    }

    /**
     * Each call replaces the adapter instead of updating the old one, and the new adapter also
     * receives the presenter.
     */
    @Override
    public void showTasks(List<FreeGoodsTask> tasks) {
        GetFreeGoodsTicketsTasksAdapter adapter = new GetFreeGoodsTicketsTasksAdapter(this, tasks, presenter);
        mListview.setAdapter(adapter);
    }

    /**
     * The share mode passed to ShareDialog is 0 when the sub-task type is 3 and 1 for any other
     * type; on success ShareSuccessCallback has the presenter record the share.
     */
    @Override
    public void share(FreeGoodsTask task) {

        ShareDialog dialog = new ShareDialog(GetFreeGoodsTicketsActivity.this);
        dialog.share(GetFreeGoodsTicketsActivity.this, new ShareContent(task.getShare().getTitle(), task.getShare().getContent(), task.getShare().getLink_url(), task.getShare().getImg_url(), 0), task.getSubTask().getType() != 3 ? 1 : 0, new ShareSuccessCallback(GetFreeGoodsTicketsActivity.this, task));
    }

    /**
     * Only PERMISSION_DENIED_APP_OP goes straight to the settings dialog; PERMISSION_GRANTED and
     * PERMISSION_DENIED both go to FreeGoodsPermissions with the task.
     */
    @Override
    public void checkStoragePermission(FreeGoodsTask task) {
        int permission = PermissionChecker.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission == PermissionChecker.PERMISSION_DENIED_APP_OP) {
            showStoragePermissionDenied();
        } else {
            FreeGoodsPermissions.requestPermission(this, task);
        }
    }

    /**
     * Shows the rules in a pager inside a sheet that cannot be cancelled, so its close and confirm
     * buttons are the ways out; both mark the install warning as shown, and only confirm goes on
     * to the storage check for the task.
     */
    @Override
    public void showRuleDialog(FreeGoodsTask task) {
        SheetDialogBuilder builder = new SheetDialogBuilder(this);
        View ruleView = LayoutInflater.from(this).inflate(R.layout.ticket_task_rule_dialog, null);
        View close = ruleView.findViewById(R.id.layoutClose);
        TextView tvTitle = (TextView) ruleView.findViewById(R.id.ruleTitle);
        tvTitle.getPaint().setFakeBoldText(true);
        close.setOnClickListener(new RuleCloseClickListener(this, builder));
        ViewPager viewPager = (ViewPager) ruleView.findViewById(R.id.ruleViewPager);
        CircleIndicator indicator = (CircleIndicator) ruleView.findViewById(R.id.indicator);
        RulePagerAdapter adapter = new RulePagerAdapter(this, new RuleConfirmClickListener(this, task, builder));
        viewPager.setAdapter(adapter);
        indicator.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new RulePageChangeListener(this, adapter, indicator));
        builder.setCustomView(ruleView);
        CustomDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Double.toString always includes a decimal part, so 5 is shown as 5.0, and values of ten
     * million or more switch to exponent form such as 1.0E7.
     */
    @Override
    public void setTicketCount(double count) {
        mNumOfTickets.setText(Double.toString(count));
    }

    /**
     * Only asks for confirmation; pendingTask is assigned later, when the user presses OK.
     */
    @Override
    public void onUploadClicked(FreeGoodsTask task) {
        showUploadConfirmDialog(task);
    }

    /**
     * Uses the same intent_param_url extra as banner links, with the task's app_download value as
     * the address.
     */
    @Override
    public void openAppDownload(FreeGoodsTask task) {
        Intent intent = new Intent(GetFreeGoodsTicketsActivity.this, CoolPlayWebBrowserActivity.class);
        intent.putExtra("intent_param_url", task.getApp_download());
        startActivity(intent);
    }

    /**
     * The dialog cannot be cancelled and its one button finishes the activity, so acknowledging a
     * warning closes this screen.
     */
    @Override
    public void showWarning(String warning) {
        SheetDialogBuilder builder = new SheetDialogBuilder(this);
        builder.setTitle("警告");
        builder.setMessage(warning);
        builder.setPositiveButton(R.string.public_ok, new WarningOkListener(GetFreeGoodsTicketsActivity.this));
        CustomDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * The toast appears when the storage permission is in the result and grantResults[0] is not
     * granted; an empty result, as when the request is interrupted, skips the loop.
     * FreeGoodsPermissions then gets the result in every case.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        for (String permission : permissions) {
            if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, getText(R.string.permission_extenal_storage_never_askagain), Toast.LENGTH_SHORT).show();
                }
            }
        }

        FreeGoodsPermissions.handlePermissionResult(this, requestCode, grantResults);
    }

    /**
     * Shows a non-cancelable explanation whose single button resumes the given request through
     * PermissionRationaleListener; nothing is shown once the activity is destroyed.
     */
    void showPermissionRationale(final PermissionRequest permissionRequest) {
        if (!isDestroyed()) {
            SheetDialogBuilder builder = new SheetDialogBuilder(GetFreeGoodsTicketsActivity.this);
            builder.setTitle(R.string.permission_notice);
            LayoutInflater inflater = LayoutInflater.from(GetFreeGoodsTicketsActivity.this);
            View permissionDialog = inflater.inflate(R.layout.permission_dialog, null);
            ImageView icon = (ImageView) permissionDialog.findViewById(R.id.permissionImg);
            icon.setImageResource(R.drawable.popup_icon_storage);
            TextView warningText = (TextView) permissionDialog.findViewById(R.id.permissionTxt);
            warningText.setText(R.string.permission_extenal_storage_rationale_for_picture);
            builder.setCustomView(permissionDialog);
            builder.setPositiveButton(R.string.public_notice_i_know, new PermissionRationaleListener(GetFreeGoodsTicketsActivity.this, permissionRequest));
            CustomDialog dialog = builder.create();
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    void showStorageNeverAskAgain() {
        if (!isDestroyed()) {
            Toast.makeText(GetFreeGoodsTicketsActivity.this, R.string.permission_extenal_storage_never_askagain, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Cancel only closes the dialog, while OK opens this app's system settings page;
     * setCancelable(false) is not called here, unlike the rationale dialog.
     */
    void showStoragePermissionDenied() {
        if (!isDestroyed()) {
            SheetDialogBuilder builder = new SheetDialogBuilder(GetFreeGoodsTicketsActivity.this);
            builder.setTitle(R.string.public_dialog_tittle_notice);
            builder.setMessage(R.string.permission_extenal_storage_denied);
            builder.setNegativeButton(R.string.public_cancel, new StorageDeniedCancelListener(GetFreeGoodsTicketsActivity.this));
            builder.setPositiveButton(R.string.public_ok, new OpenSettingsClickListener(GetFreeGoodsTicketsActivity.this));
            CustomDialog dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * Accepting in the dialog reaches presenter.acceptTask through AcceptTaskCallback, with this
     * activity as context.
     */
    @Override
    public void showTaskDetail(FreeGoodsTask task) {
        TicketTaskDialog dialog = new TicketTaskDialog(this);
        dialog.setTask(task);
        dialog.setAcceptCallback(new AcceptTaskCallback(GetFreeGoodsTicketsActivity.this));
        dialog.show();
    }

    public void onTaskSubmit(FreeGoodsTask task) {
        presenter.submitTask(task);
    }

    /**
     * The message is the sub-task's desc; OK stores the task as pendingTask and opens the picker,
     * while Cancel just dismisses.
     */
    private void showUploadConfirmDialog(FreeGoodsTask task) {
        SheetDialogBuilder builder = new SheetDialogBuilder(GetFreeGoodsTicketsActivity.this);
        builder.setTitle(R.string.task_upload_pics);
        builder.setMessage(task.getSubTask().getDesc());
        builder.setNegativeButton(R.string.public_cancel, new CancelUploadListener(GetFreeGoodsTicketsActivity.this));
        builder.setPositiveButton(R.string.public_ok, new ConfirmUploadListener(GetFreeGoodsTicketsActivity.this, task));
        CustomDialog dialog = builder.create();
        dialog.show();
    }
}
