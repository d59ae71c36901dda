/*
 * Shows the brands for one remote type in a list with a '#'/A–Z jump bar, then either hands the
 * tapped brand back to the caller or opens a remote-matching screen for it. onCreate reads the
 * intent extras into fields, initViews builds the header, notices, list and letter bar, and
 * displayBrands attaches or reloads the adapter. The Handler made in initViews is handed to the
 * adapter; message 10 redisplays the brands and message 1290 refreshes the highlighted letter. A
 * positive request code from the intent switches the screen into result mode, which shows the DIY
 * button and makes selections end with result code 20110.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.elnotra.ThrottledClickListener;
import com.elnotra.app.IControlApplication;
import com.elnotra.util.AnalyticsEvents;
import com.elnotra.util.RemoteUtils;
import com.elnotra.util.ScreenUtil;
import com.elnotra.util.SpeechUtil;
import com.elnotra.util.TrackingEvents;
import com.elnotra.view.BrandAdapter;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.log.DeviceUtil;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.remote.entity.Brand;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BrandSelectActivity extends IControlBaseActivity {

    /**
     * 品牌选择列表
     */
    ListView brandListView;
    /**
     * 遥控器的类型
     */
    int machineType;
    /**
     * 机顶盒类型参数是否为10
     */
    boolean stbMode;
    /**
     * Read from the intent in onCreate and passed unchanged to the next screen when a brand is
     * tapped in browse mode.
     */
    boolean addRemoteForStandard;
    /**
     * 是否为空调插座添加空调
     */
    boolean addAcForPlug;
    /**
     * 点击DIYbutton时,startActivityForResult的request；
     */
    int mRequest;
    /**
     * Visible and clickable only when mRequest is positive; hidden otherwise.
     */
    RelativeLayout btnDiy;


    /**
     * Filled by initLetterBar in INDEX_LETTERS order; stays null until then, which
     * updateLetterHighlight checks for.
     */
    List<TextView> letter_views;

    /**
     * Twenty-seven labels for the jump bar: '#' followed by A to Z, one TextView each.
     */
    private final static char[] INDEX_LETTERS = {'#', 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K',
            'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z'};
    /**
     * Last letter highlighted by updateLetterHighlight, kept so the bar is only restyled when the
     * visible section changes.
     */
    String currentLetter;
    /**
     * Created in initViews and passed to every BrandAdapter built in displayBrands.
     */
    private Handler mHandler;



    /**
     * 初始化首字母栏
     */
    private void initLetterBar() {

        LinearLayout ll = (LinearLayout) findViewById(R.id.linearlayout_first_char_select);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        letter_views = new ArrayList<TextView>();

        // Uses the longer screen side minus 110 dp, so the result does not depend on orientation.
        // For example, if 110 dp is 330 px and the longer side is 1920 px, py is 1590 and each row
        // is 1590 / 26 = 61 px high.
        int px = ScreenUtil.dip2px(getApplicationContext(), 110.0F);
        int py = ScreenUtil.screenHeight > ScreenUtil.screenWidth ? ScreenUtil.screenHeight - px : ScreenUtil.screenWidth - px;

        params.height = py / 26;
        for (char s : INDEX_LETTERS) {
            // Declared final so the click listener below can read its text and restyle it.
            final TextView tv = new TextView(getApplicationContext());
            tv.setLayoutParams(params);
            tv.setText(String.valueOf(s));
            tv.setTextAppearance(this, R.style.letterNavStyle);
            tv.setGravity(Gravity.CENTER);

            tv.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void doClick(View v) {
                    String text = tv.getText().toString();
                    Toast.makeText(BrandSelectActivity.this, text, Toast.LENGTH_SHORT).show();
                    // An empty label skips the jump but still restyles the bar.
                    if (!text.equals("")) {
                        char s = text.charAt(0);
                        if (brandListView.getAdapter() != null) {
                            BrandAdapter adapter = (BrandAdapter) brandListView.getAdapter();

                            // The adapter maps the tapped letter to a list position, and the list
                            // scrolls so that row is at the top.
                            int pos = adapter.getFlagPosition(s);
                            brandListView.setSelection(pos);
                        }
                    }

                    // Resets every letter to the normal style first, so that only the tapped one
                    // ends up highlighted.
                    for (TextView tview : letter_views) {
                        tview.setTextAppearance(BrandSelectActivity.this, R.style.letterNavStyle);
                    }

                    tv.setTextAppearance(BrandSelectActivity.this, R.style.letterNavStyle_selected);
                }
            });
            ll.addView(tv);
            letter_views.add(tv);
        }
    }

    /**
     * 将列表中显示的当前的内容进行首字母高亮显示；
     */
    final void updateLetterHighlight() {
        if (letter_views == null || brandListView.getAdapter() == null) {
            return;
        }
        BrandAdapter adapter = (BrandAdapter) brandListView.getAdapter();

        // The adapter returns the section letter for the visible range; a null or empty answer
        // leaves the current highlight as it is.
        String l = adapter.getSectionTitle(brandListView.getFirstVisiblePosition(), brandListView.getLastVisiblePosition());

        if (l == null || l.equals("")) {
            return;
        }
        if (currentLetter == null || !currentLetter.equals(l)) {
            Logger.i("BaseActivity", "showLetter.....................刷新首字母显示");
            currentLetter = l;
            for (TextView tview : letter_views) {
                // Labels are trimmed before comparing, so only an exact single-letter match such
                // as "B" gets the selected style.
                if (tview.getText().toString().trim().equals(l)) {
                    tview.setTextAppearance(this, R.style.letterNavStyle_selected);
                } else {
                    tview.setTextAppearance(this, R.style.letterNavStyle);
                }
            }
        }
    }

    /**
     * 显示所有品牌
     */
    final void displayBrands() {
        Logger.d("BaseActivity", "display_brands............................................................last_selected_machinetype = " + machineType);

        // The first call builds the adapter; the two trailing flags are false in result mode and
        // true in browse mode. Later calls reload the existing adapter and scroll back to the
        // first row.
        if (brandListView.getAdapter() == null) {

            BrandAdapter adapter;
            if (mRequest > 0) {
                adapter = new BrandAdapter(getApplicationContext(), Integer.valueOf(machineType), stbMode, mHandler, false, false);
            } else {
                adapter = new BrandAdapter(getApplicationContext(), Integer.valueOf(machineType), stbMode, mHandler, true, true);
            }
            brandListView.setAdapter(adapter);
        } else {
            ((BrandAdapter) brandListView.getAdapter()).reload();
            brandListView.setSelection(0);
        }
    }

    @Override
    protected void initViews() {
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Messages can still arrive after the screen is gone, so they are dropped once the
                // activity is destroyed.
                if (BrandSelectActivity.this.isDestroyed()) {
                    return;
                }

                if (msg.what == 10)
                    displayBrands();
                else if (msg.what == 1290)
                    updateLetterHighlight();
            }
        };
        TextView title = (TextView) findViewById(R.id.txtview_title);
        title.setText(RemoteUtils.getMachineTypeName(machineType) + ": " + getString(R.string.public_txt_brand) + " " + getString(R.string.public_dialog_tittle_select));

        //按钮
        RelativeLayout rlayout_left_button = (RelativeLayout) findViewById(R.id.rlayout_left_btn);

        rlayout_left_button.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void doClick(View v) {
                // The left header button always ends the screen as cancelled, with no data.
                setResult(RESULT_CANCELED);
                finish();
            }
        });

        btnDiy = (RelativeLayout) findViewById(R.id.rlayout_brand_diy);

        if (mRequest > 0) {
            btnDiy.setVisibility(View.VISIBLE);
            btnDiy.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void doClick(View v) {
                    if (mRequest > 0) {
                        Intent data = new Intent();
                        Brand mBrand = new Brand();
                        // The DIY choice is sent back as a Brand whose id is -1, serialized to
                        // JSON under the same key and result code as a normal pick.
                        mBrand.setId(-1L);
                        data.putExtra("intent_params_key_brand_json", JSON.toJSONString(mBrand));
                        setResult(20110, data);
                        finish();
                    }
                }
            });
        } else {
            btnDiy.setVisibility(View.GONE);
        }

        Intent intent = getIntent();

        // True only when the stb type extra equals 10; a missing extra defaults to 0 and gives
        // false. It must be set here because displayBrands, called after initViews, passes it to
        // the adapter.
        stbMode = intent.getIntExtra("intent_params_stb_type", 0) == 10;

        TextView txtview_notice = (TextView) findViewById(R.id.txtview_brand_select_notice);

        // The notice appears only for machine type 5 on a Simplified Chinese system, and stays
        // hidden in stb mode. Its animation is started in both cases.
        if (machineType == 5 && Language.getSystemDefault() == Language.SIMPLIFIED_CHINESE) {
            if (!stbMode) {
                txtview_notice.setVisibility(View.VISIBLE);
            }
            Drawable[] ds = txtview_notice.getCompoundDrawables();

            Logger.d("BaseActivity", "initWidget....###########.........drawables = " + Arrays.toString(ds) + ", drawables .length = " + ds.length);
            // getCompoundDrawables returns left, top, right and bottom, so index 3 is the bottom
            // drawable; it is started only when it is an AnimationDrawable.
            if (ds.length == 4) {

                Drawable dw = ds[3];
                Logger.w("BaseActivity", "initWidget....###########..... dw = " + dw);
                if (dw != null && dw instanceof AnimationDrawable) {
                    ((AnimationDrawable) dw).start();
                    Logger.i("BaseActivity", "initWidget....###########.........开始动画");
                } else {
                    Logger.e("BaseActivity", "initWidget....###########.....FALSE  =  dw!=null&&dw instanceof AnimationDrawable  ");

                }
            }
        } else {
            txtview_notice.setVisibility(View.GONE);
        }

        TextView txtview_net_disable_notice = (TextView) findViewById(R.id.txtview_net_disable_notice);
        // Shows the offline notice when no network is available at the time the screen is built;
        // it is not updated afterwards.
        if (!DeviceUtil.isNetworkAvailable()) {
            txtview_net_disable_notice.setVisibility(View.VISIBLE);
        } else {
            txtview_net_disable_notice.setVisibility(View.GONE);
        }

        brandListView = (ListView) findViewById(R.id.listview_brand_select);

        brandListView.setDivider(new ColorDrawable(ContextCompat.getColor(this, R.color.list_divider)));
        brandListView.setDividerHeight(1);

        // The custom row selector is applied only on SDK 11 and later.
        if (DeviceUtil.getSdkVersion() >= 11) {
            brandListView.setSelector(R.drawable.selector_list_item);
        }

        brandListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                BrandAdapter adapter = (BrandAdapter) brandListView.getAdapter();
                Brand brand = adapter.getBrandAt(position);
                // In result mode the tapped brand is returned as JSON with code 20110 instead of
                // opening another screen.
                if (mRequest > 0) {
                    Intent data = new Intent();
                    data.putExtra("intent_params_key_brand_json", JSON.toJSONString(brand));
                    setResult(20110, data);
                    finish();
                } else {
                    AnalyticsEvents.trackFunnelSelectBrand(getApplicationContext());
                    Intent intent;
                    // Types 2, -1, 8 and 7 go to the auto-match screen and all other types go to
                    // exact matching. For example, type 5 opens NewExactMatchRemoteActivity, while
                    // type 2 opens AutoMatchRemoteActivity_ and also receives the two plug flags.
                    if (machineType != 2 && machineType != -1 && machineType != 8 && machineType != 7) {
                        intent = new Intent(BrandSelectActivity.this, NewExactMatchRemoteActivity.class);
                    } else {
                        intent = new Intent(BrandSelectActivity.this, AutoMatchRemoteActivity_.class);
                        if (machineType == 2) {
                            intent.putExtra("intent_params_add_ac_for_plug", addAcForPlug);
                            intent.putExtra("intent_params_add_ac_for_plug_only", getIntent().getBooleanExtra("intent_params_add_ac_for_plug_only", false));
                        }
                    }

                    // The timer flag, launch type, room number and scene id are copied from the
                    // incoming intent. Missing values fall back to false or -1.
                    intent.putExtra("select_remote_for_timer", getIntent().getBooleanExtra("select_remote_for_timer", false));
                    intent.putExtra("intent_params_add_remote_for_standard", addRemoteForStandard);
                    intent.putExtra("intent_bundle_key_lounch_type", getIntent().getIntExtra("intent_bundle_key_lounch_type", -1));
                    intent.putExtra("intent_params_machine_type", machineType);
                    intent.putExtra("com.ixtetro.icontrol.bundle_data_room_number", getIntent().getIntExtra("com.ixtetro.icontrol.bundle_data_room_number", -1));
                    Logger.d("BaseActivity", "listview_brand_select............onItemClick........selected_machinetype = " + machineType);
                    int scene_id = getIntent().getIntExtra("intent_params_scene_id", -1);
                    Logger.w("BaseActivity", "listview_brand_select..........onItemClick.............要添加到的场景id = " + scene_id);
                    intent.putExtra("intent_params_scene_id", scene_id);

                    // Nothing starts if the adapter returned no brand for the row. A brand with id
                    // -1 also carries every brand id from the adapter.
                    if (brandListView.getAdapter() != null && brand != null) {
                        intent.putExtra("intent_params_brand_json", JSON.toJSONString(brand));
                        if (brand.getId() == -1L) {
                            intent.putExtra("intent_params_other_brand_numbers", adapter.getBrandIds());
                        }
                        Logger.i("BaseActivity", "brand_select....brand = " + brand);
                        startActivity(intent);
                    }
                }
            }
        });
        // Built last, after brandListView exists, because the letter listeners read the list's
        // adapter.
        initLetterBar();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_brand_select);
        StatusBarHelper.apply(this);
        // Static reference to the newest instance; onDestroy below does not clear it.
        instance = this;

        machineType = getIntent().getIntExtra("intent_params_machine_type", 1);
        addAcForPlug = getIntent().getBooleanExtra("intent_params_add_ac_for_plug", false);
        // Registered in the application's activity list only for the timer flow or the AC-for-plug
        // flow.
        if (getIntent().getBooleanExtra("select_remote_for_timer", false) || addAcForPlug) {
            IControlApplication.activityList.add(this);
        }
        addRemoteForStandard = getIntent().getBooleanExtra("intent_params_add_remote_for_standard", false);
        // A missing request extra defaults to 0, which means browse mode.
        mRequest = getIntent().getIntExtra("intent_params_key_brand_request", 0);
        Logger.e("BaseActivity", "onCreate.....................................mRequest = " + mRequest);

        // Runs after machineType and mRequest are read, because the title and the DIY button's
        // visibility depend on them.
        initViews();
        Logger.d("BaseActivity", "onCreate...................selected_machinetype = " + machineType);

        // Runs after initViews so that brandListView, mHandler and stbMode are already set.
        displayBrands();

        SpeechUtil.speak(getString(R.string.voice_tip_brand), null);

        TrackingEvents.trackSelectBrandPage();
    }

    public static BrandSelectActivity instance;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the brand prompt spoken in onCreate in case it is still playing.
        SpeechUtil.stopSpeaking();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
