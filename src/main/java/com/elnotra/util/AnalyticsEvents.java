/*
 * Reports app events to the MobclickAgent analytics library, with one static method per event,
 * each taking the Context to send it with. Most methods send a fixed event id and nothing else. A
 * few build a one-entry map whose key is a category label and whose value is always "1", so each
 * label is counted as its own attribute under a shared id. trackAddRemoteByType and
 * trackUseRemoteType map numeric remote types to the same labels, and trackAddRemoteByType and
 * trackAddRemoteType both feed the add_remote_type event. No state is kept between calls, so the
 * methods can be called in any order.
 */
package com.elnotra.util;

import android.content.Context;
import android.util.Log;

import com.elnotra.dev.DeviceType;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteCategoryBase;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsEvents {

	/**
	 * add_remote_type
	 * 主要包括TVSTB等按钮的点击和次数
	 * */
	public static void trackAddRemoteType(Context context,String REMOTE_TYPE){
		// The caller's string becomes the attribute key. For example, passing "TV" records {TV:
		// 1}, and a string that differs only in case or spelling is counted as a separate
		// attribute.
		Map<String, String> map = new HashMap<String, String>();
		map.put(REMOTE_TYPE, "1");
		MobclickAgent.onEvent(context,"add_remote_type",map);
	}

	/**
	 * use_ir_driver
	 * 记录使用的红外驱动的类型
	 * USB BT ZAZA Others
	 * */
	public static void trackIrDriverUse(Context context,DeviceType type){

		// Every switch branch, default included, overwrites this value. A null type makes the
		// switch throw NullPointerException before any event is sent.
		String str = "Others";

		switch (type) {
		case USB_IXTETRO:
			str = "USB";
			break;
		// All three ZAZA variants fall through to one label, so the report does not distinguish
		// them.
		case POWER_ZAZA:
		case SMART_ZAZA:
		case SUPER_ZAZA:
			str = "ZAZA";
			break;
		case BLUE_STD:
			str = "BT";
			break;
		// Every DeviceType constant not named above is counted as Others rather than under its own
		// name.
		default:
			str = "Others";
			break;
		}

		Map<String, String> map = new HashMap<String, String>();
		map.put(str, "1");
		MobclickAgent.onEvent(context,"use_ir_driver",map);
	}

	/**
	 * Classifies a Remote by its numeric type and reports it under add_remote_type, the same event
	 * id that trackAddRemoteType uses, so both methods add to one event's counts.
	 */
	public static void trackAddRemoteByType(Context context,Remote remote){

		int type = remote.getType();
		String str;
		// Two type values share the STB label: getType() of 0xa (10) or 5 gives STB, 1 gives TV, 2
		// gives Air_Conditioner, and anything else, such as 3, gives Others.
		if(type == 0xa || type ==5)/*STB类型*/ {
			str = "STB";
		}else if(type == 0x1 ) {/*TV类型*/
			str = "TV";
		} else if(type == 0x2){/*Air_Conditioner类型*/
			str = "Air_Conditioner";
		} else{
			str = "Others";
		}

		Map<String, String> map = new HashMap<String, String>();
		map.put(str, "1");
		MobclickAgent.onEvent(context, "add_remote_type",map);
	}

	/**
	 * use_remote_type
	 * 记录使用的万能遥控器的类型:TV STB
	 * */
	public static void trackUseRemoteType(Context context, RemoteCategoryBase remote){

		String str = "";
		Map<String, String> map = new HashMap<String, String>();
		if(remote.getCategory()==1) {

			str = "Wifi_box";

		}else if(remote.getCategory()==2) {

			str = "Wifi_plug";

		}else {
			// The cast assumes that any object with another category is a Remote. Any other
			// RemoteCategoryBase subclass that reaches this branch throws ClassCastException, and
			// no event is sent.
			Remote ixtetroRemote = (Remote)remote;
			int type = ixtetroRemote.getType();
			// Keep this table identical to the one in trackAddRemoteByType, or the two events will
			// label the same remote differently.
			if(type == 0xa || type ==5)/*STB类型*/ {
				str = "STB";
			}else if(type == 0x1 ) {/*TV类型*/
				str = "TV";
			} else if(type == 0x2){/*Air_Conditioner类型*/
				str = "Air_Conditioner";
			} else{
				str = "Others";
			}

		}

		// Each branch assigns str, so the empty initial value never reaches the map.
		map.put(str, "1");
		MobclickAgent.onEvent(context,"use_remote_type",map);
	}

	/**
	 * icontrol_remote_style_white_used
	 * 记录使用的遥控器样式
	 * white
	 * */
	public static void trackWhiteStyleUsed(Context context){
		MobclickAgent.onEvent(context," icontrol_remote_style_white_used");
	}



	/**
	 * no_ir_page_ads_click
	 * 记录无红外页面ads button广告的点击事件
	 * */
	public static void trackNoIrPageAdsClick(Context context){
		// This and several of the following ad trackers write a verbose log line before sending
		// the event; the log has no effect on what is reported.
		Log.v("123456", "无红外页面no_ir_page_ads_click");
		MobclickAgent.onEvent(context,"no_ir_page_ads_click");
	}

	/**
	 * no_ir_page_ads_show
	 * 记录无红外页面显示广告的次数
	 * */
	public static void trackNoIrPageAdsShow(Context context){
		Log.v("123456", "无红外页面no_ir_page_ads_show");
		MobclickAgent.onEvent(context,"no_ir_page_ads_show");
	}

    /**
	 * no_ir_page_english_ads_click
	 * 记录无红外页面英文版广告的点击事件
	 * */
    public static void trackNoIrPageEnglishAdsClick(Context context){
        Log.v("123456", "无红外页面no_ir_page_english_ads_click");
        MobclickAgent.onEvent(context,"no_ir_page_english_ads_click");
    }

    /**
	 * no_ir_page_english_ads_show
	 * 记录无红外页面英文版广告的的显示次数
	 * */
    public static void trackNoIrPageEnglishAdsShow(Context context){
        Log.v("123456", "无红外页面no_ir_page_english_ads_show");
        MobclickAgent.onEvent(context,"no_ir_page_english_ads_show");
    }


	/**
	 * remote_page_ads_show
	 * 记录仿真遥控器页面广告的显示次数
	 * */
	public static void trackRemotePageAdsShow(Context context){
		// Event ids are sent as the literal strings written here, so changing one reports under a
		// new id and separates its counts from the earlier data.
		MobclickAgent.onEvent(context,"remote_page_ads_show");
	}
	/**
	 * remote_page_ads_click
	 * 记录仿真遥控器页面广告的点击次数
	 * */
	public static void trackRemotePageAdsClick(Context context){
		MobclickAgent.onEvent(context,"remote_page_ads_click");
	}

	/**
	 * selet_machine_type_page_ads_click
	 * 选择电器类型页面广告点击次数
	 * */
	public static void trackSelectMachineTypeAdsClick(Context context){
		Log.v("123456", "选择电器页面selet_machine_type_page_ads_click");
		MobclickAgent.onEvent(context,"selet_machine_type_page_ads_click");
	}
	/**
	 * selet_machine_type_page_english_ads_click
	 * 选择电器类型页面英文版广告点击次数
	 * */
	public static void trackSelectMachineTypeEnglishAdsClick(Context context){
		Log.v("123456", "选择电器页面selet_machine_type_page_english_ads_click");
		MobclickAgent.onEvent(context,"selet_machine_type_page_english_ads_click");
	}

    /**
	 * no_ir_page_offline_chinese_ads_click
     *无红外页面离线中文广告点击数
     */
    public static void trackNoIrPageOfflineChineseAdsClick(Context context){
        Log.v("123456", "无红外页面no_ir_page_offline_chinese_ads_click");
        MobclickAgent.onEvent(context,"no_ir_page_offline_chinese_ads_click");
    }

    /**
	 * no_ir_page_offline_chinese_ads_show
     * 记录无红外页面离线中文广告的显示次数
     */
    public static void trackNoIrPageOfflineChineseAdsShow(Context context){
        Log.v("123456", "无红外页面no_ir_page_offline_chinese_ads_show");
        MobclickAgent.onEvent(context,"no_ir_page_offline_chinese_ads_show");
    }


    /**
	 * no_ir_page_offline_english_ads_click
     *无红外页面离线英文广告点击数
     */
    public static void trackNoIrPageOfflineEnglishAdsClick(Context context){
        Log.v("123456", "无红外页面no_ir_page_offline_english_ads_click");
        MobclickAgent.onEvent(context,"no_ir_page_offline_english_ads_click");
    }

	/**
	 * add widget
	 * */
	public static void trackAddWidget(Context context){
		// Widget add and delete are separate events, so the number of widgets in place can only be
		// worked out as the difference between their counts.
		MobclickAgent.onEvent(context,"add_widget");
	}

	/**
	 * delete widget
	 * */
	public static void trackDeleteWidget(Context context){
		MobclickAgent.onEvent(context,"delete_widget");
	}


	/**
	 * ad_show_wifi_machine_add
	 * */
	public static void trackAdShowWifiMachineAdd(Context context){
		MobclickAgent.onEvent(context,"ad_show_wifi_machine_add");
	}

	/**
	 * ad_show_yaoyao_add
	 * */
	public static void trackAdShowYaoyaoAdd(Context context){
		MobclickAgent.onEvent(context,"ad_show_yaoyao_add");
	}

	/**
	 * funnel_model_add_controller_search
	 * 进入搜索遥控器功能
	 * */
	public static void trackFunnelAddControllerSearch(Context context){
		// Each funnel_model_add_controller method records one step of adding a controller. Nothing
		// here enforces their order, so the funnel order depends entirely on where callers invoke
		// them.
		MobclickAgent.onEvent(context,"funnel_model_add_controller_search");
	}

	/**
	 * funnel_model_add_controller_download_remote_for_search
	 * 搜索遥控器时下载遥控器
	 * */
	public static void trackFunnelDownloadRemoteForSearch(Context context){
		MobclickAgent.onEvent(context,"funnel_model_add_controller_download_remote_for_search");
	}

	/**
	 * funnel_model_add_controller_select_appliance_type_page_for_exact_match
	 * 精确匹配－选择电器页面
	 * */
	public static void trackFunnelSelectApplianceForExactMatch(Context context){
		MobclickAgent.onEvent(context,"funnel_model_add_controller_select_appliance_type_page_for_exact_match");
	}

	/**
	 * funnel_model_add_controller_select_brand
	 * 精确匹配－选择品牌页面
	 * */
	public static void trackFunnelSelectBrand(Context context){
		MobclickAgent.onEvent(context,"funnel_model_add_controller_select_brand");
	}

	/**
	 * funnel_model_add_controller_exact_match
	 * 精确匹配－精确匹配页面
	 * */
	public static void trackFunnelExactMatch(Context context){
		MobclickAgent.onEvent(context,"funnel_model_add_controller_exact_match");
	}

	/**
	 * funnel_model_add_controller_download_remote_for_exact_match
	 * 精确匹配－下载遥控器
	 * */
	public static void trackFunnelDownloadRemoteForExactMatch(Context context){
		MobclickAgent.onEvent(context,"funnel_model_add_controller_download_remote_for_exact_match");
	}

	/**
	 * funnel_model_add_controller_select_appliance_type_page_for_auto_match
	 * 自动匹配－选择电器页面
	 * */
	public static void trackFunnelSelectApplianceForAutoMatch(Context context){
		MobclickAgent.onEvent(context,"funnel_model_add_controller_select_appliance_type_page_for_auto_match");
	}

	/**
	 * funnel_model_add_controller_auto_match
	 * 自动匹配－自动匹配页面
	 * */
	public static void trackFunnelAutoMatch(Context context){
		MobclickAgent.onEvent(context,"funnel_model_add_controller_auto_match");
	}

	/**
	 * funnel_model_add_controller_download_remote_for_auto_match
	 * 自动匹配－下载遥控器
	 * */
	public static void trackFunnelDownloadRemoteForAutoMatch(Context context){
		MobclickAgent.onEvent(context,"funnel_model_add_controller_download_remote_for_auto_match");
	}

	/**
	 * funnel_model_add_controller_diy_step_one
	 * 自定义－第一步
	 * */
	public static void trackFunnelDiyStepOne(Context context){
		// The DIY steps are separate ids, and trackFunnelDiyOk records completion whether or not
		// the step events were sent.
		MobclickAgent.onEvent(context,"funnel_model_add_controller_diy_step_one");
	}
	/**
	 * icontrol_upload_diyed_ctrs
	 * 上传diy做好的遥控器 record num
	 * */
	public static void trackUploadDiyedControllers(Context context){
		// The upload and download trackers record one occurrence per call; the number of records
		// involved is not passed along.
		MobclickAgent.onEvent(context,"icontrol_upload_diyed_ctrs");
	}
	/**
	 * icontrol_download_remote_diy_db
	 * 从服务器下载diy遥控器的次数 的记录的次数，record num
	 * */
	public static void trackDownloadRemoteDiyDb(Context context){
		MobclickAgent.onEvent(context,"icontrol_download_remote_diy_db");
	}
	/**
	 * icontrol_upload_tv_records
	 * 上传电视调台的习惯次数，record num
	 * */
	public static void trackUploadTvRecords(Context context){
		MobclickAgent.onEvent(context,"icontrol_upload_tv_records");
	}
	/**
	 * remote_widget_working
	 * */
	public static void trackRemoteWidgetWorking(Context context){
		MobclickAgent.onEvent(context,"remote_widget_working");
	}

	/**
	 * icontrol_remote_style_black_used
	 * 记录使用的遥控器样式
	 * black
	 * */
	public static void trackBlackStyleUsed(Context context){
		MobclickAgent.onEvent(context," icontrol_remote_style_black_used");
	}








	/**
	 * funnel_model_add_controller_diy_step_two
	 * 定义第二步
	 * */
	public static void trackFunnelDiyStepTwo(Context context){
		MobclickAgent.onEvent(context,"funnel_model_add_controller_diy_step_two");
	}



	/**
	 * funnel_model_add_controller_diy_step_four
	 * 定义第四步
	 * */
	public static void trackFunnelDiyStepFour(Context context){
		MobclickAgent.onEvent(context,"funnel_model_add_controller_diy_step_four");
	}

	/**
	 * funnel_model_add_controller_diy_ok
	 * 定义完成
	 * */
	public static void trackFunnelDiyOk(Context context){
		MobclickAgent.onEvent(context,"funnel_model_add_controller_diy_ok");
	}

	/**
	 * funnel_model_config_airplug_search_page
	 * 搜索wifi页面
	 * */
	public static void trackAirplugSearchPage(Context context){
		// The funnel_model_config_airplug methods mark plug setup screens, each as an independent
		// event with no ordering check.
		MobclickAgent.onEvent(context,"funnel_model_config_airplug_search_page");
	}

	/**
	 * funnel_model_config_airplug_airplug_searched
	 * 搜索wifi插座页面
	 * */
	public static void trackAirplugSearched(Context context){
		MobclickAgent.onEvent(context,"funnel_model_config_airplug_airplug_searched");
	}

	/**
	 * funnel_model_config_airplug_push_wifi
	 * 推送wifi页面
	 * */
	public static void trackAirplugPushWifi(Context context){
		MobclickAgent.onEvent(context,"funnel_model_config_airplug_push_wifi");
	}

	/**
	 * funnel_model_config_airplug_auth
	 * 认证页面
	 * */
	public static void trackAirplugAuth(Context context){
		MobclickAgent.onEvent(context,"funnel_model_config_airplug_auth");
	}

	/**
	 * funnel_model_config_airplug_ok
	 * 完成页面
	 * */
	public static void trackAirplugOk(Context context){
		MobclickAgent.onEvent(context,"funnel_model_config_airplug_ok");
	}

	/**
	 * ads_show_pop_window
	 * 弹窗广告展现统计
	 * */
	public static void trackShowPopWindowAd(Context context){
		// Pop-window show and click are separate events, so a click-through rate comes from
		// dividing their counts.
		MobclickAgent.onEvent(context,"ads_show_pop_window");
	}

	/**
	 * ads_click_pop_window
	 * 弹窗广告点击统计
	 * */
	public static void trackClickPopWindowAd(Context context){
		MobclickAgent.onEvent(context,"ads_click_pop_window");
	}

	/**
	 * No detail about the failure is passed; only the count of failed connections is recorded.
	 */
	public static void trackSocketConnectFailed(Context context){
		MobclickAgent.onEvent(context,"socket_connect_failed");
	}

	public static void trackUseIxtetroDevice(Context context,String ixtetro_device_type){
		// The device type string is the attribute key and "1" its value, under the
		// use_ixtetro_device event, in the same pattern as trackAddRemoteType.
		Map<String, String> map = new HashMap<String, String>();
		map.put(ixtetro_device_type, "1");
		MobclickAgent.onEvent(context,"use_ixtetro_device",map);
	}
}
