/*
 * Shows the result of a WiFi device search: a list of found devices when there are any, and
 * otherwise a help panel whose contents depend on the search type given to newInstance. onCreate
 * reads that type from the arguments. onCreateView inflates the layout, binds the views and click
 * handlers in initViews, and for plug searches starts an asynchronous lookup of a goods id.
 * Callers then pass results to setWifiDevices, which switches between showWifiList and
 * showHelpLayout and hands the list to WifiDeviceAdapter. The help panel's links and buttons open
 * a help page, the app's system settings, infrared brand selection, a product link, an ad page or
 * a goods detail page.
 */
package com.elnotra.view.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elnotra.ThrottledClickListener;
import com.elnotra.app.IControlApplication;
import com.elnotra.util.AppUtils;
import com.elnotra.util.CodeMapper;
import com.elnotra.util.TrackingEvents;
import com.elnotra.util.VariableManager;
import com.elnotra.widget.ListViewForScrollView;
import com.igenhao.wlokky.R;
import com.ixtetro.callback.IdListCallback;
import com.ixtetro.freegoods.manager.FreeGoodsManager;
import com.ixtetro.freegoods.view.FreeGoodsDetailActivity;
import com.ixtetro.icontrol.AdActivity;
import com.ixtetro.icontrol.BaseWebActivity;
import com.ixtetro.icontrol.BrandSelectActivity;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.model.Advertisement;
import com.ixtetro.wifi.WifiDeviceItem;

import java.util.List;

/**
 * @Desc: WiFi设备搜索结果列表
 */
public class SearchWifiFragment extends Fragment {

    /**
     * Shows the found devices; hidden whenever a help panel is shown.
     */
    ListViewForScrollView wifiList;

    /**
     * Created in initViews, so it stays null until onCreateView runs; setWifiDevices checks for
     * that.
     */
    WifiDeviceAdapter adapter;

    TextView helpButton;
    TextView xmHelpButton;
    /**
     * General help panel, shown only when the search type is SEARCH_TYPE_ALL and nothing was
     * found. Its null check tells showWifiList and showHelpLayout whether the views exist yet.
     */
    RelativeLayout helpBox;

    TextView dloadIrHelpButton;

    /**
     * Help panel for every search type other than SEARCH_TYPE_ALL; its buttons are toggled per
     * type in showHelpLayout.
     */
    RelativeLayout smartHelpBox;
    TextView smartHelpText;

    /**
     * Replaced in onCreate from the "wifi_type" argument. It selects the help panel, the visible
     * buttons and the urlType used by openShopAd and openAdPage.
     */
    private int wifiType = DeviceAddFragment.SEARCH_TYPE_ALL;

    Button showButton;
    Button buyButton;
    Button winButton;
    /**
     * 0 means no goods id is known. Set from the callback in loadDuobaoGoodsId. winButton
     * visibility is computed from it only when showHelpLayout runs, so an id that arrives later is
     * not reflected until the next call.
     */
    long goodsId = 0L;

    LinearLayout xmHelpLayout;

    /**
     * Runs only for SEARCH_TYPE_PLUG_ONLY. It requests ids for the code from
     * CodeMapper.getCodeById(3) and logs each callback's error code. It keeps the first id only
     * when errCode is 0 and the list is non-empty; on any other result goodsId keeps its previous
     * value.
     */
    private void loadDuobaoGoodsId(){
        if (wifiType == DeviceAddFragment.SEARCH_TYPE_PLUG_ONLY){
            FreeGoodsManager.getInstance().loadDuobaoGoodsIds(CodeMapper.getCodeById(3), new IdListCallback() {
                @Override
                public void onIds(int errCode, List<Long> ids) {
                    Logger.e("onGetDuobaoGoodsId", "errcoe : " + errCode);
                    if(errCode == 0 && ids != null && ids.size() >0){
                        goodsId = ids.get(0);
                    }
                }
            });
        }
    }

    /**
     * Maps the search type to a urlType: 10012 for SEARCH_TYPE_UBANG, 10003 for
     * SEARCH_TYPE_PLUG_ONLY, and 0 otherwise. It looks up the preset advertisement for that
     * urlType and passes both, with the application context, to AppUtils.openProductLink. The
     * advertisement may be null here.
     */
    final void openShopAd() {
        Advertisement advertisement = null;
        int urlType = 0;
        if (wifiType == DeviceAddFragment.SEARCH_TYPE_UBANG){
            urlType = 10012;
        }else if (wifiType == DeviceAddFragment.SEARCH_TYPE_PLUG_ONLY){
            urlType = 10003;
        }
        advertisement =  VariableManager.getInstance().getPresetMessage(urlType);
        AppUtils.openProductLink(IControlApplication.getAppContext(), urlType, advertisement);
    }

