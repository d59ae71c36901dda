/*
 * Shows one blood-pressure measurement passed in as fastjson extras: it fills the result rows and
 * health-age text, draws the wave, and handles sharing and gift display. onCreate parses the
 * record and member and fills the fixed rows. onResume draws the wave, decides whether the health
 * age is revealed and calls loadGifts, which fetches gifts once and hands them to showGifts.
 * Sharing first uploads a snapshot of the wave view, keeps the returned file name in picUrl, then
 * opens the share dialog; a successful share sets a flag that reveals the age on the next resume.
 * Navigation choices come back through the SoftBpResultView callbacks, and activity results are
 * forwarded to the presenter.
 */
package com.ixtetro.bpg;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.IControlApplication;
import com.elnotra.entity.UserType;
import com.elnotra.share.ShareCallback;
import com.elnotra.share.ShareDialog;
import com.elnotra.util.BitmapHelper;
import com.elnotra.util.ImageLoader;
import com.elnotra.util.ToastUtil;
import com.elnotra.util.TrackingEvents;
import com.elnotra.util.UserTags;
import com.elnotra.util.VariableManager;
import com.elnotra.util.WebLauncher;
import com.elnotra.widget.BeatWaveView;
import com.elnotra.widget.GuaGuaCardView;
import com.elnotra.widget.TaskCallback;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.ixtetro.health.model.BpRecord;
import com.ixtetro.bpg.gift.GiftCache;
import com.ixtetro.bpg.family.SoftBpResultPresenter;
import com.ixtetro.bpg.family.SoftBpResultPresenterImpl;
import com.ixtetro.bpg.family.SoftBpResultView;
import com.ixtetro.bpg.measure.BpCalculator;
import com.ixtetro.bpg.gitfs.SoftBpShareGiftsActivity;
import com.ixtetro.callback.ImageUploadedCallback;
import com.ixtetro.callback.GiftsCallback;
import com.ixtetro.client.MallClient;
import com.ixtetro.member.FamilyMember;
import com.ixtetro.icontrol.BaseActivity;
import com.ixtetro.icontrol.TiQiaLoginActivity_;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.mall.model.Gift;
import com.ixtetro.mall.view.CoolPlayWebBrowserActivity;
import com.ixtetro.scale.user.newuser.ScaleNewUserActivity;
import com.ixtetro.util.ImageUploader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * 血压测量结果页面
 */
public class SoftBpResultActivity extends BaseActivity implements SoftBpResultView {

    @BindView(R.id.txtview_title)
    TextView mTxtviewTitle;
    @BindView(R.id.imgbtn_right)
    ImageButton mImgbtnRight;
    @BindView(R.id.rlayout_right_btn)
    RelativeLayout mRlayoutRightBtn;
    @BindView(R.id.pressureImgView)
    ImageView mPressureImgView;
    @BindView(R.id.txtviewPressureStr)
    TextView mTxtviewPressureStr;
    @BindView(R.id.txtviewPressureResult)
    TextView mTxtviewPressureResult;
    @BindView(R.id.pressureSuggest)
    TextView mPressureSuggest;
    @BindView(R.id.txtviewLipidemiaStr)
    TextView mTxtviewLipidemiaStr;
    @BindView(R.id.txtviewLipidemiaResult)
    TextView mTxtviewLipidemiaResult;
    @BindView(R.id.beatImgView)
    ImageView mBeatImgView;
    @BindView(R.id.txtviewBeatsResult)
    TextView mTxtviewBeatsResult;
    @BindView(R.id.txtviewBeatsStr)
    TextView mTxtviewBeatsStr;
    @BindView(R.id.pulseImgView)
    ImageView mPulseImgView;
    @BindView(R.id.txtviewSpo2Result)
    TextView mTxtviewSpo2Result;
    @BindView(R.id.athImgView)
    ImageView mAthImgView;
    @BindView(R.id.txtviewAthStr)
    TextView mTxtviewAthStr;
    @BindView(R.id.txtviewAthResult)
    TextView mTxtviewAthResult;
    @BindView(R.id.txtviewSpo2Str)
    TextView mTxtviewSpo2Str;
    @BindView(R.id.txtviewBreathResult)
    TextView mTxtviewBreathResult;
    @BindView(R.id.breathImgView)
    ImageView mBreathImgView;
    @BindView(R.id.txtviewBreathStr)
    TextView mTxtviewBreathStr;
    @BindView(R.id.spo2ImgView)
    ImageView mSpo2ImgView;

