/*
 * Builds the after-sales service page for the current remote: a rotating banner pager, brand
 * contact rows, a city-specific shopping entry, and an embedded WebView that shows a randomly
 * chosen mall page. Data comes from a background load in initData, which fills bannerItems and
 * bigDataBanner and announces each with an EventBus event. onEventMainThread then feeds the pager
 * and decides WebView visibility. The mall page is requested at most once per view, by whichever
 * of onEventMainThread, onResume or setUserVisibleHint first finds a mall link ready, guarded by
 * bigDataLoaded. EventBus registration spans onAttach to onDetach, so events can arrive after the
 * view is torn down.
 */
package com.ixtetro.icontrol;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.app.RouteTableManager;
import com.elnotra.util.AppUtils;
import com.elnotra.util.BrowserWebViewClient;
import com.elnotra.util.ImageLoader;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.RemoteUtils;
import com.elnotra.util.ScreenUtil;
import com.elnotra.util.TaskExecutor;
import com.elnotra.util.TrackingEvents;
import com.elnotra.util.VariableManager;
import com.elnotra.view.AutoScaleTextView;
import com.elnotra.view.BannerAdapter;
import com.elnotra.widget.ScrollChangeListener;
import com.elnotra.widget.ObservableScrollView;
import com.elnotra.widget.WebViewInScrollView;
import com.igenhao.wlokky.R;
import com.shizhefei.view.indicator.BannerComponent;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.ixtetro.ads.model.BrandAd;
import com.ixtetro.callback.ServicePhoneClickSavedCallback;
import com.ixtetro.model.Advertisement;
import com.ixtetro.client.GeneralClient;
import com.ixtetro.icontrol.baseremote.BrandEntry;
import com.ixtetro.icontrol.baseremote.BrandIndex;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.location.LocationCache;
import com.ixtetro.mall.MallInterface;
import com.ixtetro.mall.OnMallActionListener;
import com.ixtetro.mall.model.LinkInfo;
import com.ixtetro.mall.view.CoolPlayWebBrowserActivity;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.task.data.ReceiptInfo;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * Acts as the WebView's error listener and as the mall bridge's action listener; tabChange has no
 * effect here.
 */
public class ServiceFragment extends Fragment implements WebErrorListener, OnMallActionListener {
	@Override
	public void tabChange(int position) {
		
	}
	
	private LinearLayout serviceContactLayout;
	
	/**
	 * Contact data for the current remote's brand. It is null when the index has no match, which
	 * hides the contact rows and makes the shopping-entry check in onResume pass.
	 */
	BrandEntry brandInfo;
	
	/**
	 * Must run after onCreateView has bound bigDataWebView and mainScrollView, since every step
	 * dereferences them.
	 */
	@SuppressLint("ClickableViewAccessibility") 
	private void setupWebView(){
		
		WebSettings settings = bigDataWebView.getSettings();
		
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		
		settings.setDatabaseEnabled(true); 
		// Geolocation permission data is kept in an app-private directory named database.
		String dir = getActivity().getApplicationContext().getDir("database",
		Context.MODE_PRIVATE).getPath(); 
		settings.setGeolocationDatabasePath(dir);
		
		settings.setGeolocationEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setLoadsImagesAutomatically(true);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		settings.setUseWideViewPort(true);
		// Mixed content mode exists only from Lollipop; compatibility mode lets an HTTPS page load
		// some HTTP resources.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
			settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		// The result is the platform's default agent followed by "; icontrol <versionName>", so
		// the default agent stays intact.
		settings.setUserAgentString(settings.getUserAgentString() + "; icontrol " + AppUtils.getSelfPackageInfo(IControlApplication.getAppContext()).versionName);
		
		bigDataWebView.setWebViewClient(new BrowserWebViewClient(this){
			
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// HTTP(S) links stay in the WebView when they point at a mall host, or for any
				// http link before the first page has fully loaded (pageLoaded false). Everything
				// else, including mail, tel and other schemes, goes to an external app.
				if (url.startsWith("http") && (isMallUrl(url) || !pageLoaded)) {
					view.loadUrl(url);
				} else {
					Intent i;
					// Any exception from startActivity, such as no app handling the scheme, is
					// swallowed, so the tap does nothing.
					try {
						i = new Intent();
						i.setAction(Intent.ACTION_VIEW);
						i.setData(Uri.parse(url));
						view.getContext().startActivity(i);
					} catch (Exception e) {

					}
				}
				// Returning true for every URL means the WebView never navigates on its own; the
				// in-view case is loaded explicitly above.
				return true;
			}
		});
		mainScrollView.setOnScrollListener(new ScrollChangeListener(){

			@Override
			public void onScrollChanged(View v, int x, int y, int oldX, int oldY) {
				// The block turns on once the outer scroll reaches the WebView's top edge.
				// Example: with the WebView top at 800, outer y 800 blocks and y 799 releases.
				if (y >= bigDataWebView.getTop()){
					bigDataWebView.setScrollDownBlocked(true);
				} else {
					bigDataWebView.setScrollDownBlocked(false);
				}
			}
			
		});
		bigDataWebView.setScrollListener(new ScrollChangeListener(){

			@Override
			public void onScrollChanged(View v, int x, int y, int oldX, int oldY) {
				// Intercepting is disabled while the page itself is scrolled past 1px, and
				// re-enabled at y 0 or 1.
				if (y > 1) {
					bigDataWebView.setInterceptEnabled(false);
				} else {
					bigDataWebView.setInterceptEnabled(true);
				}
			}
			
		});
		
