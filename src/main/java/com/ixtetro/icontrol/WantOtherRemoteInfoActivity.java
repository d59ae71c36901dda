/*
 * Shows one help request, decoded from the JSON "IrHelp" intent extra into irHelp, and offers
 * three actions on it: add coins to its reward, start a new DIY remote for it, or submit one of
 * the user's own remotes as a response. onCreate parses the request and then calls initViews,
 * which fills the header views and starts two asynchronous loads: loadResponses for the responses
 * list, and a server query merged with getMatchingLocalRemotes for the recommend list. Submitting
 * goes through RemoteApi.commitRemote, either from a recommend-list click (onRemoteClick) or from
 * an EventBus event with id 301, and the screen finishes on success. Almost every method reads
 * irHelp, so it must be set before initViews runs.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.elnotra.api.RemoteApi;
import com.elnotra.app.AppUtils;
import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.util.BrandUtils;
import com.elnotra.util.ImageLoader;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.RemoteTemplateType;
import com.elnotra.util.RemoteUtils;
import com.elnotra.util.VariableManager;
import com.elnotra.view.LoadingDialog;
import com.elnotra.view.RecommendRemotesAdapter;
import com.elnotra.view.RemoteClickListener;
import com.elnotra.view.WantRemoteResponseAdapter;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.callback.DetailCallback;
import com.ixtetro.callback.IrHelpRespondedCallback;
import com.ixtetro.callback.RemotesCallback;
import com.ixtetro.callback.RewardAddedCallback;
import com.ixtetro.client.UserDataUploader;
import com.ixtetro.database.DataBaseManager;
import com.ixtetro.icontrol.baseremote.RemoteIcons;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.log.DeviceUtil;
import com.ixtetro.icontrol.log.LanguageHelper;
import com.ixtetro.irhelp.IrHelpInfo;
import com.ixtetro.irhelp.IrHelpReward;
import com.ixtetro.irhelp.IrHelpWithResponse;
import com.ixtetro.mall.main.MallShopMainActivity;
import com.ixtetro.remote.entity.Remote;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * "帮我造"详情界面
 */
public class WantOtherRemoteInfoActivity extends IControlBaseActivity implements RemoteClickListener {

    /**
     * Parsed in onCreate before initViews; the views, dialogs and API calls all read its id,
     * brand, appliance type and reward users.
     */
    IrHelpInfo irHelp;

    /**
     * Filled by loadResponses once the detail request returns; hidden when the server reports no
     * responses.
     */
    ListView responseListView;

    /**
     * Filled in the loadUserRemotes callback with the merged server and local remotes.
     */
    ListView recommendListView;

    // 用于显示等待对话框
    LoadingDialog loadingDialog;

    /**
     * Replaced with a new adapter each time the user-remotes callback runs.
     */
    RecommendRemotesAdapter recommendAdapter;

    /**
     * Rebuilt from the detail's response list on each successful loadResponses.
     */
    WantRemoteResponseAdapter responseAdapter;

    /**
     * Bound in initViews through ButterKnife.findById and shows the request's total coin reward.
     */
    private TextView rewardText;