    // 小米设备显示额外的帮助入口
    private void updateXiaomiHelpVisibility() {
        // Lowercases the brand so that, for example, "Xiaomi" and "XIAOMI" both match. A null or
        // empty brand hides the layout. Any other brand leaves its visibility unchanged.
        String defManufacture = Build.BRAND;
        if (defManufacture == null || defManufacture.equals("") ){
            xmHelpLayout.setVisibility(View.GONE);
        }else if (defManufacture.toLowerCase().contains("xiaomi")){
            xmHelpLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses the same urlType mapping as openShopAd. When no preset advertisement exists for that
     * type it does nothing. Otherwise it opens AdActivity with the ad link, the whole ad as JSON,
     * a source label and the urlType.
     */
    final void openAdPage() {
        Advertisement advertisement = null;
        int urlType = 0;
        if (wifiType == DeviceAddFragment.SEARCH_TYPE_UBANG){
            urlType = 10012;
        }else if (wifiType == DeviceAddFragment.SEARCH_TYPE_PLUG_ONLY){
            urlType = 10003;
        }
        advertisement =  VariableManager.getInstance().getPresetMessage(urlType);

        if (advertisement != null){
            Intent intent_web_ad = new Intent(getActivity(), AdActivity.class);
            intent_web_ad.putExtra("intent_param_url", advertisement.getAd_link());
            intent_web_ad.putExtra("intent_param_ad_data", JSON.toJSONString(advertisement));
            intent_web_ad.putExtra("intent_param_from", "云途智能页面");
            intent_web_ad.putExtra("intent_url_type", urlType);
            startActivity(intent_web_ad);
        }
    }

    /**
     * Sends goodsId as a string, so "0" is sent when no id was loaded. showHelpLayout hides
     * winButton in that case.
     */
    final void openFreeGoodsDetail() {
        Intent intent_detail = new Intent(getContext(), FreeGoodsDetailActivity.class);
        intent_detail.putExtra("productNum", String.valueOf(goodsId));
        startActivity(intent_detail);
    }

    /**
     * Must run before showWifiList or showHelpLayout touch the views. It underlines the help links
     * and hides both help panels and smartHelpText until results arrive. It then wires the click
     * handlers and finally attaches a new adapter to the list.
     */
    private void initViews(View view) {
        wifiList = (ListViewForScrollView) view.findViewById(R.id.list_wifi_devices);
        helpButton = (TextView)view.findViewById(R.id.btn_help);
        helpButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        helpBox = (RelativeLayout)view.findViewById(R.id.layout_help_box);
        smartHelpBox = (RelativeLayout)view.findViewById(R.id.rlayout_help_smart);
        xmHelpButton = (TextView)view.findViewById(R.id.btn_help_xm);
        xmHelpButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        helpBox.setVisibility(View.GONE);
        smartHelpBox.setVisibility(View.GONE);

        smartHelpText = (TextView)view.findViewById(R.id.text_help_smart);

        smartHelpText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        smartHelpText.setVisibility(View.GONE);

        showButton = (Button)view.findViewById(R.id.btn_show);
        buyButton = (Button)view.findViewById(R.id.btn_buy);
        winButton = (Button)view.findViewById(R.id.btn_win);

        xmHelpLayout = (LinearLayout)view.findViewById(R.id.llayout_xm_help);

        // Throttled listener; opens a fixed help page in BaseWebActivity.
        helpButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void doClick(View v) {
                Intent intent = new Intent(getContext(), BaseWebActivity.class);
                VariableManager.getInstance();
                intent.putExtra("intent_param_url", "http://h5.mall.example/h5/ott_box_help/otthelp.html");
                startActivity(intent);
            }
        });

        // Leads to the system details page for this app; wrapped in the Xiaomi-only layout.
        xmHelpButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void doClick(View v) {
                openAppSettings();
            }
        });



        smartHelpText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Visible only for search types other than SEARCH_TYPE_OTT_ONLY and SEARCH_TYPE_UBANG.
        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打开购买连接
                openShopAd();
            }
        });

        showButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAdPage();
            }
        });

        // Visible only while a goods id is known.
        winButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打开商品详细页
                openFreeGoodsDetail();
            }
        });

        dloadIrHelpButton = (TextView)view.findViewById(R.id.btn_help_dload_ir);
        dloadIrHelpButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Tracks the tap, then opens BrandSelectActivity with machine type 11. It forwards the
        // launch type (default 0), scene id (default -1), match way (default 2), room number
        // (default -1) and timer flag (default false) from the hosting activity's intent.
        dloadIrHelpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackingEvents.trackBoxInfraredRemote("未扫描到盒子页面");
                Intent intent_brand_select = new Intent(getActivity(), BrandSelectActivity.class);
                int scene_id = getActivity().getIntent().getIntExtra("intent_params_scene_id", -1);
                int open_flag = getActivity().getIntent().getIntExtra("intent_bundle_key_lounch_type", 0);
                intent_brand_select.putExtra("intent_bundle_key_lounch_type", open_flag);
                intent_brand_select.putExtra("intent_params_scene_id", scene_id);
                intent_brand_select.putExtra("intent_params_machine_type", 11);
                intent_brand_select.putExtra("intent_params_match_way", getActivity().getIntent().getIntExtra("intent_params_match_way", 2));
                intent_brand_select.putExtra("com.ixtetro.icontrol.bundle_data_room_number", getActivity().getIntent().getIntExtra("com.ixtetro.icontrol.bundle_data_room_number", -1));
                intent_brand_select.putExtra("select_remote_for_timer", getActivity().getIntent().getBooleanExtra("select_remote_for_timer", false));
                startActivity(intent_brand_select);
            }
        });
        // The adapter keeps this fragment so it can reach the activity and start activities from
        // row clicks.
        adapter = new WifiDeviceAdapter(this);
        wifiList.setAdapter(adapter);
    }

    /**
     * Stores the type under "wifi_type" in the arguments, where onCreate reads it back. Because
     * Fragment arguments are restored, the type survives recreation by the framework.
     */
    public static SearchWifiFragment newInstance(int wifiType) {
        SearchWifiFragment fragment = new SearchWifiFragment();
        Bundle args = new Bundle();
        args.putInt("wifi_type", wifiType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Does nothing until the views exist, that is while helpBox is still null.
     */
    public void showWifiList() {
        if (helpBox != null){
            smartHelpBox.setVisibility(View.GONE);
            helpBox.setVisibility(View.GONE);
            wifiList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With no views yet this does nothing. SEARCH_TYPE_ALL shows the general panel.
     * SEARCH_TYPE_OTT_ONLY shows the smart panel with all three buttons hidden. SEARCH_TYPE_UBANG
     * shows showButton but hides buyButton. Any other type, such as SEARCH_TYPE_PLUG_ONLY, shows
     * both. For every type except SEARCH_TYPE_OTT_ONLY, winButton is visible only if goodsId is
     * nonzero.
     */
    public void showHelpLayout() {
        if (helpBox != null) {
            wifiList.setVisibility(View.GONE);
            if (wifiType == DeviceAddFragment.SEARCH_TYPE_ALL) {
                helpBox.setVisibility(View.VISIBLE);
                smartHelpBox.setVisibility(View.GONE);
            } else {
                helpBox.setVisibility(View.GONE);
                smartHelpBox.setVisibility(View.VISIBLE);

                updateXiaomiHelpVisibility();

                if (wifiType == DeviceAddFragment.SEARCH_TYPE_OTT_ONLY) {
                    showButton.setVisibility(View.GONE);
                    buyButton.setVisibility(View.GONE);
                    winButton.setVisibility(View.GONE);
                }else{
                    showButton.setVisibility(View.VISIBLE);
                    if (wifiType == DeviceAddFragment.SEARCH_TYPE_UBANG) {
                        buyButton.setVisibility(View.GONE);
                    } else {
                        buyButton.setVisibility(View.VISIBLE);
                    }

                    if (goodsId != 0){
                        winButton.setVisibility(View.VISIBLE);
                    }else{
                        winButton.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    //直接跳转到应用详情界面
    protected void openAppSettings() {
        // Opens the system application details page for this package. Any exception, for example
        // when no activity handles the intent, is caught and ignored.
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

            Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * A null or empty list shows the help layout. Otherwise the list is shown and its items are
     * copied into the adapter. If the view has not been created yet, the adapter is null and the
     * devices are dropped.
     */
    public void setWifiDevices(List<WifiDeviceItem> devices) {
        if (devices == null || devices.size() == 0) {
            showHelpLayout();
        }else{
            showWifiList();

            if (adapter != null) {
                adapter.setDevices(devices);
            }
        }
    }

    /**
     * Without arguments, or without the "wifi_type" key, the type stays SEARCH_TYPE_ALL.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            wifiType = getArguments().getInt("wifi_type", DeviceAddFragment.SEARCH_TYPE_ALL);
        }
    }

    /**
     * Inflates without a parent, binds views, then starts the goods id lookup. The lookup repeats
     * each time the view is recreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_wifi_devices, null);
        initViews(view);
        loadDuobaoGoodsId();
        return view;
    }
}