    @BindView(R.id.changeUsrBtn)
    Button mChangeUsrBtn;
    @BindView(R.id.txtViewDescr)
    TextView mTxtViewDescr;
    @BindView(R.id.txtViewDescr2)
    TextView mTxtViewDescr2;

    @BindView(R.id.rlayout_guagua)
    RelativeLayout rlayoutGuagua;
    @BindView(R.id.llayout_share)
    LinearLayout llayoutShare;

    @BindView(R.id.guagua_gift)
    GuaGuaCardView guaguaGift;
    @BindView(R.id.beatWaveImg)
    BeatWaveView mBeatWaveImg;

    @BindView(R.id.rlayoutChangeUsr)
    RelativeLayout mRlayoutChangeUsr;
    @BindView(R.id.shareBtn)
    Button mShareBtn;
    @BindView(R.id.txtShareTips)
    TextView mTxtShareTips;
    @BindView(R.id.imgShareTips)
    ImageView mImgShareTips;
    @BindView(R.id.rlayout_left_btn)
    RelativeLayout mRlayoutLeftBtn;
    @BindView(R.id.img_btn_theory)
    ImageView imgBtnTheory;

    /**
     * Measurement parsed from the softBpResult extra in onCreate; every result row and the share
     * query read from it, so the extra must be present.
     */
    BpRecord result;
    @BindView(R.id.txtbtn_right)
    TextView mTxtbtnRight;
    @BindView(R.id.changeUsrTxt)
    TextView mChangeUsrTxt;

    @BindView(R.id.imgbtn_sec_right)
    ImageButton mImgbtnSecRight;
    @BindView(R.id.rlayout_sec_right_btn)
    RelativeLayout mRlayoutSecRightBtn;

    /**
     * Member parsed from the intentMember extra; an id of 0 is treated as a guest for the header
     * buttons and the change-user texts.
     */
    FamilyMember member;

    /**
     * Created in onCreate right after view binding; it receives change-user clicks, the member and
     * every forwarded activity result.
     */
    SoftBpResultPresenter presenter;
    /**
     * Derived once in onCreate from the record's health value and reused by the age text, the
     * share query, the congratulation text and the multi-gift page.
     */
    int healthAge;
    //name of the uploaded wave image
    String picUrl;
    /**
     * Recomputed on each onResume: true once a share has succeeded or when the system language is
     * not simplified Chinese; gifts are requested and shown with its negation.
     */
    boolean ageShown;


    /**
     * Last list received from the mall; null until the request answers, and it can still be null
     * or empty afterwards.
     */
    List<Gift> gifts = null;
    /**
     * Cleared as soon as the request is sent, not when it answers, so later resumes reuse gifts
     * instead of fetching again.
     */
    boolean needFetchGifts = true;
    /**
     * Set once a gift layout has been shown; showGifts returns early after that, so the gift UI
     * appears at most once per activity instance.
     */
    boolean giftShown = false;

    /**
     * Does nothing unless the language is simplified Chinese. The first call asks the mall for
     * gifts and renders them in the callback; later calls render the cached list directly.
     */
    private void loadGifts() {
        if (Language.getSystemDefault() != Language.SIMPLIFIED_CHINESE)
            return;
        if (needFetchGifts) {
            MallClient mallClient = new MallClient(IControlApplication.getOrCreateInstance());
            // 0 stands for no logged-in user; it is replaced only when a current user exists and
            // the login flag is set.
            long userId = 0;
            if (VariableManager.getInstance().getCurrentUser() != null && VariableManager.getInstance().isLogin()) {
                userId = VariableManager.getInstance().getCurrentUser().getId();
            }
            // The first argument is !ageShown: before any share it is true, which also lets
            // showGifts open the multi-gift page; after a share it is false.
            mallClient.getBpGifts(ageShown ? false : true, userId, new GiftsCallback() {

                @Override
                public void onGifts(int resultCode, List<Gift> giftLst) {
                    gifts = giftLst;
                    // Every branch makes the same showGifts call, so the result code and list
                    // contents only matter inside showGifts.
                    if (resultCode == 0 && giftLst == null) {
                        showGifts(gifts, ageShown ? false : true);
                    } else if (resultCode == 0 && giftLst.isEmpty()) {
                        showGifts(gifts, ageShown ? false : true);
                    } else {//正常返回或返回失败
                        showGifts(gifts, ageShown ? false : true);
                    }
                }
            });
            needFetchGifts = false;
        } else {
            // If the first request has not answered yet, gifts is still null here and showGifts
            // falls through to showing the share row.
            showGifts(gifts, ageShown ? false : true);
        }
    }