		bigDataWebView.setDownloadListener(new DownloadListener() {

			@Override
			public void onDownloadStart(String url, String userAgent,
					String contentDisposition, String mimetype, long contentLength) {
				// Only absolute http or https download URLs are handed to an external viewer; null
				// URLs and other schemes are ignored.
				if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))){
					return;
				}
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				startActivity(intent);
			}
		});

		bigDataWebView.setWebChromeClient(webChromeClient);
		// The bridge is exposed to page scripts under the name MallInterface. Its callbacks come
		// back to this fragment through OnMallActionListener, such as onTaskClick.
		mallInterface = new MallInterface(getActivity(), this, bigDataWebView);
		bigDataWebView.addJavascriptInterface(mallInterface, "MallInterface");
	}
	

    public static ServiceFragment newInstance() {
        return new ServiceFragment();
    }

	/**
	 * Returns true only when the host's second-to-last dot label equals the fixed mall name,
	 * ignoring case. Example: host Shop.Name.com lowercases and splits to [shop, name, com], and
	 * name is checked. A null URL, a missing host or a single-label host returns false. A suffix
	 * like name.co.uk fails because the second-to-last label is co.
	 */
	private static boolean isMallUrl(String url) {
		if (url == null) {
			return false;
		}
		String host = Uri.parse(url).getHost();
		if (host == null) {
			return false;
		}
		String[] labels = host.toLowerCase().split("\\.");
		return labels.length >= 2 && labels[labels.length - 2].equals("izazamall");
	}
	
	ViewPager viewpager;
	FixedIndicatorView moretabIndicator;
	Remote remote;
    private Bitmap cachedBitmap;
	
	/**
	 * Drives the banner pager and its indicator, including the auto-play that setUserVisibleHint
	 * starts and stops.
	 */
	private BannerComponent indicatorController;
	
	LinearLayout exchangeAdLayout;
	
	/**
	 * Raw advertisements loaded on the background thread; bannerItems holds their converted form.
	 */
	List<Advertisement> bannerList;
	
	BannerAdapter tabAdapter;
	
	final void showLoadError(){
		
	}
	
	// the link is always opened with ACTION_VIEW, whatever action is passed
	final void openLink(String action, String link){
		try {
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
			
			startActivity(i);
        }catch(Exception e){
			
        }
	}
	
	
	/**
	 * Builds one BrandAd per advertisement, keeping order. Chinese locales (simplified or
	 * traditional) take the default image and link. Any other locale takes the English image and
	 * English link, falling back to the default link only when the English one is null or empty;
	 * the English image has no such fallback. An empty input gives an empty list, and a null input
	 * throws.
	 */
	final List<BrandAd> convertBanners(List<Advertisement> ixtetroMessages){
		List<BrandAd> bannerList = new ArrayList<BrandAd>();
		Language sysLan = Language.getSystemDefault();
		
		for(Advertisement msg : ixtetroMessages){
			BrandAd banner = new BrandAd();
			if (sysLan == Language.SIMPLIFIED_CHINESE || sysLan == Language.TRADITIONAL_CHINESE) {
				banner.setImg(msg.getImg_url());
				banner.setLink(msg.getLink());
			} else {
				banner.setImg(msg.getImg_url_en());
				banner.setLink(msg.getLink_en());
				if (msg.getLink_en() == null || msg.getLink_en().equals("")){
					banner.setLink(msg.getLink());
				}
			}
			
			bannerList.add(banner);
		}
		return bannerList;
	}
	
	/**
	 * Converted banners. Stays null until the background load finds at least one advertisement,
	 * and survives view recreation because it lives on the fragment.
	 */
	List<BrandAd> bannerItems;
	
	private ActivityWebChromeClient webChromeClient = new ActivityWebChromeClient(getActivity()){
		
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
			// At full progress the page counts as loaded, so from then on non-mall links leave the
			// WebView. The WebView is then resized to the screen height minus 102dp and the status
			// bar. Example: a 1920px screen at density 3 with a 72px status bar gives 1920 - 306 -
			// 72 = 1542px.
			if (newProgress == 100){
				pageLoaded = true;
				VariableManager.getInstance().setBigDataGuideShown();
				ViewGroup.LayoutParams params = view.getLayoutParams();
				params.height = ScreenUtil.screenHeight - ScreenUtil.dip2px(IControlApplication.getAppContext(), 102) - ScreenUtil.getStatusBarHeight(IControlApplication.getAppContext());
				view.setLayoutParams(params);
				view.setBackgroundColor(Color.TRANSPARENT);
			}
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
			// Any non-empty title containing "error" in any case, such as "Error 404", is treated
			// as a load failure.
			if (!TextUtils.isEmpty(title) && title.toLowerCase().contains("error")){
				showLoadError();	
			}
		}
	};

	LinearLayout mainLayout;
	
	/**
	 * Runs on a shared cached thread pool and writes bannerList, bannerItems and bigDataBanner
	 * from that thread, posting one event after each result. The handlers in onEventMainThread
	 * read those fields on the main thread. The banner event is sent even when no banners were
	 * found, so the handler can hide the ad area.
	 */
	private void initData(){
		TaskExecutor.getInstance().getCachedExecutor().execute(new Runnable() {
			
			@Override
			public void run() {
				bannerList = VariableManager.getInstance().getSortedIxtetroMessages(9);
				if (bannerList != null && bannerList.size() > 0) {
					bannerItems = convertBanners(bannerList);
				}
				// banners are ready
				Event event = new Event(32241);
				event.send();

				bigDataBanner = VariableManager.getInstance().getRandomIxtetroMessage(16);
				// big data banner is ready
				Event e = new Event(32244);
				e.send();
			}
		});
	}
	
	MallInterface mallInterface;

	/**
	 * Only types 2 and 3 yield the air-conditioner label; every other value, including unknown
	 * ones, yields the TV label.
	 */
	private String getMachineTypeName(int machineType) {

		Context mContext = IControlApplication.getAppContext();
		String machine = mContext.getString(R.string.MachineType_tv);

		if (machineType == 1) {
			machine = mContext.getString(R.string.MachineType_tv);
		} else if (machineType == 2) {
			machine = mContext.getString(R.string.MachineType_air_conditioner);
		} else if (machineType == 3) {
			machine = mContext.getString(R.string.MachineType_air_conditioner);
		} else if (machineType == 4) {
			machine = mContext.getString(R.string.MachineType_tv);
		} else if (machineType == 5) {
			machine = mContext.getString(R.string.MachineType_tv);
		} else if (machineType == 11) {
			machine = mContext.getString(R.string.MachineType_tv);
		} else if (machineType == 6) {
			machine = mContext.getString(R.string.MachineType_tv);
		} else if (machineType == 7) {
			machine = mContext.getString(R.string.MachineType_tv);
		} else if (machineType == 8) {
			machine = mContext.getString(R.string.MachineType_tv);
		} else if (machineType == 81) {
			machine = mContext.getString(R.string.MachineType_tv);
		} else if (machineType == 9) {
			machine = mContext.getString(R.string.MachineType_tv);
		} else if (machineType == 10) {
			machine = mContext.getString(R.string.MachineType_tv);
		} else if (machineType == -1 || machineType == 0) {
			machine = mContext.getString(R.string.MachineType_tv);
		} else if (machineType == 82) {
			machine = mContext.getString(R.string.MachineType_tv);
		} else if (machineType == 12){
			machine = mContext.getString(R.string.MachineType_tv);
		} else if (machineType == 13){
			machine = mContext.getString(R.string.MachineType_tv);
		} else {
			machine = mContext.getString(R.string.MachineType_tv);
		}
		return machine;
	}
    /**
     * Set when the WebView first reaches 100% progress and never reset, not even when the view is
     * recreated.
     */
    boolean pageLoaded = false;
    
    /**
     * Opens the receipt screen, passing the task as a JSON string only when it is non-null. It
     * always uses the receipt request code so onActivityResult can match the reply.
     */
    @Override
    public void onTaskClick(ReceiptInfo task, int requestCode) {
        Intent intent = new Intent(getContext(), ReceiptInformationActivity.class);
        if (task != null) {
            intent.putExtra(ReceiptInformationActivity.INTENT_PARAM_RECEIPT, JSON.toJSONString(task));
        }
        startActivityForResult(intent, ReceiptInformationActivity.REQUEST_CODE_RECEIPT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A confirmed receipt calls the page's addressConfirmed JavaScript function in the mall
        // WebView.
        if (resultCode == Activity.RESULT_OK && requestCode == ReceiptInformationActivity.REQUEST_CODE_RECEIPT) {
            bigDataWebView.loadUrl("javascript:addressConfirmed()");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
		// Stays registered for the whole attachment, so events may arrive while no view exists;
		// onDetach unregisters.
		EventBus.getDefault().register(this);
	}
	
	ObservableScrollView mainScrollView;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_ir_service, container, false);
		viewpager = (ViewPager)ButterKnife.findById(view, R.id.viewpager);
		serviceContactLayout = (LinearLayout)ButterKnife.findById(view, R.id.serviceContactLayout);
		moretabIndicator = (FixedIndicatorView)ButterKnife.findById(view, R.id.moretab_indicator);
		bigDataLayout = ButterKnife.findById(view, R.id.layoutBitData);
		bigDataWebView = (WebViewInScrollView)ButterKnife.findById(view, R.id.bigDataWebview);
		bigDataTitle = (AutoScaleTextView)ButterKnife.findById(view, R.id.bigDataTitle);
		divider1 = ButterKnife.findById(view, R.id.divider1);
		divider2 = ButterKnife.findById(view, R.id.divider2);
		
		ImageView imgIcon = (ImageView)view.findViewById(R.id.imgIcon);
		RelativeLayout phoneLayout = (RelativeLayout)view.findViewById(R.id.rlayout_phone);
		RelativeLayout serviceLayout = (RelativeLayout)view.findViewById(R.id.rlayout_service);
		RelativeLayout webLayout = (RelativeLayout)view.findViewById(R.id.rlayout_web);
		exchangeAdLayout = (LinearLayout)view.findViewById(R.id.layout_exchange_ad);
		
		mainLayout = (LinearLayout)ButterKnife.findById(view, R.id.llayout_main);
		
		mainScrollView = (ObservableScrollView)ButterKnife.findById(view, R.id.mainScrollView);
		
		// Requires a current remote with a brand, because remote.getBrand() is dereferenced below
		// without a null check.
		remote = RemoteStateManager.getInstance().getCurrentRemote();
		brandInfo = BrandIndex.INSTANCE.findBrand(remote);
		
		// The adapter starts empty and receives banners either right away or when the banner event
		// arrives.
		tabAdapter = new BannerAdapter(getContext(), new ArrayList<BrandAd>(), remote.getBrand().getBrand_cn());
		
		moretabIndicator.setScrollBar(new ColorBar(IControlApplication.getOrCreateInstance(), 0, 0, ScrollBar.Gravity.CENTENT_BACKGROUND));
		viewpager.setOffscreenPageLimit(2);
		indicatorController = new BannerComponent(moretabIndicator, viewpager, false);
		indicatorController.setAdapter(tabAdapter);
		// Pages advance every 4000 ms once setUserVisibleHint starts auto-play.
		indicatorController.setAutoPlayTime(4000L);
		
		// Hidden by default and shown only when there are at least two banners to page between.
		moretabIndicator.setVisibility(View.GONE);
		
		// A recreated view reuses the banners its fragment already holds. Otherwise it loads
		// again, including after an earlier load that found no banners.
		if (bannerItems == null) {
			initData();
		} else {
			tabAdapter.setBanners(bannerItems);
			if (bannerItems.size() < 2) {
				moretabIndicator.setVisibility(View.GONE);
			} else {
				moretabIndicator.setVisibility(View.VISIBLE);
			}
		}
		
		if (brandInfo != null){
			// Brand logos are bundled assets named by brand number.
			ImageLoader.getInstance(getActivity()).displayImage(imgIcon, "assets://brand/brandlogo/" + brandInfo.getBrand_number() + ".jpg");
			webLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					openLink(Intent.ACTION_VIEW, brandInfo.getWebsite());
				}
			});

			serviceLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					openLink(android.content.Intent.ACTION_SENDTO, "mailto:" + brandInfo.getEmail());
				}
			});
			
			phoneLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					openLink(Intent.ACTION_DIAL, "tel:" + brandInfo.getPhone_number());
					// The call is reported at most once per 24 hours for each brand, remote type
					// and model: 24*60*60*1000 = 86,400,000 ms. Example: a tap 90,000,000 ms after
					// the last saved one reports again. The local timestamp is saved only when the
					// callback fires, whatever its resultType.
					long lastClickTime = VariableManager.getInstance().getPhoneCalledTime(brandInfo.getBrand_name(), remote.getType(), remote.getModel());
					
					if (System.currentTimeMillis() - lastClickTime > 24 * 60 * 60 * 1000){
						GeneralClient client = new GeneralClient(IControlApplication.getAppContext());
						client.saveServicePhoneClicked(brandInfo.getBrand_name(), remote.getType(), remote.getModel(), new ServicePhoneClickSavedCallback() {

							@Override
							public void onServicePhoneClickSaved(int resultType) {
								VariableManager.getInstance().savePhoneCalled(brandInfo.getBrand_name(), remote.getType(), remote.getModel());
							}
						});
					}
				}
			});
		} else {
			// Without brand data, the contact block and its divider are hidden and no click
			// handlers are attached.
			serviceContactLayout.setVisibility(View.GONE);
			divider1.setVisibility(View.GONE);
		}
		
		setupWebView();

		TrackingEvents.trackEventWithValue("家电售后", "页面事件", "服务页浏览");
		
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Recycling frees the pixel memory, and nulling the field prevents a second recycle.
		if (cachedBitmap != null && !cachedBitmap.isRecycled()){
			cachedBitmap.recycle();
			cachedBitmap = null;
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The WebView is destroyed with the view and bigDataLoaded is reset, so a recreated view
		// loads the mall page again. The big data event handler and setUserVisibleHint check for
		// the null reference.
		bigDataWebView.destroy();
		bigDataWebView = null;
		bigDataLoaded = false;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		EventBus.getDefault().unregister(this);
	}
	
	WebViewInScrollView bigDataWebView;
	private View bigDataLayout;
	private AutoScaleTextView bigDataTitle;
	

	View divider1;
	View divider2;
	
	/**
	 * EventBus calls this on the main thread for each Event. Only the two ids posted by initData
	 * are handled, and others are ignored.
	 */
	public void onEventMainThread(Event event) {
		switch (event.getId()) {
		
				// banners are ready
				case 32241:
					// The exchange-ad area shows only for simplified Chinese with at least one
					// banner. One banner hides the indicator and two or more show it. Example: 3
					// banners show both the area and the indicator.
					if (Language.getSystemDefault() == Language.SIMPLIFIED_CHINESE) {
						exchangeAdLayout.setVisibility(View.VISIBLE);
					} else {
						exchangeAdLayout.setVisibility(View.GONE);
					}
					if (bannerItems != null && bannerItems.size() > 0 ) {
						if (bannerItems.size() < 2) {
							moretabIndicator.setVisibility(View.GONE);
						} else {
							moretabIndicator.setVisibility(View.VISIBLE);
						}
						tabAdapter.setBanners(bannerItems);
					} else {
						exchangeAdLayout.setVisibility(View.GONE);
					}
					break;
				// big data banner is ready
				case 32244:
					if (bigDataWebView == null) {
						break;
					}
					// Visibility and loading are decided separately: the WebView shows only for
					// simplified Chinese, but a mall link is loaded whatever the locale. A
					// non-mall link is never loaded and leaves bigDataLoaded false.
					if (Language.getSystemDefault() == Language.SIMPLIFIED_CHINESE && bigDataBanner != null) {
						bigDataWebView.setVisibility(View.VISIBLE);
					} else {
						bigDataWebView.setVisibility(View.GONE);
					}
					
					if (!bigDataLoaded && bigDataBanner != null) {
						if (isMallUrl(bigDataBanner.getLink())) {
							bigDataWebView.loadUrl(bigDataBanner.getLink());
							bigDataLoaded = true;
						}
					}
					break;
		}
	}

	@Override
	public void onPause() {

		super.onPause();
		bigDataWebView.onPause();
	}
	
	Advertisement bigDataBanner;
	
	@Override
	public void onReceivedError() {
		showLoadError();		
	}

	@Override
	public void onResume() {
		bigDataWebView.onResume();
		super.onResume();
		// The shopping entry shows only for simplified Chinese, and only when route 2 is a type-1
		// route with a non-empty link or when no brand data was found.
		bigDataEntry = RouteTableManager.getInstance().getRouteById(2);
		if ((bigDataEntry != null 
					&& bigDataEntry.getType() == 1 
					&& bigDataEntry.getLink() != null 
					&& bigDataEntry.getLink().length() > 0) 
				|| brandInfo == null) {
			if (Language.getSystemDefault() == Language.SIMPLIFIED_CHINESE){
				bigDataLayout.setVisibility(View.VISIBLE);

				String cityName = "";
				// Uses the cached city with a fixed suffix character removed, or the near_by
				// string when no location is cached.
				if (LocationCache.getInstance(IControlApplication.getAppContext()).getCachedLocation() != null) {
					cityName = LocationCache.getInstance(IControlApplication.getAppContext()).getCachedLocation().getCity().replace("市", "");
				} else {
					cityName = getString(R.string.near_by);
				}
				
				bigDataTitle.setText(getString(R.string.fav_buy_machine, cityName, RemoteUtils.getRemoteTypeName(remote)));
	
				SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(getString(R.string.fav_buy_machine, cityName, getMachineTypeName(remote.getType())));
				// Colors characters 0 through cityName.length(), so a 4-character city colors the
				// first 5 characters. SPAN_EXCLUSIVE_INCLUSIVE gives text inserted at the span's
				// end the color too.
				spannableBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_1a6cc7)), 0, 1 + cityName.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
				
				bigDataTitle.setText(spannableBuilder);
				
				bigDataLayout.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getContext(), CoolPlayWebBrowserActivity.class);
						// Uses the route's link when present. With no route, which is reachable
						// when brandInfo is null, a fixed home link is opened.
						intent.putExtra("intent_param_url", bigDataEntry != null ? bigDataEntry.getLink() : "http://h5.mall.example/h5/home_big_data/index.html");
						
						startActivity(intent);
					}
				});
			} else {
				bigDataLayout.setVisibility(View.GONE);
				divider2.setVisibility(View.GONE);
			}
			
		} else {
			bigDataLayout.setVisibility(View.GONE);
			divider2.setVisibility(View.GONE);
		}
		
		// Loads the mall page here when the banner arrived before the view resumed and this
		// fragment is the visible page.
		if (!bigDataLoaded && this.getUserVisibleHint() && bigDataBanner != null && isMallUrl(bigDataBanner.getLink())) {
			bigDataWebView.loadUrl(bigDataBanner.getLink());
			bigDataLoaded = true;
		}
	}
	
	LinkInfo bigDataEntry;
	
	/**
	 * True once the mall page has been requested for the current WebView; it keeps the three load
	 * points from loading it twice.
	 */
	private boolean bigDataLoaded = false;
	
	/**
	 * Can be called before onCreateView, so the controller and WebView are null-checked. Auto-play
	 * runs only while visible and with more than one page, and hiding always stops it.
	 */
	@Override
	public void setUserVisibleHint(boolean visible)
    {
        super.setUserVisibleHint(visible);

        if (visible){
        	if (indicatorController != null){
        		if (tabAdapter.getCount() > 1){
        			indicatorController.startAutoPlay();
        		}
        	}
        } else {
        	if (indicatorController != null){
        		indicatorController.stopAutoPlay();
        	}
        }
        
        if (!bigDataLoaded && visible && bigDataBanner != null && bigDataWebView != null && isMallUrl(bigDataBanner.getLink())) {
        	bigDataWebView.loadUrl(bigDataBanner.getLink());
        	bigDataLoaded = true;
        }
     }

	
}
