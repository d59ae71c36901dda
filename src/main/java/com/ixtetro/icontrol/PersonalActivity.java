/*
 * Shows a personal-center screen built from a header, a menu grid and shortcut buttons. onCreate
 * binds the views, schedules feedback SDK setup for Chinese locales and attaches an empty grid
 * adapter. Each onResume refills the grid from MenuBuilder and rebuilds the header through
 * initViews. A grid tap goes to onItemClicked, which uses requiresLogin to pick
 * dispatchFreeMenuAction, dispatchLoginMenuAction, or a login dialog whose success callback runs
 * the login action. Login state is read from the VariableManager singleton at each use.
 * personalMenuAdapter is shared by resume, the login callback and the background task-enable sync.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.elnotra.ThrottledClickListener;
import com.elnotra.app.IControlApplication;
import com.elnotra.entity.AppEdition;
import com.elnotra.task.TaskMainActivity;
import com.elnotra.task.TaskManager;
import com.elnotra.util.TrackingEvents;
import com.elnotra.util.VariableManager;
import com.elnotra.util.WebLauncher;
import com.elnotra.view.AlertDialogHelper;
import com.elnotra.view.fragment.PersonalAdFragment;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.callback.AuthDataCallback;
import com.ixtetro.callback.BoolResultCallback;
import com.ixtetro.client.TaskHttpApi;
import com.ixtetro.model.Advertisement;
import com.ixtetro.freegoods.view.FreeGoodsActivity;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.mall.main.MallShopMainActivity;
import com.ixtetro.mall.view.MallBrowserActivity;
import com.ixtetro.remote.entity.User;
import com.ixtetro.seckill.data.MenuBuilder;
import com.ixtetro.seckill.menu.PersonalMenuItem;
import com.ixtetro.seckill.personal.PersonalMenuAdapter;
import com.ixtetro.seckill.personal.PersonalMenuListener;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;
import com.ixtetro.zoreorder.product.ProductInfo;

import java.util.ArrayList;
import java.util.List;

import me.grantland.widget.AutofitTextView;

/**
 * 个人信息/设置界面
 */
public class PersonalActivity extends IControlBaseActivity implements PersonalMenuListener {

	/**
	 * Page that openVipPage loads in MallBrowserActivity through the intent_param_url extra; both
	 * menu dispatchers reach it for VIP.
	 */
	private final static String URL_VIP = "http://h5.store.example/h5/mall/vip.html";
	/**
	 * Read from the intent_params_from_guid extra in onCreate, defaulting to false; onBackPressed
	 * checks it to decide whether to open BaseRemoteActivity on the way out.
	 */
	private boolean fromGuide=false;