    /**
     * Opens the new-user screen under request code 1024; its result reaches the presenter through
     * onActivityResult.
     */
    @Override
    public void showFamilyList() {
        Intent intent = new Intent(this, ScaleNewUserActivity.class);
        startActivityForResult(intent, 1024);
    }

    /**
     * Opens member selection under the same request code 1024 that showFamilyList uses; the result
     * also goes to the presenter.
     */
    @Override
    public void showRecords() {
        Intent intent = new Intent(this, FamilyMemberSelectActivity.class);
        startActivityForResult(intent, 1024);
    }
    /**
     * Posts to the UI thread so it can be called both from click handlers and from the upload
     * callback in uploadWaveImage; it needs member and result set, and picUrl fills the pic
     * parameter.
     */
    public void shareResult() {
        this.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                TrackingEvents.trackEventWithValue("健康", "点击分享", "测量结果页");
                //分享血压结果
                String url = "http://h5.shopdemo.example/h5/soft_bp/index.html?name=" + member.getName() + "&sp=" + result.getSp()
                        + "&dp=" + result.getDp() + "&bpm=" + result.getBeats() + "&breath=" + result.getBreath() + "&spo2="
                        + result.getSpo2() + "&health=" + result.getHealth() + "&lipidemia=" + result.getLipidemia()
                        + "&age=" + healthAge + "&pic=" + picUrl;
                // The dialog gets a title, text, the result page address built above, a logo image
                // address and a local logo drawable.
                new ShareDialog(SoftBpResultActivity.this).share(SoftBpResultActivity.this, getString(R.string.share_bp_title), getString(R.string.share_bp_content),
                        url, "https://imgs.cdn.example/app/icontrol/android/logo_health.png", R.drawable.logo_135, new ShareCallback() {
                            @Override
                            public void onShareSuccess(Context context) {
                                // On success the age flag is set, so the next onResume computes
                                // ageShown as true, shows the real age and hides the share tip.
                                ToastUtil.showShortToast(context, context.getString(R.string.share_success));
                                //分享结果展示测量血压的血管年龄
                                VariableManager.getInstance().setBpAgeShow(true);
                                TrackingEvents.trackEventWithValue("健康", "分享成功", "测量结果页");
                            }
                        });
            }
        });

    }

    /**
     * Snapshots the wave view, writes it as a PNG to a fixed cache file and uploads it; on success
     * it stores the file name and continues into shareResult.
     */
    public void uploadWaveImage() {

        // The bitmap is taken from the drawing cache while caching is on, and caching is switched
        // off again right after.
        mBeatWaveImg.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(mBeatWaveImg.getDrawingCache());
        mBeatWaveImg.setDrawingCacheEnabled(false);

        Bitmap shareMapBitmap = BitmapHelper.scale(bitmap, 0.5f);
        // The fixed file name means each call overwrites the previous snapshot; any existing file
        // is deleted first.
        File file = new File(IControlApplication.getAppContext().getCacheDir().getAbsolutePath() + "/wave_temp.png");
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream out;
        try {
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 75 is ignored by the compressor. The stream is
            // flushed and closed before uploading so the file is complete on disk.
            if (shareMapBitmap.compress(Bitmap.CompressFormat.PNG, 75, out)) {
                out.flush();
                out.close();

                // 上传波形图片
                ImageUploader.upload(IControlApplication.getAppContext().getCacheDir().getAbsolutePath() + "/wave_temp.png", "icontrol/",
                        IControlApplication.getAppContext(), new ImageUploadedCallback() {
                            @Override
                            public void onUploaded(int error, String s) {
                                if (error == 0) {
                                    // Keeps only the part after the last slash, e.g.
                                    // icontrol/abc.png becomes abc.png; with no slash lastIndexOf
                                    // gives -1 and the whole string is kept. A non-zero error
                                    // leaves picUrl null, so the next share tries the upload
                                    // again.
                                    picUrl = s.substring(s.lastIndexOf("/") + 1);
                                    shareResult();
                                }
                            }
                        });
            }
        } catch (FileNotFoundException e) {
            // A write failure is only logged; picUrl stays null and no share dialog opens.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a new measurement for the chosen member, passed as fastjson text under the same
     * intentMember key this activity reads, and finishes this page.
     */
    @Override
    public void onMemberSelected(FamilyMember member) {
        Intent intent = new Intent(this, SoftBpMeasureActivity.class);
        intent.putExtra("intentMember", JSON.toJSONString(member));
        startActivity(intent);
        TrackingEvents.trackEvent("健康", "开始测量");
        UserTags.INSTANCE.addUserTag(UserType.BP_MEASURE.value());
        finish();
    }

    /**
     * Chooses the gift UI by list size: more than one gift with ishowGift true opens the
     * multi-gift page, exactly one gift shows the card whatever ishowGift is, and anything else
     * shows the share row. Returns at once once the activity is destroyed or a gift UI was already
     * shown.
     */
    public void showGifts(List<Gift> gifts, boolean ishowGift) {
        if (isDestroyed() || giftShown) {
            return;
        }

        // giftShown is set before launching the page so a later resume does not open it a second
        // time.
        if(gifts!=null&&gifts.size()>1&&ishowGift){//显示礼物数量大于一，跳转到礼物分享页面，
            llayoutShare.setVisibility(View.VISIBLE);
            rlayoutGuagua.setVisibility(View.GONE);
            giftShown = true;

            Intent intent=new Intent(SoftBpResultActivity.this, SoftBpShareGiftsActivity.class);
            String strGifts=JSON.toJSONString(gifts);
            intent.putExtra("intent_param_gifts",strGifts);
            intent.putExtra("intent_param_age",healthAge);
            startActivity(intent);
        }else if(gifts!=null&&gifts.size()==1){//当礼物数量等于一时，跳出刮刮卡
            final Gift gift=gifts.get(0);
            // A gift that needs no cover counts as shown at once and the card starts finished;
            // otherwise it is marked shown only when the card reports onFinish.
            if (gift.isNeedCover() == false) {
                GiftCache.getInstance().onGiftShown(gift);
            }
            guaguaGift.setFinished(!gift.isNeedCover());

            //展示礼物内容
            guaguaGift.setBottomText(GiftCache.getInstance().getCongratulation(healthAge));
            guaguaGift.setEnable(true);
            // A loading drawable fills the cover until the gift picture arrives.
            Bitmap draw= BitmapHelper.drawableToBitmap(getResources().getDrawable(R.drawable.bg_loading2));
            guaguaGift.setCoverBitmap(draw);

            final ImageSize imageSize = new ImageSize(guaguaGift.getWidth(), guaguaGift.getHeight());

            ImageLoader.getInstance(IControlApplication.getOrCreateInstance()).getLoader().loadImage(gift.getPic(), imageSize, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // The load completes asynchronously, so the card is touched only if the
                    // activity still exists.
                    if (!isDestroyed()) {
                        guaguaGift.setCoverBitmap(loadedImage);
                    }
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    // On failure the card shows the thanks text instead of a picture.
                    if (!isDestroyed()) {
                        guaguaGift.setText(IControlApplication.getOrCreateInstance().getString(R.string.thanks_for_share));
                    }
                }
            });

            guaguaGift.setListener(new TaskCallback() {

                @Override
                public void onStart() {
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onFinish() {
                    GiftCache.getInstance().onGiftShown(gift);
                }

                @Override
                public void onError() {
                    // needCover is cleared on this gift object first. The link opens in the in-app
                    // browser when it contains either of two host markers, otherwise externally;
                    // then the click is tracked, recorded in GiftCache and the gift is requested
                    // by id.
                    gift.setNeedCover(false);
                    if(gift.getLink().contains("shopdemo")||gift.getLink().contains("203.0.113.10")){
                        WebLauncher.openInAppBrowser(gift.getLink());
                    }else{
                        WebLauncher.openExternalUrl(gift.getLink());
                    }
                    //记录点击礼物事件
                    TrackingEvents.trackEventWithParam("健康", "点击赠品", "测量结果页", gift.getName());
                    GiftCache.getInstance().onGiftClicked(gift);
                    GiftCache.getInstance().requestGift(gift.getId());

                }
            });
            // Only the two gift branches set giftShown; the branch below leaves it false so a
            // later call can still show gifts.
            llayoutShare.setVisibility(View.GONE);
            rlayoutGuagua.setVisibility(View.VISIBLE);
            giftShown = true;
        }else{//其他情况
            // Covers a null or empty list and the case of several gifts when ishowGift is false.
            llayoutShare.setVisibility(View.VISIBLE);
            rlayoutGuagua.setVisibility(View.GONE);
        }
    }
    @Override
    public void gotoLoginPage() {
        // 跳转到登录页面
        Intent intent = new Intent(this, TiQiaLoginActivity_.class);
        // Request code 10009 is also passed as the login screen's destination extra.
        intent.putExtra("where_going_after_login", 10009);
        startActivityForResult(intent, 10009);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Calls super first, then hands every result to the presenter, including the 1024 and
        // 10009 requests started above.
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the layout is set before ButterKnife binds views, and the presenter is
        // created after binding. Both extras are parsed before any view is filled, and result and
        // member are then used without null checks, so callers must supply both.
        setContentView(R.layout.activity_soft_bp_result);
        /*设置statusBar的颜色*/
        {
            int color = ContextCompat.getColor(IControlApplication.getAppContext(), R.color.white);
            StatusBarHelper.setStatusBarColor(this, color);
        }
        ButterKnife.bind(this);
        presenter = new SoftBpResultPresenterImpl(this);

        //将血压结果转化为结果对象---直接传递结果
        String result_str = this.getIntent().getStringExtra("softBpResult");
        if (null != result_str) {
            result = JSON.parseObject(result_str, BpRecord.class);
        }
        String memberStr = this.getIntent().getStringExtra("intentMember");
        if (null != memberStr) {
            member = JSON.parseObject(memberStr, FamilyMember.class);
        }
        mTxtviewTitle.setText(R.string.measure_result);

        //设置顶级菜单状态
        mTxtbtnRight.setVisibility(View.GONE);
        // A member id of 0 is a guest: the trend button is hidden and the change-user button
        // offers creating a user.
        if (member.getId() != 0) {
            mImgbtnRight.setVisibility(View.VISIBLE);
            mImgbtnRight.setBackgroundResource(R.drawable.img_btn_trend);
            mRlayoutRightBtn.setVisibility(View.VISIBLE);
            mChangeUsrBtn.setText(R.string.change_measure_user);
        } else {
            mChangeUsrBtn.setText(R.string.create_user_and_measure_again);
            mRlayoutRightBtn.setVisibility(View.GONE);
        }
        mImgbtnSecRight.setBackgroundResource(R.drawable.img_btn_share);
        // 只有中文版时显示分享按钮
        mRlayoutSecRightBtn.setVisibility(Language.getSystemDefault() == Language.SIMPLIFIED_CHINESE ? View.VISIBLE : View.GONE);
        // Routes to share(), the same path as the shareBtn case in onViewClicked.
        mRlayoutSecRightBtn.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share();
            }
        });
        //添加血压结果相关信息
        mTxtviewPressureResult.setText(result.getSp() + "" + "/" + result.getDp());
        // Level name and advice both take systolic and diastolic together; e.g. sp 120 and dp 80
        // shows 120/80 in the row above them.
        mTxtviewPressureStr.setText(BpCalculator.getLevelName(result.getSp(), result.getDp()));
        mPressureSuggest.setText(BpCalculator.getLevelDesc(result.getSp(), result.getDp()));
        mTxtviewLipidemiaResult.setText(String.format("%.1f", result.getLipidemia()));
        // The lipidemia label is always the normal string; only the number comes from the record.
        mTxtviewLipidemiaStr.setText(R.string.public_normal);
        mTxtviewBeatsResult.setText(String.format("%d", result.getBeats()));
        mTxtviewBeatsStr.setText(BpCalculator.getPulseLevelName(result.getBeats()));
        mTxtviewSpo2Result.setText(String.format("%d%%", result.getSpo2()));
        mTxtviewSpo2Str.setText(BpCalculator.getOxygenLevelName(result.getSpo2()));
        // The ratio score is computed twice, once for the two-decimal value and once for its
        // label.
        mTxtviewAthResult.setText(String.format("%.2f", BpCalculator.calcRatioScore(result.getSp(), result.getDp())));
        mTxtviewAthStr.setText(BpCalculator.getAnomalyLabel(BpCalculator.calcRatioScore(result.getSp(), result.getDp())));
        mTxtviewBreathResult.setText(String.format("%d", result.getBreath()));
        mTxtviewBreathStr.setText(BpCalculator.getQuietDesc(result.getBreath()));

        if (member.getId() == 0) {
            mChangeUsrTxt.setText(getString(R.string.measure_change_user_tips_guest));
        } else {
            mChangeUsrTxt.setText(getString(R.string.measure_change_user_tips, member.getName()));
        }
        //添加健康年龄相关信息
        healthAge = BpCalculator.estimateSystolic(result.getHealth());
        // healthAge is set here before the age description and before onResume puts it in the age
        // text.
        mTxtViewDescr2.setText(BpCalculator.getAgeDesc(healthAge, result.getHealth()));
        // The presenter receives the member only after all views are filled.
        presenter.setFamilyMember(member);

    }

    @Override
    public void onResume() {
        // Runs on every return to the page, so the age text, share tip and gift display follow the
        // latest share state.
        super.onResume();
        // A missing frequency extra defaults to 20.
        double freq = this.getIntent().getDoubleExtra("softBpFreq", 20);
        float[] wave = this.getIntent().getFloatArrayExtra("softBpWave");
        // E.g. with no share yet under simplified Chinese this is false: the age shows as ??? and
        // the share tip stays visible.
        ageShown = VariableManager.getInstance().isBpAgeShow() || Language.getSystemDefault() != Language.SIMPLIFIED_CHINESE;
        //设置波形图相关数据
        mBeatWaveImg.setPaintColor(ContextCompat.getColor(this, R.color.cpb_red));
        mBeatWaveImg.setWaveData(wave, freq);
        // The extra description is added when healthAge is 75 or more, whether or not the age
        // itself is revealed.
        mTxtViewDescr.setText(getString(R.string.health_age_state, ageShown ? healthAge : "???", healthAge >= 75 ? getString(R.string.health_age_state_desc) : ""));
        mTxtShareTips.setVisibility(ageShown ? View.GONE : View.VISIBLE);

        // Called after ageShown is recomputed, since loadGifts passes its negation on to the mall
        // and to showGifts.
        loadGifts();
    }

    /**
     * One handler for the bound click targets; the secondary share button is wired separately in
     * onCreate.
     */
    @OnClick({R.id.rlayout_left_btn, R.id.changeUsrBtn, R.id.shareBtn, R.id.rlayout_right_btn, R.id.img_btn_theory})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlayout_left_btn:
                this.onBackPressed();
                break;
            case R.id.changeUsrBtn:
                // Delegates to the presenter, which can answer through this class's view
                // callbacks.
                presenter.openRecords();
                break;
            case R.id.shareBtn:
                share();
                break;

            case R.id.rlayout_right_btn: {
                //用户血压趋势--跳转到血压监测页面
                Intent intent = new Intent(this, SoftBpgMainActivity.class);
                startActivity(intent);
            }
            break;
            case R.id.img_btn_theory: {
                // Opens the principle page in the in-app web browser activity.
                Intent intent = new Intent(SoftBpResultActivity.this, CoolPlayWebBrowserActivity.class);
                intent.putExtra("intent_param_url", "http://h5.shopdemo.example/h5/soft_bp_principle/index.html");
                startActivity(intent);
            }
            break;
        }
    }

    /**
     * Uploads the wave only while picUrl is null; the upload callback then calls shareResult, so
     * one tap shares in both cases, and after one successful upload later shares reuse the same
     * image name.
     */
    public void share() {
        if (picUrl == null) {
            //上传波形图片后再分享
            uploadWaveImage();
        } else {
            //直接分享
            shareResult();
        }
    }
}