    /**
     * 增加帮我造回报金币对话框
     */
    final void showAddGoldDialog() {
        final SheetDialogBuilder builder = new SheetDialogBuilder(this);
        builder.setTitle(R.string.want_remote_add_gold);
        final RelativeLayout v = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.wantremote_add_gold_layout, null);
        TextView txtReduce = (TextView) v.findViewById(R.id.txtReduce);
        TextView txtAdd = (TextView) v.findViewById(R.id.txtAdd);
        final TextView txtGold = (TextView) v.findViewById(R.id.txtGold);
        // One listener serves both buttons and tells them apart by view id; each tap moves the
        // amount by 10. For example, "20" becomes "30" on add and "10" on reduce, and a reduce at
        // 10 or below only shows the minimum-gold toast, so the buttons never take the value under
        // 10.
        OnClickListener listener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.txtAdd) {
                    Integer gold = Integer.valueOf(Integer.parseInt(txtGold.getText().toString())) + 10;
                    txtGold.setText(gold.toString());
                } else if (v.getId() == R.id.txtReduce) {
                    Integer gold = Integer.parseInt(txtGold.getText().toString());
                    if (gold <= 10) {
                        Toast.makeText(WantOtherRemoteInfoActivity.this, R.string.want_remote_min_gold, Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        gold -= 10;
                        txtGold.setText(gold.toString());
                    }
                }
            }
        };
        txtAdd.setOnClickListener(listener);
        txtReduce.setOnClickListener(listener);
        builder.setPositiveButton(R.string.public_ok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(final DialogInterface di, int which) {

                // The amount is read from the text only when OK is pressed, so it reflects every
                // add or reduce tap made before.
                int umoney = Integer.parseInt(txtGold.getText().toString());
                String pushToken = AppUtils.getPushToken();
                // Sends the current user's id, the request id, the amount and the push token; the
                // result comes back asynchronously in onRewardAdded.
                RemoteApi.addReward(VariableManager.getInstance().getCurrentUser().getId(), irHelp.getId(), umoney, pushToken,
                        new RewardAddedCallback() {
                            @Override
                            public void onRewardAdded(int resultCode) {
                                // The reply can arrive after the screen has closed; returning here
                                // avoids showing a toast or dialog for a destroyed activity.
                                if (isDestroyed()) {
                                    return;
                                }
                                // 0 closes the sheet with a success toast; 10001 closes it and
                                // opens showGoldNotEnoughDialog; any other code leaves the sheet
                                // open with a failure toast so the user can confirm again.
                                if (resultCode == 0) {
                                    Toast.makeText(WantOtherRemoteInfoActivity.this, R.string.want_remote_add_reward_success,
                                            Toast.LENGTH_SHORT).show();
                                    di.dismiss();
                                } else if (resultCode == 10001) {
                                    Toast.makeText(WantOtherRemoteInfoActivity.this, R.string.want_remote_gold_not_enough,
                                            Toast.LENGTH_SHORT).show();
                                    di.dismiss();
                                    showGoldNotEnoughDialog();
                                } else {
                                    Toast.makeText(WantOtherRemoteInfoActivity.this, R.string.want_remote_add_reward_fail,
                                            Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        });
        builder.setNegativeButton(R.string.public_cancel, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // The custom view with the amount and the two buttons is attached before create, so it
        // appears in the built sheet.
        builder.setCustomView(v);
        builder.create().show();
    }

    /**
     * Offered when a reward cannot be paid; cancel only closes it, while the positive button
     * closes it and opens MallShopMainActivity.
     */
    final void showGoldNotEnoughDialog() {
        SheetDialogBuilder builder = new SheetDialogBuilder(this);
        builder.setTitle(R.string.want_remote_gold_not_enough);
        builder.setMessage(R.string.no_enough_money_and_go_get);
        builder.setNegativeButton(R.string.public_cancel, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(R.string.get_u, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(WantOtherRemoteInfoActivity.this, MallShopMainActivity.class);
                // Passes the value 2 under the "intent_param_tab_mall_web" key read by the mall
                // screen.
                intent.putExtra("intent_param_tab_mall_web", 2);
                startActivity(intent);
            }
        });
        builder.create().show();
    }

    /**
     * 从服务器加载该求助的回复
     */
    private void loadResponses() {
        // Asynchronous; the views are only touched inside the callback.
        RemoteApi.loadIrHelpDetail(irHelp.getId(), new DetailCallback() {
            @Override
            public void onDetailLoaded(int resultCode, IrHelpWithResponse detail) {
                // On a non-zero code or a null detail nothing changes, so the list keeps its
                // layout visibility and any earlier adapter.
                if (resultCode == 0 && detail != null) {
                    // A null or empty response list hides the list instead of showing an empty
                    // one.
                    if (detail.getResponses() == null || detail.getResponses().size() == 0) {
                        responseListView.setVisibility(View.GONE);
                    } else {
                        responseListView.setVisibility(View.VISIBLE);
                        // The adapter is given irHelp along with the responses, so each row is
                        // built against this request.
                        responseAdapter = new WantRemoteResponseAdapter(WantOtherRemoteInfoActivity.this, detail.getResponses(), irHelp);
                        responseListView.setAdapter(responseAdapter);
                        responseListView.setDivider(new ColorDrawable(ContextCompat.getColor(IControlApplication.getAppContext(),
                                R.color.divider_color)));
                        responseListView.setDividerHeight(1);
                        // The item selector is applied only on Honeycomb or later; older versions
                        // keep the default selector.
                        if (DeviceUtil.getAndroidSdkVersion() >= Build.VERSION_CODES.HONEYCOMB) {
                            responseListView.setSelector(R.drawable.selector_list_item);
                        }
                    }
                }
            }
        });
    }

    /**
     * 从本地查找当前用户创建的、品牌机型匹配的遥控器
     */
    final List<Remote> getMatchingLocalRemotes() {
        // The result is never null; it is an empty list when nothing is stored locally or nothing
        // matches.
        List<Remote> mList = new ArrayList<Remote>();
        List<Remote> list = RemoteStateManager.getInstance().getAllRemotes();
        if (list != null && list.size() > 0) {
            for (Remote remote : list) {
                // A remote is kept only when all three hold: the current user authored it, its
                // type equals the request's appliance type, and its brand equals the request's
                // brand.
                if (remote.getAuthor_id() == VariableManager.getInstance().getCurrentUser().getId()
                        && remote.getType() == irHelp.getAppliance_type() && remote.getBrand_id() == irHelp.getBrand_id()) {
                    mList.add(remote);
                }
            }
        }
        return mList;
    }

    /**
     * 格式化每一条遥控器信息的时间字符串
     *
     * @param time 发帖时间与当前时间之间的毫秒数
     */
    public String formatTimeAgo(long time) {
        // Language codes 0 and 1 get the Chinese suffixes and every other code gets the English
        // ones. Integer division truncates at each step: 5,400,000 ms is 5400 s, then 90 min, then
        // 1 hour, which is under 24 and gives "1小时前" or "1Hour".
        if (LanguageHelper.getLang() == 0 || LanguageHelper.getLang() == 1) {
            if (time / 1000 < 60) {
                return time / 1000 + "秒前";
            } else if (time / 1000 / 60 < 60) {
                return time / 1000 / 60 + "分前";
            } else if (time / 1000 / 60 / 60 < 24) {
                return time / 1000 / 60 / 60 + "小时前";
            }
            // Anything of 24 hours or more is shown in whole days, so 90,000,000 ms (25 hours)
            // becomes 1 day.
            return time / 1000 / 60 / 60 / 24 + "天前";
        } else {
            if (time / 1000 < 60) {
                return time / 1000 + "Sec";
            } else if (time / 1000 / 60 < 60) {
                return time / 1000 / 60 + "Min";
            } else if (time / 1000 / 60 / 60 < 24) {
                return time / 1000 / 60 / 60 + "Hour";
            }
            return time / 1000 / 60 / 60 / 24 + "Day";
        }
    }

    /**
     * 获取悬赏用户的用户名
     *
     * @return 以逗号分隔的悬赏用户名
     */
    public String getRewardUsersText() {
        // Names are joined with a bare comma and no spaces, for example "a,b" for two rewards. An
        // empty string comes back when the list is null or empty.
        String str = "";
        if (irHelp.getReward_users() != null && irHelp.getReward_users().size() != 0) {
            for (IrHelpReward reward : irHelp.getReward_users()) {
                if (str.length() > 0) {
                    str += ",";
                }
                str += reward.getName();
            }
        }
        return str;
    }

    @Override
    protected void initViews() {
        // Created here so that onRemoteClick and the 301 event handler can show it during a
        // commit; touching outside the dialog does not close it.
        loadingDialog = new LoadingDialog(this, R.style.CustomProgressDialog);
        loadingDialog.setMessageResId(R.string.UploadDiyActivity_notice_uploading);
        loadingDialog.setCanceledOnTouchOutside(false);

        // 设置显示标题
        setTitleRes(R.string.want_remote_info);
        setLeftButtonListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        RelativeLayout layoutIwant = (RelativeLayout) findViewById(R.id.layout_i_want);
        Button btnHelpDiy = (Button) findViewById(R.id.butHelpDiy);
        TextView txtTime = (TextView) findViewById(R.id.textTime);
        ImageView imgIcon = (ImageView) findViewById(R.id.imgIcon);
        TextView txtModel = (TextView) findViewById(R.id.textName);
        TextView txtName = (TextView) findViewById(R.id.textReward);
        // The only view looked up through ButterKnife; it is kept in a field, while the other
        // views stay local to this method.
        rewardText = (TextView) ButterKnife.findById(this, R.id.textView1);
        responseListView = (ListView) findViewById(R.id.listResponese);
        LinearLayout addLayout = (LinearLayout) findViewById(R.id.layoutAdd);
        recommendListView = (ListView) findViewById(R.id.listRecommend);

        // The icon is chosen from the appliance type, not from the brand.
        imgIcon.setImageResource(RemoteIcons.getTypeIconById(irHelp.getAppliance_type()));
        RelativeLayout rlayout_picture = (RelativeLayout) findViewById(R.id.rlayout_picture);
        final ImageView img_remote_picture = (ImageView) findViewById(R.id.img_remote_picture);
        // With no picture, both the clickable frame and the image are hidden, which makes the
        // preview listener below unreachable.
        if (irHelp.getPicture() == null || TextUtils.isEmpty(irHelp.getPicture())) {
            rlayout_picture.setVisibility(View.GONE);
            img_remote_picture.setVisibility(View.GONE);
        } else {
            img_remote_picture.setVisibility(View.VISIBLE);
            rlayout_picture.setVisibility(View.VISIBLE);
            // Logs the picture value at error level each time the screen opens with a picture.
            Log.e("irhelpinfo", irHelp.getPicture());
            ImageLoader.getInstance(this).displayImage(img_remote_picture, irHelp.getPicture());
        }
        // The reward amount is turned into a string and formatted into the want_remote_reward
        // resource.
        rewardText.setText(getString(R.string.want_remote_reward, irHelp.getUmoney() + ""));

        // 获取发帖的时间
        Date date = irHelp.getTime();
        // The elapsed milliseconds between the post time and now are what formatTimeAgo expects.
        Date now = new Date();
        // 转换成时间戳，与当前时间进行比较
        long t = now.getTime() - date.getTime();
        txtTime.setText(getResources().getString(R.string.want_remote_publish_time) + " " + formatTimeAgo(t));
        txtName.setText(getResources().getString(R.string.want_remote_reward_user) + getRewardUsersText());
        // 根据品牌和机型ID获取对应的品牌和机型名称
        txtModel.setText(BrandUtils.getBrandName(
                DataBaseManager.getInstance().getBrandById(irHelp.getBrand_id()), Language.getSystemDefault())
                + RemoteUtils.getMachineTypeName(irHelp.getAppliance_type()) + " " + irHelp.getModel());
        // Starts the asynchronous response load; the rest of this method runs without waiting for
        // it.
        loadResponses();

        rlayout_picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The preview screen receives a JSON array holding only this picture, opened at
                // position 0, with selection off and the Net flag set to true.
                List<String> PhotoUris = new ArrayList<String>();
                PhotoUris.add(irHelp.getPicture());
                Intent intent = new Intent(WantOtherRemoteInfoActivity.this, PhotoPreviewActivity.class);
                intent.putExtra("PhotoUris", JSON.toJSONString(PhotoUris));
                intent.putExtra("Position", 0);
                intent.putExtra("Select", false);
                intent.putExtra("Net", true);
                startActivity(intent);
            }
        });

        // Asks the server for the current user's remotes of this request's appliance type and
        // brand; the recommend list is built only when this callback returns.
        UserDataUploader uploader = new UserDataUploader(IControlApplication.getAppContext());
        uploader.loadUserRemotes(VariableManager.getInstance().getCurrentUser().getId(), irHelp.getAppliance_type(), irHelp.getBrand_id(),
                new RemotesCallback() {
                    @Override
                    public void onRemotes(int resultCode, List<Remote> resultRemotes) {
                        List<Remote> remoteList = new ArrayList<Remote>();
                        // On failure or a null list the server part stays empty, but local matches
                        // are still added below.
                        if (resultCode == 0 && resultRemotes != null) {
                            for (Remote remote : resultRemotes) {
                                // Only remotes where isUei is false are recommended, and server
                                // copies are flagged as uploaded.
                                if (!remote.isUei()) {
                                    remote.setUploaded(true);
                                    remoteList.add(remote);
                                }
                            }
                        }

                        // Local matches are appended only when no server remote has the same id,
                        // so on duplicates the uploaded server copy wins; isUei remotes are
                        // skipped here as well.
                        List<Remote> localRemotes = getMatchingLocalRemotes();
                        for (Remote remote : localRemotes) {
                            boolean exists = false;
                            for (Remote remote1 : remoteList) {
                                if (remote1.getId().equals(remote.getId())) {
                                    exists = true;
                                    break;
                                }
                            }
                            if (!exists && !remote.isUei()) {
                                remoteList.add(remote);
                            }
                        }
                        // The activity is passed in as the click listener, so tapping a
                        // recommended remote reaches onRemoteClick.
                        recommendAdapter = new RecommendRemotesAdapter(WantOtherRemoteInfoActivity.this, remoteList,
                                WantOtherRemoteInfoActivity.this);
                        recommendListView.setAdapter(recommendAdapter);
                        recommendListView.setDivider(new ColorDrawable(ContextCompat.getColor(IControlApplication.getAppContext(),
                                R.color.divider_color)));
                        recommendListView.setDividerHeight(1);
                        if (DeviceUtil.getAndroidSdkVersion() >= Build.VERSION_CODES.HONEYCOMB) {
                            recommendListView.setSelector(R.drawable.selector_list_item);
                        }
                    }
                });
        btnHelpDiy.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The appliance type is sent under two keys, together with brand and model, so the
                // DIY flow starts already set up for this request.
                Intent intent = new Intent(WantOtherRemoteInfoActivity.this, DiyStepTwoActivity.class);
                intent.putExtra("intent_params_machine_type", irHelp.getAppliance_type());
                intent.putExtra("machineType", irHelp.getAppliance_type());
                intent.putExtra("ISNEWDIY", true);
                // When templates exist for the type, the first one is preselected; otherwise no
                // model id is sent.
                List<RemoteTemplateType> templateTypeList = dataManager.getRemoteTemplates(irHelp.getAppliance_type());
                if (templateTypeList != null && templateTypeList.size() > 0) {
                    RemoteTemplateType defaultRemoteTemplateType = templateTypeList.get(0);
                    intent.putExtra("select_model_id", defaultRemoteTemplateType.getId());
                }
                // The currently displayed scene id and the commit flag are passed so the DIY
                // screen knows its remote is meant for this request.
                intent.putExtra("intent_params_scene_id", IControlApplication.getInstance().getDisplayedSceneId());
                intent.putExtra("intent_params_diy_remote_for_commit", true);

                intent.putExtra("BrandId", irHelp.getBrand_id());
                intent.putExtra("Model", irHelp.getModel());
                startActivity(intent);
            }
        });

        addLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the add-reward sheet; the layout is hidden below for users who are already
                // rewarders.
                showAddGoldDialog();
            }
        });

        // 当前用户已在悬赏用户中时，禁用帮忙制作按钮并隐藏对应区域
        if (irHelp.getReward_users() != null && irHelp.getReward_users().size() > 0) {
            for (IrHelpReward reward : irHelp.getReward_users()) {
                if (reward.getUser_id() == VariableManager.getInstance().getCurrentUser().getId()) {
                    // The loop does not stop at the first match, and nothing in this class turns
                    // the button back on.
                    btnHelpDiy.setEnabled(false);
                    layoutIwant.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView has to run before initViews, because initViews looks up every view by id.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otherremote_info);
        StatusBarHelper.applyStatusBar(this);
        // 获取传过来的实体对象
        irHelp = JSON.parseObject(getIntent().getStringExtra("IrHelp"), IrHelpInfo.class);
        // irHelp is decoded just above, because initViews and everything it starts read it
        // straight away.
        initViews();
        // Registering after initViews means loadingDialog and irHelp already exist when a 301
        // event arrives.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so events stop reaching this activity once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRemoteClick(Remote remote) {
        // The loading dialog blocks the screen until the server answers and is dismissed whatever
        // the result code.
        loadingDialog.show();
        // Submits the chosen remote as a response to this request on behalf of the current user.
        RemoteApi.commitRemote(VariableManager.getInstance().getCurrentUser().getId(), irHelp.getId(), remote,
                new IrHelpRespondedCallback() {
                    @Override
                    public void onResponded(int resultCode) {
                        loadingDialog.dismiss();
                        if (resultCode == 0) {
                            Toast.makeText(WantOtherRemoteInfoActivity.this, R.string.want_remote_add_commit_success,
                                    Toast.LENGTH_SHORT).show();
                            // On success the screen closes; on failure it stays open so another
                            // remote can be chosen.
                            finish();
                        } else {
                            Toast.makeText(WantOtherRemoteInfoActivity.this, R.string.want_remote_add_commit_fail,
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * EventBus calls this on the main thread because of the method name; only events with id 301
     * are handled, and their object must be a Remote.
     */
    public void onEventMainThread(Event event) {
        if (event.getId() == 301) {
            final Remote remote = (Remote) event.getObject();
            loadingDialog.show();
            // Same commit flow as onRemoteClick: loading dialog, commitRemote, then finish on code
            // 0 or a failure toast otherwise.
            RemoteApi.commitRemote(VariableManager.getInstance().getCurrentUser().getId(), irHelp.getId(), remote,
                    new IrHelpRespondedCallback() {
                        @Override
                        public void onResponded(int resultCode) {
                            loadingDialog.dismiss();
                            if (resultCode == 0) {
                                Toast.makeText(WantOtherRemoteInfoActivity.this, R.string.want_remote_add_commit_success,
                                        Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                Toast.makeText(WantOtherRemoteInfoActivity.this, R.string.want_remote_add_commit_fail,
                                        Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
    }
}