	@Override
	public void onItemClicked(PersonalMenuItem menuItem) {
		// Logged in here means isLogin, a non-null current user and a non-null token together; if
		// any one is missing the login dialog is shown instead.
		if (requiresLogin(menuItem)) {// 需要登陆
			if (VariableManager.getInstance().isLogin()
					&& VariableManager.getInstance().getCurrentUser() != null
					&& VariableManager.getInstance().getCurrentUser().getToken() != null) {
				dispatchLoginMenuAction(menuItem);
			} else {
				// In the callback, result code 0 with a non-null user is success: the action runs
				// and the menu reloads, both posted through runOnUiThread. Code 2002 shows the
				// incorrect-input toast. Any other code, or 0 with a null user, shows the generic
				// failure toast.
				AlertDialogHelper alertDialog = new AlertDialogHelper(this, new AuthDataCallback() {
					@Override
					public void onAuthData(int resultCode, User userData) {
						if (resultCode == 0 && userData != null) {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									dispatchLoginMenuAction(menuItem);
									// Reloads the grid from MenuBuilder so it reflects the state
									// after the successful login.
									if (personalMenuAdapter != null)
										personalMenuAdapter.replaceItems(MenuBuilder.INSTANCE.getMenuItems());
								}
							});
						} else if (resultCode == 2002)
							Toast.makeText(PersonalActivity.this, R.string.TiQiaLoginActivity_notice_login_input_incorrect, Toast.LENGTH_SHORT).show();
						else
							Toast.makeText(PersonalActivity.this, R.string.TiQiaLoginActivity_notice_login_failure, Toast.LENGTH_SHORT).show();
					}
				});
				alertDialog.setTitle(R.string.layout_mote_account_not_login);
				alertDialog.show();
			}
		} else {
			dispatchFreeMenuAction(menuItem);
		}
	}

	/**
	 * Eight IDs open without login: DEVICES, HELP, COOPERATION, CHARITY, FREE_GOODS, VIP, INVITE
	 * and MALL. ORDER needs login only when there is no free-order info or that info does not
	 * support free orders. For example, with free support ORDER skips the dialog and goes to
	 * dispatchFreeMenuAction. Every other ID requires login.
	 */
	private boolean requiresLogin(PersonalMenuItem menuItem) {
		if (menuItem.getMenuID() == PersonalMenuItem.DEVICES
				|| menuItem.getMenuID() == PersonalMenuItem.HELP
				|| menuItem.getMenuID() == PersonalMenuItem.COOPERATION
				|| menuItem.getMenuID() == PersonalMenuItem.CHARITY
				|| menuItem.getMenuID() == PersonalMenuItem.FREE_GOODS
				|| menuItem.getMenuID() == PersonalMenuItem.VIP
				|| menuItem.getMenuID() == PersonalMenuItem.INVITE
				|| (menuItem.getMenuID() == PersonalMenuItem.MALL)
		) {
			return false;
		} else if (menuItem.getMenuID() == PersonalMenuItem.ORDER) { // 订单查询: 免费商品可以直接进
			ProductInfo pi = VariableManager.getInstance().getFreeOrderInfo();
			return pi == null || !pi.isFreeSupport();
		}

		// Other common cases
		return true;
	}

	/**
	 * Runs only after onItemClicked has confirmed the user, token included, either directly or
	 * after a successful dialog login. IDs without a case fall to default and do nothing.
	 */
	private void dispatchLoginMenuAction(PersonalMenuItem menuItem) {
		int menuID = menuItem.getMenuID();
		switch (menuID) {
		case PersonalMenuItem.EXCHANGE: { // 任务墙
			openTaskMain();
			break;
		}
		case PersonalMenuItem.ASKREMOTE: {
			openWantRemote();
			break;
		}
		case PersonalMenuItem.ORDER: { // 订单查询
			openMyOrders();
			break;
		}
		case PersonalMenuItem.CONFIG: { // 遥控设置
			openSceneRemoteSetting();
			break;
		}
		case PersonalMenuItem.ELECTRICIAN: {
			// Preset message ID passed to openAdPage, the same lookup COOPERATION and CHARITY use
			// with their own IDs.
			openAdPage(10013);
			break;
		}
		case PersonalMenuItem.U_BI_EXCHANGE: {
			openMallTabWeb();
			break;
		}
		case PersonalMenuItem.VIP: { // VIP会员
			openVipPage();
			break;
		}
		case PersonalMenuItem.MALL: {
			openMallShopMain();
			break;
		}

		default: {
			break;
		}

		}
	}

	private void openVipPage() {
		Intent intent = new Intent(this, MallBrowserActivity.class);
		intent.putExtra("intent_param_url", URL_VIP);
		startActivity(intent);
	}

	private void openMallShopMain() {
		Intent intent = new Intent(this, MallShopMainActivity.class);
		startActivity(intent);
	}

	private void openIxtetroSmart() {
		Intent intent = new Intent(this, IxtetroSmartActivity.class);
		startActivity(intent);
	}

	private void openTaskMain() {
		Intent intent = new Intent(this, TaskMainActivity.class);
		// With FLAG_ACTIVITY_CLEAR_TOP, an existing TaskMainActivity in the task is brought
		// forward and the activities above it are closed, instead of a second copy being stacked.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	private void openWantRemote() {
		Intent intent = new Intent();
		intent.setClass(PersonalActivity.this, WantremoteActivity.class);
		startActivity(intent);
	}

	private void openMyOrders() {
		// Reached from both dispatchers. The tracking event fires only when the free-order info
		// supports free orders, which is the same case in which requiresLogin lets ORDER through
		// without login.
		ProductInfo pi = VariableManager.getInstance().getFreeOrderInfo();
		if (pi != null && pi.isFreeSupport()) {
			TrackingEvents.onEventZeroFreeOrderMyOrderFrom("个人中心：我的订单");
		}

		Intent intent = new Intent();
		intent.setClass(this, MyOrdersActivity.class);
		startActivity(intent);
	}

	private void openMallTabWeb() {
		// Opens BaseRemoteActivity on its discover tab; BaseRemoteActivity reads the extra
		// intent_param_tab_mall_web, set to 2.
		Intent intent = new Intent(PersonalActivity.this, BaseRemoteActivity.class);
		intent.putExtra("tab_index", BaseRemoteActivity.TAB_DISCOVER);
		intent.putExtra("intent_param_tab_mall_web", 2);
		startActivity(intent);
	}

	private void openFreeGoods() {
		Intent it = new Intent(PersonalActivity.this, FreeGoodsActivity.class);
		startActivity(it);
		TrackingEvents.trackTreasurePageEvent("个人中心点击“免费夺宝”");
	}

	/**
	 * 打开场景遥控设置界面
	 */
	private void openSceneRemoteSetting() {
		Intent it = new Intent(this, SceneRemoteSettingSyncActivity_.class);
		// Passes 101 under intent_params_key_where_from so the settings screen can tell which
		// screen opened it.
		it.putExtra("intent_params_key_where_from", 101);
		startActivity(it);
	}

	private void openHelp() {
		Intent it = new Intent(PersonalActivity.this, HelpActivity_.class);
		startActivity(it);
	}

	private void openAdPage(int offer_id) {
		// Looks up the preset Advertisement by ID. AdActivity receives its link as the URL and the
		// whole object serialized to JSON with fastjson.
		final Advertisement ad = VariableManager.getInstance().getPresetMessage(offer_id);
		Intent intent = new Intent(PersonalActivity.this, AdActivity.class);
		intent.putExtra("intent_param_url", ad.getAd_link());
		intent.putExtra("intent_param_ad_data", JSON.toJSONString(ad));
		startActivity(intent);
	}

	/**
	 * Handles the items that requiresLogin lets through without a login, plus ORDER when free
	 * orders are supported. INVITE only shows a coming-soon toast.
	 */
	private void dispatchFreeMenuAction(PersonalMenuItem menuItem) {
		switch (menuItem.getMenuID()) {
			case PersonalMenuItem.DEVICES: {
				openIxtetroSmart();
				break;
			}
			case PersonalMenuItem.ORDER: { // 订单查询
				openMyOrders();
				break;
			}
			case PersonalMenuItem.HELP: { // 帮助中心
				openHelp();
				break;
			}
			case PersonalMenuItem.COOPERATION: {
				openAdPage(10009);
				break;
			}
			case PersonalMenuItem.CHARITY: {
				openAdPage(10010);
				break;
			}
			case PersonalMenuItem.FREE_GOODS: {    	// 免费夺宝
				openFreeGoods();
				break;
			}
			case PersonalMenuItem.VIP: {    	// VIP礼包
				openVipPage();
				break;
			}
			case PersonalMenuItem.MALL: {
				openMallShopMain();
				break;
			}
			case PersonalMenuItem.U_BI_EXCHANGE: {
				openMallTabWeb();
				break;
			}
			case PersonalMenuItem.INVITE: {
				Toast.makeText(this, "敬请期待~", Toast.LENGTH_SHORT).show();
				break;
			}

			default: {
				break;
			}
		}
	}

	/**
	 * Created in onCreate with an empty list. It is refilled from MenuBuilder on each resume,
	 * after a dialog login, and when the background sync reports tasks as enabled.
	 */
	private PersonalMenuAdapter personalMenuAdapter;

	/**
	 * Taps on disabled items are ignored.
	 */
	@Override
	public void onItemDisabledClicked(PersonalMenuItem menuItem) {
	}

	@BindView(R.id.imgview_user_icon)
	ImageView mImgviewUserIcon;

	@BindView(R.id.layoutNotLogin)
	RelativeLayout mLayoutNotLogin;
	@BindView(R.id.layoutLogon)
	RelativeLayout layoutLogon;
	@BindView(R.id.layoutUser)
	RelativeLayout mLayoutUser;
	@BindView(R.id.textName)
	AutofitTextView mTextName;
	@BindView(R.id.textViewLogin)
	TextView mTextViewLogin;
	@BindView(R.id.rlayout_wallet)
	RelativeLayout rlayout_wallet;
	@BindView(R.id.rlayout_credit)
	RelativeLayout rlayout_credit;
	@BindView(R.id.rlayout_free_mall)
	RelativeLayout rlayout_free_mall;
	@BindView(R.id.rlayout_make_u)
	RelativeLayout rlayout_make_u;
	@BindView(R.id.frame_ad)
	FrameLayout frameAd;
	@BindView(R.id.layout_money_btns)
	View layout_money_btns;
	@BindView(R.id.rlayout_left_btn)
	RelativeLayout mRlayoutLeftBtn;
	@BindView(R.id.rlayout_right_btn)
	RelativeLayout mRlayoutRightBtn;
	@BindView(R.id.layoutThirdServiceTitle)
	LinearLayout mLayoutThirdServiceTitle;
	@BindView(R.id.txtview_right)
	TextView mTxtviewRight;

	/**
	 * Called from onResume, so the header, visibility and click listeners are set again on every
	 * resume to match the current login state and locale.
	 */
	@Override
	protected void initViews() {
		// Unlike onItemClicked, the header counts a user as logged in without checking the token.
		if (VariableManager.getInstance().isLogin() && VariableManager.getInstance().getCurrentUser() != null) {
			mImgviewUserIcon.setImageResource(R.drawable.weighing_icon_portrait_31);
			mLayoutNotLogin.setVisibility(View.GONE);
			layoutLogon.setVisibility(View.VISIBLE);
			mTextName.setText(VariableManager.getInstance().getCurrentUser().getName());
			mTextName.getPaint().setFakeBoldText(true);
			mTextViewLogin.getPaint().setFakeBoldText(true);
			mTxtviewRight.getPaint().setFakeBoldText(true);

			// Logged-in users tapping the header open their profile. Otherwise the same header
			// opens the login screen.
			mLayoutUser.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(PersonalActivity.this, UserInfoActivity.class);
					startActivity(intent);
				}
			});
		} else {
			mImgviewUserIcon.setImageResource(R.drawable.weighing_icon_portrait_31_2);
			mLayoutNotLogin.setVisibility(View.VISIBLE);
			layoutLogon.setVisibility(View.GONE);
			mLayoutUser.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(PersonalActivity.this, TiQiaLoginActivity_.class);
					startActivity(intent);
				}
			});
		}

		mRlayoutLeftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The back button goes through onBackPressed, so the fromGuide redirect applies to
				// it too.
				onBackPressed();
			}
		});

		// The ad fragment and its section title are shown only for the simplified-Chinese system
		// language with the IXTETRO app owner. commitAllowingStateLoss lets the replace proceed
		// even after state has been saved, at the cost that the change may be lost on restore.
		if (Language.getSystemDefault() == Language.SIMPLIFIED_CHINESE &&
				AppEdition.IXTETRO == IControlApplication.appOwner) {
			frameAd.setVisibility(View.VISIBLE);
			mLayoutThirdServiceTitle.setVisibility(View.VISIBLE);
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.frame_ad, PersonalAdFragment.newInstance()).commitAllowingStateLoss();
		} else {
			frameAd.setVisibility(View.GONE);
			mLayoutThirdServiceTitle.setVisibility(View.GONE);
			// The money buttons are hidden only outside the simplified-Chinese IXTETRO build.
			// Inside it they keep whatever visibility the layout gives them.
			layout_money_btns.setVisibility(View.GONE);
		}

		// The server sync is attempted only for the simplified-Chinese IXTETRO build and only while
		// tasks are off. Once enabled, later resumes skip it.
		if (!TaskManager.getInstance().isTaskEnabled()) {
			if (Language.getSystemDefault() == Language.SIMPLIFIED_CHINESE &&
					AppEdition.IXTETRO == IControlApplication.appOwner) {
				syncWithServer();
			}
		}

		mRlayoutRightBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(PersonalActivity.this, MoreActivity.class);
				startActivity(intent);
			}
		});

		// Wallet and credit open fixed pages in the in-app browser through WebLauncher.
		rlayout_wallet.setOnClickListener(new ThrottledClickListener() {
			@Override
			public void doClick(View v) {
				WebLauncher.openInAppBrowser("http://h5.store.example/h5/mall/mywallet.html");
			}
		});
		rlayout_credit.setOnClickListener(new ThrottledClickListener() {
			@Override
			public void doClick(View v) {
				WebLauncher.openInAppBrowser("http://h5.store.example/h5/soft_bp/ad_pos_free.html");
			}
		});
		rlayout_free_mall.setOnClickListener(new ThrottledClickListener() {
			@Override
			public void doClick(View v) {
				// Same discover-tab target as openMallTabWeb, but carrying the coupon-tab extra
				// instead of the mall-web one.
				Intent it = new Intent(PersonalActivity.this, BaseRemoteActivity.class);
				it.putExtra("tab_index", BaseRemoteActivity.TAB_DISCOVER);
				it.putExtra("intent_param_coupon_tab_web", 2);
				startActivity(it);
			}
		});
		rlayout_make_u.setOnClickListener(new ThrottledClickListener() {
			@Override
			public void doClick(View v) {
				Intent it = new Intent(PersonalActivity.this, MallShopMainActivity.class);
				it.putExtra("intent_param_tab_mall_web", 2);
				startActivity(it);
			}
		});
	}

	/**
	 * Asks the server for the task-enable flag on a new thread and stores it in TaskManager only
	 * when the result code is 0. Only a true flag triggers a menu reload on the UI thread, and
	 * isDestroyed skips that reload if the activity closed before the reply arrived. A false flag
	 * or a nonzero code leaves the menu unchanged.
	 */
	private void syncWithServer() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				TaskHttpApi taskHttpApi = new TaskHttpApi(IControlApplication.getAppContext());
				taskHttpApi.getEnable(new BoolResultCallback() {
					@Override
					public void onBoolResult(int resultCode, final boolean enable) {
						if (resultCode == 0) {
							TaskManager.getInstance().setTaskEnabled(enable);
							if (enable) {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										if (isDestroyed()) {
											return;
										}

										if (personalMenuAdapter != null)
											personalMenuAdapter.replaceItems(MenuBuilder.INSTANCE.getMenuItems());
									}
								});
							}
						}
					}
				});
			}
		}).start();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		List<WifiPlug> plugs = WifiPlugManager.getInstance().getPlugs();
		// The redirect needs all of these: opened from the guide, logged in with a user, and a
		// non-null plug list with at least one Wi-Fi plug. With zero plugs, the user simply
		// leaves.
		if (fromGuide && VariableManager.getInstance().isLogin()
				&& VariableManager.getInstance().getCurrentUser() != null && plugs != null && plugs.size() > 0) {
			Intent intent = new Intent(PersonalActivity.this, BaseRemoteActivity.class);
			startActivity(intent);
		}
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_personal_center);

		// Status-bar setup and ButterKnife binding run right after setContentView, because the
		// bound fields are used immediately below.
		StatusBarHelper.initStatusBar(this);
		ButterKnife.bind(this);

		mTxtviewRight.getPaint().setFakeBoldText(true);

		// Main-looper handler, used only to defer the feedback SDK setup.
		handler = new Handler(Looper.getMainLooper());

		language = Language.getSystemDefault();
		// The feedback SDK is set up only for simplified or traditional Chinese, 200 ms after
		// creation. It uses the manifest meta-data FEEDBACK_ID, read as an int and passed on as a
		// string, and FEEDBACK_APP_KEY.
		if ( (language == Language.SIMPLIFIED_CHINESE || language == Language.TRADITIONAL_CHINESE) ) {
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					try {
						ApplicationInfo info = IControlApplication.getAppContext().getPackageManager()
								.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
						FeedbackAPI.init(IControlApplication.getOrCreateInstance(),
								Integer.toString(info.metaData.getInt("FEEDBACK_ID")),
								info.metaData.getString("FEEDBACK_APP_KEY"));
					} catch (PackageManager.NameNotFoundException e) {
						// without the meta-data the feedback SDK stays uninitialised
					}
				}
			}, 200);
		}
		fromGuide = getIntent().getBooleanExtra("intent_params_from_guid", false);

		// Starts empty; onResume, which follows onCreate, fills it before the grid first appears.
		personalMenuAdapter = new PersonalMenuAdapter(new ArrayList<PersonalMenuItem>());
		personalMenuAdapter.setListener(this);
		gridMenu.setAdapter(personalMenuAdapter);
	}

	private Handler handler;
	private Language language;

	@BindView(R.id.grid_menu)
	GridView gridMenu;

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads the items on every resume so the grid matches the current state after returning
		// from login or other screens; initViews then refreshes the header.
		List<PersonalMenuItem> menuItems = MenuBuilder.INSTANCE.getMenuItems();
		personalMenuAdapter.replaceItems(menuItems);
		initViews();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
