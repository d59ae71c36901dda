/*
 * Builds the first-run guide shown inside WelcomeActivity as a swipeable pager, and picks each
 * page from three inputs: the system language, whether an IR device is connected, and whether the
 * selected remote types include id 3951. onCreate loads an app list and a promotion item.
 * onCreateView captures the IR state, the language, the inflater and a main-thread Handler, then
 * initViews counts the pages, hides unused indicator dots and attaches the pager. createPageView
 * maps a page index to one of the page builders, and several of those pages loop frame images
 * through scheduleImageSwitch, which reposts itself on the Handler. The last page is an app
 * picker, a poster or an HTML demo, and its enter buttons lead to machine type selection, asking
 * for storage permission first when any app is ticked.
 */
package com.elnotra.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.androidessence.lib.RichTextView;
import com.androidessence.lib.RichTextView.ColorFormatType;
import com.example.autoscrollviewpager.BitmapLoadListener;
import com.example.autoscrollviewpager.ImageLoaderManager;
import com.elnotra.app.IControlApplication;
import com.elnotra.app.ZeroInterface;
import com.elnotra.BaseClickListener;
import com.elnotra.dev.IrDeviceManager;
import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.util.AdValidator;
import com.elnotra.util.AppUtils;
import com.elnotra.util.BitmapHelper;
import com.elnotra.util.ImageLoader;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.TrackingEvents;
import com.elnotra.util.VariableManager;
import com.igenhao.wlokky.R;
import com.ixtetro.database.DataBaseManager;
import com.ixtetro.icontrol.MachineTypeSelectActivity;
import com.ixtetro.icontrol.MyViewPager;
import com.ixtetro.icontrol.WelcomeActivity;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.log.DeviceUtil;
import com.ixtetro.model.Advertisement;
import com.ixtetro.zoreorder.product.ProductInfo;

import java.util.List;

/**
 * 新手引导Fragment。
 * 包括一个ViewPager和一组导引点(小圆点)，通过操作ViewPager切换显示不同的引导页。
 *
 * 视图结构：
 * Root View: RelativeLayout
 * ├── ViewPager：功能引导页
 * ├── 小圆点容器：指示当前处于哪一页
 * └── 背景图片
 *
 * 对应layout文件为fragment_welcome_page.xml
 */
public class WelcomePageFragment extends Fragment {
    
    
    /**
     * 引导页页数
     */
    private static final int PAGE_COUNT_NO_IR_MAX = 6;
    
    /**
     * initViews compares pageCount against these two values to decide how many indicator dots to
     * hide, so a new page count needs a matching dot rule there.
     */
    private static final int PAGE_COUNT_NO_IR_CY = 4;
    private static final int PAGE_COUNT_IR_CY = 5;
    
    //页面之间的偏移量
    private final float pageOffsetX = 0f;
    /**
     * Both offsets are zero and are handed to ParallaxPageTransformer in initViews.
     */
    private final float pageOffsetY = 0f;
    
    /*
     * 功能引导页的可见页数
     */
    int pageCount = PAGE_COUNT_NO_IR_MAX;
    //确认页所在的页序号
    private int currentPage = -1;
    
    //应用推荐页中各应用的勾选状态
    private boolean[] appChecked = {false, false, false, false};
    
    //是否已连接红外设备
    boolean hasIr = true;
    
	/*--------------------------------------*/
    /* 0. UI Views
     */
	/*--------------------------------------*/    
    
    //最上层布局
    private RelativeLayout rootLayout;
    
    //展示引导页的View pager
    MyViewPager viewPager;
    
    //小圆点
    ImageView pointView1;
    /**
     * Six dots exist in the layout. initViews hides the fifth and sixth for a four-page guide, and
     * only the sixth for a five-page guide.
     */
    ImageView pointView2;
    ImageView pointView3;
    ImageView pointView4;
    ImageView pointView5;
    ImageView pointView6;
    LinearLayout pointsLayout;
    
    //引导页背景图
    ImageView guideBackground;
    
    //选中的遥控器类型id
    List<Integer> typeIds;
    
    //显示已勾选的应用数目
    TextView checkedAppsText;
    //动画Handler
    Handler mHandler;
    //对应的layoutinflater
    LayoutInflater layoutInflater;
    //应用推广列表
    List<Advertisement> appList;
    //推广内容
    Advertisement promoItem;
    //语言选项
    Language language;
    
    /**
     * Read once, when the fragment object is built. createPage4 uses it with the SDK level to
     * choose the four-frame image set on devices at API 16 or lower.
     */
    boolean flagEnabled = DataBaseManager.getInstance().isSupportedDevice();
    
    int bgColorRes = R.color.welcome_page_bg_2;
    
    /*--------------------------------------*/
    /*             功能实现区
     */
	/*--------------------------------------*/

    //检查是否已经有勾选应用
    final boolean hasCheckedApps() {
    	
    	// A null or empty app list means no app picker page exists, so any set flags in appChecked
    	// are ignored and enterListener goes straight to machine type selection.
    	if ( (appList == null) || (appList.size() == 0) )
    		return false;
    	
    	int c = 0;
    	for ( boolean b : appChecked ) {
    		if (b)
    			c++;
    	}
    	return (c > 0);
    }
    
    //计算已经勾选的应用数目
    private int countChecked() {
    	
    	// Counts set flags across all four slots. Slots whose layout stayed hidden are never
    	// toggled, so their flags stay false.
    	int c = 0;
    	for ( boolean b : appChecked ) {
    		if (b)
    			c++;
    	}
    	return c;
    }
    
    /**
     * 计算当前语言与遥控器的条件下，总共要显示多少页引导页。
     */
    private int computePageCount() {
    	
    	// Worked counts: Simplified Chinese with IR gives 5, and without IR gives 4, or 5 when
    	// type 3951 is selected. Traditional Chinese and other languages always give 5, the pages
    	// createPageView builds for them, whether IR is connected or not.
    	if (this.language == Language.SIMPLIFIED_CHINESE) {
    	
	    	// hasIr must already hold the IR state taken in onCreateView before this runs, since
	    	// the page count is fixed from that snapshot.
	    	if ( hasIr ) {
	    		this.pageCount = PAGE_COUNT_IR_CY; 
	    	} else {
	    		this.pageCount = PAGE_COUNT_NO_IR_CY;
	    		//选中的类型中包含特殊类型时多1页
	    		if ( containsSpecialTypeId() )
	    			this.pageCount += 1;
	    	}
    	} else {
    		if ( (!hasIr) && ((this.language == Language.SIMPLIFIED_CHINESE) || (this.language == Language.TRADITIONAL_CHINESE ) )) 
    			this.pageCount = PAGE_COUNT_IR_CY;
    		else 
    			this.pageCount = PAGE_COUNT_IR_CY;
    		
    	}
    	    	
    	// The result is stored in pageCount and also returned, and initViews assigns the returned
    	// value to pageCount again.
    	return this.pageCount;
    	
    }

    /**
     * Asks IrDeviceManager for the current state on every call. onCreateView keeps one snapshot in
     * hasIr, while createPage4 and initViews query this method again.
     */
    final boolean isIrDeviceConnected() {
        return IrDeviceManager.getInstance().isDevConnected();
    }
    
	/*--------------------------------------*/
	/*         Pages创建与初始化            */
	/*--------------------------------------*/
    
    /**
     * 引导首页
     */
    private View createGlobalLeadPage() {
    	// Inflated without a parent, so any layout_ attributes on the layout's root element are
    	// not applied; every page builder here inflates the same way.
    	return layoutInflater.inflate(R.layout.welcome_lead_page_global, null);
    }
    
    /**
     * Builds the smart archive page, which appears as page 1 of the Simplified Chinese guide
     * without IR when id 3951 is selected.
     */
    private View createSmartArchivePage() {
    	View view = layoutInflater.inflate(R.layout.welcome_page_smart_archive, null);
    	RichTextView tv = ButterKnife.findById(view, R.id.textView3);
		// Colors the text from offset 21 up to two characters before its end, so the highlighted
		// range depends on the exact length and wording of the string shown in textView3.
		tv.colorSpan(21, tv.getText().toString().length() - 2, ColorFormatType.FOREGROUND, ContextCompat.getColor(getActivity(),R.color.color_1d82d2));
        return view;
    }
    
    /**
     * 0元订单页
     */
    private View createZeroOrderPage() {
    	// Zero order page: page 2 of the four-page guide without IR, or page 3 when the smart
    	// archive page has been inserted.
    	return layoutInflater.inflate(R.layout.welcome_lead_page_zero_order, null);
    }
    
    /**
     * Builds the last Simplified Chinese page. It is the app picker when apps were loaded, the
     * poster when only a promotion item exists, and otherwise the H5 demo.
     */
    private View createPage5() {
    	
    	View v = null;
    	//获取到APP推广列表或统一推广内容，则显示App推荐页，否则显示H5页
    	if ( hasAppsOrPromo() ) {
    		
    		// hasAppsOrPromo has passed, so an empty or null list here means promoItem is
    		// non-null, which createPosterAdPage depends on.
    		if ( (this.appList != null) && (this.appList.size() > 0) ) {
    			//如果获取到app列表，显示app推荐页
    			v = createAppDownloadPage();
    		} else {
    			//统计App外部广告显示事件
    			TrackingEvents.trackGuideAppDownloadAdShown();
    			
    			//显示统一推广海报页
    			v = createPosterAdPage();
    		}
    		
    	} else {
    		// This layout must contain demoWebView and btn_go, because setupH5Demo looks both up
    		// by id.
    		v = layoutInflater.inflate(R.layout.welcome_lead_page_5, null);
            setupH5Demo(v);
    	}
    	
    	return v;
    }
    
    /**
     * 非大陆版本 - 页面5
     */
    private View createPage5Global() {
    	
    	View v = null;
    	
    	//非中文用户，直接显示H5页
    	if ( Language.getSystemDefault() != Language.SIMPLIFIED_CHINESE
    			&& Language.getSystemDefault() != Language.TRADITIONAL_CHINESE ) {
    		
    		// Reads the system default on each call rather than the language field captured in
    		// onCreateView. Users of any language other than the two Chinese ones never see the
    		// app picker or the poster.
    		v = layoutInflater.inflate(R.layout.welcome_page5, null);
            setupH5Demo(v);
            return v;
    	}
    	
    	//获取到APP推广列表或统一推广内容，则显示App推荐页，否则显示H5页
    	if ( hasAppsOrPromo() ) {
    		
    		if ( (this.appList != null) && (this.appList.size() > 0) ) {
    			//如果获取到app列表，显示app推荐页
    			v = createAppDownloadPage();
    		} else {
    			//统计App外部广告显示事件
    			TrackingEvents.trackGuideAppDownloadAdShown();
    			
    			//显示统一推广海报页
    			v = createPosterAdPage();
    		}
    		
    	} else {
    		v = layoutInflater.inflate(R.layout.welcome_page5, null);
            setupH5Demo(v);
    	}
    
        return v;
    }
    
    /**
     * 有红外，大陆版对应引导页4
     */
    private View createIrLeadPage() {	

        View view = layoutInflater.inflate(R.layout.welcome_lead_page_ir, null);
        
        // Free order info decides both the subtitle and the frame set. It gives nine guide_3
        // frames when free ordering is supported, and otherwise four guide_ubang3 frames with the
        // plain subtitle.
        ProductInfo freeOrder = VariableManager.getInstance().getFreeOrderInfo();
        ImageView imgBg = (ImageView) view.findViewById(R.id.guide4_ir_bg);
        RichTextView textView = (RichTextView) view.findViewById(R.id.textView3);
        if (freeOrder != null && freeOrder.isFreeSupport()){
        	
        	textView.setText(R.string.ir_free_message);
        	String textMsg = getString(R.string.ir_free_message);
        	String redText = getString(R.string.ir_free_message_red);
			// indexOf returns -1 when the red phrase is not part of the full message, so the two
			// strings must be kept in step in every translation.
			int index = textMsg.indexOf(redText);
        	textView.colorSpan(index, index + redText.length(), ColorFormatType.FOREGROUND, ContextCompat.getColor(getActivity(), R.color.color_1d82d2));
        	imgBg.setImageResource(R.drawable.guide_3_1);
        	int[] resourceIds = new int[]{R.drawable.guide_3_1, 
        			R.drawable.guide_3_2,
        			R.drawable.guide_3_3,
        			R.drawable.guide_3_4,
        			R.drawable.guide_3_5,
        			R.drawable.guide_3_6,
        			R.drawable.guide_3_7,
        			R.drawable.guide_3_8,
        			R.drawable.guide_3_9,
        			};
        	// Frames switch every 500 ms and wrap back to the first after the last. The nine-frame
        	// set loops every 4.5 seconds, the four-frame set every 2 seconds.
        	showGuideImages(imgBg, resourceIds, 500);
        } else {
        	textView.setText(R.string.guide4_subtitle);
        	int[] resourceIds = new int[]{R.drawable.guide_ubang3_1, 
        						R.drawable.guide_ubang3_2,
        						R.drawable.guide_ubang3_3,
        						R.drawable.guide_ubang3_4};
        	showGuideImages(imgBg, resourceIds, 500);
        }
        
        return view;
    }
    
    /**
     * 非大陆版引导页4，根据是否连接红外设备显示不同内容
     */    
    private View createPage4() {
    	
    	View v = null;
    	
    	// Queries the device live instead of using hasIr. For languages other than Simplified
    	// Chinese this is the only page whose content changes with the IR state.
    	if( isIrDeviceConnected() ) {
    		v = layoutInflater.inflate(R.layout.welcome_page4_ir, null);
    		
    		ProductInfo freeOrder = VariableManager.getInstance().getFreeOrderInfo();
            ImageView imgBg = (ImageView) v.findViewById(R.id.guide4_ir_bg);
            RichTextView textView = (RichTextView) v.findViewById(R.id.textView3);
            if (freeOrder != null && freeOrder.isFreeSupport()){
            	
            	textView.setText(R.string.ir_free_message);
            	String textMsg = getString(R.string.ir_free_message);
            	String redText = getString(R.string.ir_free_message_red);
    			int index = textMsg.indexOf(redText);
            	textView.colorSpan(index, index + redText.length(), ColorFormatType.FOREGROUND, ContextCompat.getColor(getActivity(), R.color.color_1d82d2));
            	imgBg.setImageResource(R.drawable.guide_3_1);
            	int[] resourceIds = new int[]{R.drawable.guide_3_1, 
            			R.drawable.guide_3_2,
            			R.drawable.guide_3_3,
            			R.drawable.guide_3_4,
            			R.drawable.guide_3_5,
            			R.drawable.guide_3_6,
            			R.drawable.guide_3_7,
            			R.drawable.guide_3_8,
            			R.drawable.guide_3_9,
            			};
            	showGuideImages(imgBg, resourceIds, 500);
            } else {
            	textView.setText(R.string.guide4_subtitle);
            	int[] resourceIds = new int[]{R.drawable.guide_ubang3_1, 
            						R.drawable.guide_ubang3_2,
            						R.drawable.guide_ubang3_3,
            						R.drawable.guide_ubang3_4};
            	showGuideImages(imgBg, resourceIds, 500);
            }
    	} else {
    		v = layoutInflater.inflate(R.layout.welcome_page4, null);
    		
    		ImageView imgBg = (ImageView) v.findViewById(R.id.img_guide4_bg);
    		
    		int[] resourcesWel = null;
    		
            // Devices where flagEnabled is false and the SDK is 16 or lower get the four-frame set
            // and skip the free order text entirely.
            if(!flagEnabled && DeviceUtil.getSdkVersion() <= 16) {
            	resourcesWel = new int[]{R.drawable.guide_ubang3_1, 
            						R.drawable.guide_ubang3_2,
            						R.drawable.guide_ubang3_3,
            						R.drawable.guide_ubang3_4};
            } else {
            
	            ProductInfo freeOrder = VariableManager.getInstance().getFreeOrderInfo();
	            
	            // Same highlight logic as the IR branch, but with the no-IR strings and the
	            // color_fe2556 color.
	            if (freeOrder != null && freeOrder.isFreeSupport()){
	            	
	            	RichTextView textView = (RichTextView) v.findViewById(R.id.textView3);
	            	textView.setText(R.string.no_ir_free_message);
	            	String textMsg = getString(R.string.no_ir_free_message);
	            	String redText = getString(R.string.no_ir_free_message_red);
					int index = textMsg.indexOf(redText);
					textView.colorSpan(index, index + redText.length(), ColorFormatType.FOREGROUND, ContextCompat.getColor(getActivity(), R.color.color_fe2556));
	            }
	            
	            resourcesWel = new int[]{R.drawable.guide_3_1, 
	            					R.drawable.guide_3_2,
	            					R.drawable.guide_3_3,
	            					R.drawable.guide_3_4,
	            					R.drawable.guide_3_5,
	            					R.drawable.guide_3_6,
	            					R.drawable.guide_3_7,
	            					R.drawable.guide_3_8,
	            					R.drawable.guide_3_9,
	            					};
            }
            
            showGuideImages(imgBg, resourcesWel, 500);
            
            // 点击按钮
            Button btn = (Button) v.findViewById(R.id.btn_know);
            btn.setOnClickListener(new BaseClickListener() {
				
				@Override
				public void doClick(View v) {
					//统计点击事件
					TrackingEvents.trackHardwareLimitAcknowledged();
					
					// This page is index 3, so index 4 is the next page and the last one for these
					// languages, built by createPage5Global.
					viewPager.setCurrentItem(4);
				}
			});
            
    	}
        
        return v;
    }
    
    /**
     * 非大陆版引导页3
     */
    private View createSoftBpPage() {
    	// Page 2 for languages other than Simplified Chinese, a plain layout with no wiring.
    	View v = layoutInflater.inflate(R.layout.welcome_page_soft_bp, null);
    	return v;
    }
    
    /**
     * 中国版有红外版本引导页3
     */
    private View createSoftBpZhPage() {
    	// Page 2 of the Simplified Chinese guide with IR, a plain layout.
    	View v = layoutInflater.inflate(R.layout.welcome_page_soft_bp_zh, null);
    	return v;
    }
    
    /**
     * 中国版有红外版本引导页2
     */
    private View createBigDataPage() {
    	// Page 1 of the Simplified Chinese guide with IR, a plain layout.
    	View v = layoutInflater.inflate(R.layout.welcome_lead_page_big_data, null);
    	return v;
    }
    
    private View createPage2() {
    	// Page 1 for languages other than Simplified Chinese, a plain layout.
    	View v = layoutInflater.inflate(R.layout.welcome_page2, null);
    	return v;
    }
    
    /**
     * 第一页
     */
    private View createPage1() {
    	
    	// Page 0 for languages other than Simplified Chinese. The layout must hold img_guide1,
    	// which gets either the animation or the static image.
    	View v = layoutInflater.inflate(R.layout.welcome_page1, null);
    	
        ImageView imgBg = (ImageView) v.findViewById(R.id.img_guide1);
        
        if(Language.getSystemDefault() != Language.SIMPLIFIED_CHINESE){
            //非简体中文用逐帧切换的图片
        	
        	int[] resourcesWel = new int[]{R.drawable.guide_1_1, 
					R.drawable.guide_1_2,
					R.drawable.guide_1_3,
					R.drawable.guide_1_4,
					R.drawable.guide_1_5,
					R.drawable.guide_1_6,
					R.drawable.guide_1_7,
					R.drawable.guide_1_8
					};
        	
            // Eight frames at 150 ms make one loop every 1.2 seconds.
            showGuideImages(imgBg, resourcesWel, 150);
        }else{
    		//大陆本土静态引导图
        	imgBg.setImageResource(R.drawable.guide_1);
        }
        return v;
    }
    
    /**
     * 应用推荐页
     */
    private View createAppDownloadPage() {
    	
    	// Reached only with a non-null, non-empty appList. Only the first four entries get a slot,
    	// and any further entries are not shown.
    	final View v = layoutInflater.inflate(R.layout.welcome_page_app_dload, null);
    	
    	View layApp1 = v.findViewById(R.id.layout_app1);
    	View layApp2 = v.findViewById(R.id.layout_app2);
    	View layApp3 = v.findViewById(R.id.layout_app3);
    	View layApp4 = v.findViewById(R.id.layout_app4);
    	
    	// Kept in a field because refreshCheckedCount, which the slot listeners call, updates this
    	// label.
    	checkedAppsText = (TextView) v.findViewById(R.id.txtview_app_checked);
    	
    	//根据实际获取到的应用列表来设置展示数目
    	if ( appList.size() >= 4) {
    		
    		// A slot is made visible only when the list has an entry for it. For example, a list
    		// of two shows slots 1 and 2 and leaves slots 3 and 4 as the layout defines them.
    		layApp4.setVisibility(View.VISIBLE);
    		
    		((TextView) v.findViewById(R.id.app_title4)).setText(appList.get(3).getName());
    		((TextView) v.findViewById(R.id.app_content4)).setText(appList.get(3).getDetail());
    		ImageLoader.getInstance(getContext()).displayImage(
    				(ImageView) v.findViewById(R.id.img_app4), appList.get(3).getImg_url());
    		
    		layApp4.setOnClickListener(new View.OnClickListener() {
				
    			@Override
				public void onClick(View view) {
					
					// Flag index 3 matches list index 3 and checkbox_app4. Toggling keeps the flag
					// and the checkbox in step, then the label is recounted.
					appChecked[3] = !appChecked[3];
					CheckBox ck = (CheckBox) v.findViewById(R.id.checkbox_app4);
					ck.setChecked(appChecked[3]);
					refreshCheckedCount();
					
				}
			});
    	}
    	
    	if ( appList.size() >= 3) {
    		
    		layApp3.setVisibility(View.VISIBLE);
    		
    		((TextView) v.findViewById(R.id.app_title3)).setText(appList.get(2).getName());
    		((TextView) v.findViewById(R.id.app_content3)).setText(appList.get(2).getDetail());
    		ImageLoader.getInstance(getContext()).displayImage(
    				(ImageView) v.findViewById(R.id.img_app3), appList.get(2).getImg_url());
    		
    		layApp3.setOnClickListener(new View.OnClickListener() {
				
    			@Override
				public void onClick(View view) {
					
					appChecked[2] = !appChecked[2];
					
					CheckBox ck = (CheckBox) v.findViewById(R.id.checkbox_app3);
					ck.setChecked(appChecked[2]);
					
					refreshCheckedCount();
					
				}
			});
    	}
    	
    	if ( appList.size() >= 2) {
    		
    		layApp2.setVisibility(View.VISIBLE);
    		
    		((TextView) v.findViewById(R.id.app_title2)).setText(appList.get(1).getName());
    		((TextView) v.findViewById(R.id.app_content2)).setText(appList.get(1).getDetail());
    		ImageLoader.getInstance(getContext()).displayImage(
    				(ImageView) v.findViewById(R.id.img_app2), appList.get(1).getImg_url());
    		
    		layApp2.setOnClickListener(new View.OnClickListener() {
				
    			@Override
				public void onClick(View view) {
					
					appChecked[1] = !appChecked[1];
					
					CheckBox ck = (CheckBox) v.findViewById(R.id.checkbox_app2);
					ck.setChecked(appChecked[1]);
					
					refreshCheckedCount();
					
				}
			});
    	}
    	
    	// Slots are filled from 4 down to 1, each guarded by the list size, so a list with one
    	// entry fills only slot 1.
    	if ( appList.size() >= 1) {
    		
    		layApp1.setVisibility(View.VISIBLE);
    		
    		((TextView) v.findViewById(R.id.app_title1)).setText(appList.get(0).getName());
    		((TextView) v.findViewById(R.id.app_content1)).setText(appList.get(0).getDetail());
    		ImageLoader.getInstance(getContext()).displayImage(
    				(ImageView) v.findViewById(R.id.img_app1), appList.get(0).getImg_url());
    		
    		layApp1.setOnClickListener(new View.OnClickListener() {
				
    			@Override
				public void onClick(View view) {
					
					appChecked[0] = !appChecked[0];
					
					CheckBox ck = (CheckBox) v.findViewById(R.id.checkbox_app1);
					ck.setChecked(appChecked[0]);
					
					refreshCheckedCount();
					
				}
			});
    	}
    	
    	//进入遥控器界面
    	v.findViewById(R.id.layout_enter).setOnClickListener(enterListener);
    	
    	return v;
    }
    
    /**
     * 推广海报页
     */
    private View createPosterAdPage() {
    	
    	// promoItem must be non-null here. createPage5 and createPage5Global call this only when
    	// hasAppsOrPromo is true and appList is empty.
    	View v = layoutInflater.inflate(R.layout.welcome_page_poster_ad, null);
        final ImageButton img = (ImageButton) v.findViewById(R.id.img_ad);
        
        //根据当前用户的语言显示相应的图片与链接
        Language l = Language.getSystemDefault();
        //设置图片
        String url;
        final String page;
        
        // Chinese users get the default image and link. Others get the English image, and the
        // English link falls back to the default link when it is null or empty.
        if ( l == Language.SIMPLIFIED_CHINESE
                || l == Language.TRADITIONAL_CHINESE) {
            url = promoItem.getImg_url();
            page = promoItem.getLink();
            
        } else {
        	
            url = promoItem.getImg_url_en();
            String linkEn = promoItem.getLink_en();
            //没有英文链接时使用默认链接
            if ( linkEn == null || linkEn.equals("") )
                linkEn = promoItem.getLink();
            page = linkEn;
            
        }
        
        // The bitmap loads asynchronously. A null result leaves the button's image as the layout
        // defines it.
        ImageLoaderManager.getInstance(getActivity()).loadBitmap(url, new BitmapLoadListener() {

			@Override
			public void onBitmapLoaded(Bitmap bitmap, String url) {
				if ( bitmap != null )
					img.setImageBitmap(bitmap);
			}
        	
        });        
        
        
        //设置点击事件，若为相应类型，则处理相应的事件
        img.setOnClickListener(new BaseClickListener() {

			@Override
			public void doClick(View v) {
				//统计App外部广告点击事件
				TrackingEvents.trackGuideBigPosterClick(promoItem.getName());
				
				//若推广项类型为7，则为链接跳转
                if (promoItem.getType() == 7)
                    AdValidator.openLink(getActivity(), page);
                else {
                    //其他类型为内部跳转
                    Intent intent = new Intent();
                    // Any type other than 7 launches the activity class named by app_page, with
                    // extras built from page_params. When app_page is null the click only records
                    // the tracking event.
                    if ( promoItem.getApp_page() != null ) {
                    	// Cleared before leaving so the guide is not shown again, in the same way
                    	// openMachineTypeSelect does it.
                    	VariableManager.getInstance().setNeedShowWelcomePage(false);
                    	intent.setClassName(getContext(), promoItem.getApp_page());
                    	intent = AppUtils.putJsonExtras(intent, promoItem.getPage_params());
                    	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    	startActivity(intent);
                        // Finishing the host ends the guide, leaving the launched screen in its
                        // place.
                        getActivity().finish();
                    }
                }
				
			}
        });
        
        //进入遥控器界面
    	v.findViewById(R.id.layout_enter).setOnClickListener(enterListener);
    	
    	return v;
    }
    
    /**
     * 刷新已选中应用列表
     */
    final void refreshCheckedCount() {
    	
    	// Zero shows the prompt in color_646464. A positive count is filled into the apps_checked
    	// format, so two ticked apps pass 2, and the text turns color_99b5e0.
    	int c = countChecked();
    	if ( c == 0 ) {
    		checkedAppsText.setText(R.string.check_apps_you_like);
    		checkedAppsText.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(),R.color.color_646464));
    	} else {
    		checkedAppsText.setText(getResources().getString(R.string.apps_checked, c));
    		checkedAppsText.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(),R.color.color_99b5e0));
    	}
    }
    
    /**
     * 动画显示相应的图片变换
     * @param v 显示图片的ImageView
     * @param a 下一张要显示的图片序号
     * @param resourceIds 交替显示的图片资源
     * @param intv 切换间隔(毫秒)
     */
    final void scheduleImageSwitch(final ImageView v, final int a,
		final int[] resourceIds, final int intv) {        
    	
		// The cast requires the host to be a WelcomeActivity. A null or destroyed host stops the
		// chain before anything is posted.
		if(getActivity() == null || ((WelcomeActivity)getActivity()).isDestroyed()){
			return;
		}
        
        // Each run shows frame a and then schedules the next call, so a chain keeps running until
        // the host activity is gone. The check repeats inside the Runnable because the host can be
        // destroyed during the delay.
        mHandler.postDelayed(new Runnable() {
            
            @Override
            public void run() {
            	
        		if(getActivity() == null || ((WelcomeActivity)getActivity()).isDestroyed()){
        			return;
        		}
                
                v.setImageBitmap(BitmapHelper.getCachedRawBitmap(resourceIds[a], getActivity()));
                
                // The modulo wraps the index. With four frames, the order after the first frame is
                // 1, 2, 3, 0, 1 and so on.
                scheduleImageSwitch(v, (a + 1) % resourceIds.length, resourceIds, intv);
            }
        }, intv);
    }
    
    /*
     * 展示几张图片相互交替显示。
     */
    private void showGuideImages(final ImageView img, final int[] resources, final int intv) {
        
        // Frame 0 shows at once and the chain starts at frame 1, so the array needs at least two
        // entries or the first switch reads past its end.
        img.setImageBitmap(BitmapHelper.getCachedRawBitmap(resources[0], getActivity()));
        
        scheduleImageSwitch(img, 1, resources, intv);
        
    }
    
    /**
     * Loads the bundled USB demo page into demoWebView with JavaScript, DOM storage and database
     * storage turned on, and exposes a ZeroInterface object to the page's scripts under the name
     * jsInterface.
     */
    private void setupH5Demo(View view) {
            
            WebView webview = (WebView) view.findViewById(R.id.demoWebView);
            WebSettings settings = webview.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDatabaseEnabled(true);
            settings.setAllowFileAccess(true);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            IControlApplication.getAppContext().getDir("database", Context.MODE_PRIVATE).getPath();
            settings.setGeolocationEnabled(true);
            settings.setDomStorageEnabled(true);
            
            // 点击前往按钮
            ((Button) view.findViewById(R.id.btn_go)).setOnClickListener(enterListener);
            
            webview.loadUrl("file:///android_asset/h5/usb_demo.html");
            
            webview.addJavascriptInterface(new ZeroInterface(getActivity(),webview), "jsInterface");
     }
    
    /**
     * 用户点击"进入遥控器"按钮所触发的点击响应事件对象。
     */
    View.OnClickListener enterListener = new View.OnClickListener() {
        
        // With ticked apps the flow goes through StoragePermissionHelper first.
        // onRequestPermissionsResult then moves on to machine type selection whether the
        // permission is granted or denied.
        @Override
        public void onClick(View view) {
            // 没有勾选应用则直接进入机型选择，否则先申请存储权限
            if ( !hasCheckedApps() ) {
                openMachineTypeSelect();
            } else {
                // 申请存储空间权限
                StoragePermissionHelper.requestStoragePermission(WelcomePageFragment.this);
            }
        }
    };
    
    /**
     * 根据语言与是否连接红外设备创建对应页序号的引导页
     */
    final View createPageView(int page) {
    	
    	View v;
    	
    	//中国大陆
    	if ( language == Language.SIMPLIFIED_CHINESE ) {
    		// hasIr is the snapshot from onCreateView, so the pages follow the IR state at the
    		// time the view was created.
    		if ( hasIr )
    			v = createLeadPageWithIr(page);
    		else
    			v = createLeadPageWithoutIr(page);
    	}
    	else {
    		// Other languages have pages 0 to 4 only. Any other page number keeps this plain
    		// first-page layout.
    		v = layoutInflater.inflate(R.layout.welcome_page1, null);
            switch (page) {
            case 0:
                v = createPage1();
                break;
            case 1:
                v = createPage2();
                break;
            case 2:
                v = createSoftBpPage();
                break;
            case 3:
                v = createPage4();
                break;
            case 4:
            	v = createPage5Global();
            	break;
            }
    	}
        
        return v;
    }
    
    /**
     * 大陆版未连接红外设备时的引导页
     */
    private View createLeadPageWithoutIr(int page) {
    	
    	// With id 3951 the smart archive page is inserted at 1 and the later pages shift: 0 lead,
    	// 1 archive, 2 confirm, 3 zero order, 4 last page. Without it the order is 0 lead, 1
    	// confirm, 2 zero order, 3 last page.
    	boolean specialId = containsSpecialTypeId();
    	
    	View v;
    	
    	switch ( page ) {
        case 0:
        	v = createGlobalLeadPage();
        	break;
    	case 1:
    		if ( specialId ) {
    		    //智能档案
    		    v = createSmartArchivePage();
    		} else {
    			// Passing the index lets the confirm page's button jump to the page that follows
    			// it.
    			v = createConfirmPage(page);
    		}
            break;

    	case 2:
        	if ( specialId ) {
                v = createConfirmPage(page);
            } else {
                v = createZeroOrderPage();
            }
            break;
        case 3:
        	if ( specialId ) {
                v = createZeroOrderPage();
            } else {
                //H5
                v = createPage5();
            }
        	break;
        // Page 4 exists only in the five-page guide with id 3951. Without that id computePageCount
        // gives four pages.
        case 4:
            //H5或推广页
            v = createPage5();
            break;
        default:
            //异常情况，默认返回第一屏
            v = layoutInflater.inflate(R.layout.welcome_page1, null);
            break;
            
    	}
    	
    	return v;
    }
    
    /**
     * 大陆版已连接红外设备时的引导页
     */
    private View createLeadPageWithIr(int page) {
    	
    	containsSpecialTypeId();    	
    	View v;
    	// The IR guide always has five pages: 0 lead, 1 big data, 2 soft BP, 3 IR selling point, 4
    	// last page.
    	switch ( page ) {
    	case 0:
    		v = createGlobalLeadPage();
    		break;
        case 1:
        	v = createBigDataPage();
            break;
        case 2:
        	v = createSoftBpZhPage();
            break;
        case 3:
            //红外卖点页
        	v = createIrLeadPage();
            break;
        case 4:
            //H5或推广页
        	v = createPage5();
            break;
        default:
            //异常情况，默认返回第一屏
            v = layoutInflater.inflate(R.layout.welcome_page1, null);
            break;
    	}
    	
    	return v;
    }
    
    /**
     * 创建确认页
     */
    private View createConfirmPage(int page) {
        
        //记录当前页
        currentPage = page;
        
        View v = layoutInflater.inflate(R.layout.welcome_lead_page_confirm, null);
        
        ImageView imgBg = (ImageView) v.findViewById(R.id.img_guide4_bg);
        Button btnKnow = (Button) v.findViewById(R.id.btn_know);
        
        // When free ordering is supported the subtitle is replaced and its red phrase highlighted.
        // Otherwise the layout's own text stays.
        ProductInfo freeOrder = VariableManager.getInstance().getFreeOrderInfo();

        if (freeOrder != null && freeOrder.isFreeSupport()){        	    
        	RichTextView textView = (RichTextView) v.findViewById(R.id.textView3);
        	textView.setText(R.string.no_ir_free_message);
        	String textMsg = getString(R.string.no_ir_free_message);
        	String redText = getString(R.string.no_ir_free_message_red);
			int index = textMsg.indexOf(redText);
			textView.colorSpan(index, index + redText.length(), ColorFormatType.FOREGROUND, ContextCompat.getColor(getActivity(), R.color.color_1d82d2));
        }
        int[] resourcesWel = new int[]{R.drawable.guide_3_1, 
						R.drawable.guide_3_2,
						R.drawable.guide_3_3,
						R.drawable.guide_3_4,
						R.drawable.guide_3_5,
						R.drawable.guide_3_6,
						R.drawable.guide_3_7,
						R.drawable.guide_3_8,
						R.drawable.guide_3_9,
						};
        // Nine frames at 500 ms loop every 4.5 seconds, whatever the free order state.
        showGuideImages(imgBg, resourcesWel, 500);
        
        btnKnow.setOnClickListener(new BaseClickListener() {
			
			@Override
			public void doClick(View v) {
				//统计点击事件
				TrackingEvents.trackHardwareLimitAcknowledged();
				
				// currentPage holds the index given at creation. For example, it is 1 without id
				// 3951, so the button goes to page 2, or 2 with that id, so it goes to page 3.
				viewPager.setCurrentItem(currentPage + 1);
			}
		});
                
        return v;
    }
    
    private void initViews() {
        
        // rootLayout must already be inflated, and onCreateView does that before calling this.
        pointsLayout = (LinearLayout) rootLayout.findViewById(R.id.layout_lead_points);
        
        pointView1 = (ImageView) rootLayout.findViewById(R.id.imageview_point1);
        pointView2 = (ImageView) rootLayout.findViewById(R.id.imageview_point2);
        pointView3 = (ImageView) rootLayout.findViewById(R.id.imageview_point3);
        pointView4 = (ImageView) rootLayout.findViewById(R.id.imageview_point4);
        pointView5 = (ImageView) rootLayout.findViewById(R.id.imageview_point5);
        pointView6 = (ImageView) rootLayout.findViewById(R.id.imageview_point6);
        
        guideBackground = (ImageView) rootLayout.findViewById(R.id.img_guid_bg);
        
        // 计算总页面数
        pageCount = computePageCount();
        
        //屏蔽多余的小点
        if ( pageCount == PAGE_COUNT_IR_CY )
        	pointView6.setVisibility(View.GONE);
        else if (pageCount == PAGE_COUNT_NO_IR_CY) {
        	// A four-page guide shows dots 1 to 4, and a five-page guide shows dots 1 to 5.
        	pointView6.setVisibility(View.GONE);
        	pointView5.setVisibility(View.GONE);
        }
        
        viewPager = (MyViewPager) rootLayout.findViewById(R.id.viewpager_welcomepage);
        viewPager.removeAllViews();
        WelcomePagerAdapter adapter = new WelcomePagerAdapter(this);
        viewPager.setAdapter(adapter);
        // The zero offsets from the fields go to the parallax transformer, and both the adapter
        // and the page change listener receive this fragment.
        viewPager.setPageTransformer(true, new ParallaxPageTransformer(this, pageOffsetX, pageOffsetY));
        viewPager.setOnPageChangeListener(new WelcomePageChangeListener(this));
        viewPager.setCurrentItem(0);
        
        // Recorded once per view creation, only when no IR device is connected at that moment.
        if(!this.isIrDeviceConnected()){
        	//未连接红外设备时统计
        	TrackingEvents.trackGuideMillionUsersClicked();
        }
    }
    
    /**
     *检查所选的遥控器类型中是否包含id为3951的类型
     */
    public boolean containsSpecialTypeId() {
    	// A null or empty list counts as not containing 3951. setTypeIds must be called before the
    	// view is created for the page count and page order to include the extra page.
    	if ( typeIds == null || typeIds.size() == 0 )
    		return false;
    	for ( int t : typeIds )
    		if ( t == 3951 )
    			return true;
    	return false;
    }
    
    /**
     * 是否已经获取到app列表或则推广内容
     * @return
     * 	返回true，表示已获取到app推广列表或推广内容，否则为false
     */
    public boolean hasAppsOrPromo() {

    	// Returns false only when the list is null or empty and there is no promotion item. Either
    	// one alone makes the last page an app picker or a poster.
    	if ( ( appList == null || appList.size() == 0 ) && ( promoItem == null ) )
    		return false;
    	
    	return true;
    	
    }
    
    /**
     * 打开机型选择页并关闭当前界面。
     */
    public void openMachineTypeSelect() {
    	
    	// Cleared first so the guide is not shown again once the user leaves it.
    	VariableManager.getInstance().setNeedShowWelcomePage(false);
        
        Intent intent = new Intent(getActivity(), MachineTypeSelectActivity.class);
        
        //如果当前有选中的场景，跳转至机器/服务类型选择(带参数跳转，直接选中场景)
        RemoteStateManager rm = RemoteStateManager.getInstance();
        // The scene number is sent only when a scene is selected. With none, the selection screen
        // opens without that extra.
        if ( rm.getCurrentScene() != null ) {
            intent.putExtra("intent_params_scene_id", 
            		rm.getCurrentScene().getNo());
        }
        
        startActivity(intent);
    	// Finishing the host removes the guide, so back navigation from the selection screen does
    	// not return to it.
    	getActivity().finish();
    }
    
    
    /*--------------------------------------*/
	/*             Methods                  */
	/*--------------------------------------*/       
    
    /**
     * 弹出对话框告知用户存储权限被拒绝，可前往设置页开启
     */
    void showPermissionDialog() {
    	
    	// The dialog is skipped once the fragment has been detached, because it needs the host
    	// activity.
    	if ( this.isDetached() )
    		return;
    	
    	SheetDialogBuilder builder = new SheetDialogBuilder(getActivity());
    	builder.setTitle(R.string.public_dialog_tittle_notice);
    	builder.setMessage(R.string.permission_extenal_storage_denied);
    	builder.setNegativeButton(R.string.public_cancel, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
    	builder.setPositiveButton(R.string.public_ok,  new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
                // Opens this app's details screen in system settings, where the storage permission
                // can be turned on.
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, 
                		Uri.parse("package:" + getActivity().getPackageName()));
                
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                
                startActivity(intent);
                
				dialog.dismiss();
			}
		});
    	
    	builder.create().show();
    	
    }
    
    /**
     * Shows a short notice that the storage permission is off, and skips it once the fragment is
     * detached.
     */
    void showPermissionDeniedToast() {
    	
    	if ( this.isDetached() )
    		return;
    	
    	Toast.makeText(getContext(), R.string.permission_extenal_storage_never_askagain,
            Toast.LENGTH_SHORT).show();
    	
    }
    
    
    
    /**
     * 设置用户所选的遥控器类别id
     * @param typeIds
     */
    public void setTypeIds(List<Integer> typeIds) {
        // Keeps the caller's list object, so later changes to that list affect
        // containsSpecialTypeId.
        this.typeIds = typeIds;
    }
    
    
    /*--------------------------------------*/
	/*            4. Life Cycle             */ 
	/*--------------------------------------*/ 
    
    public WelcomePageFragment() {
		super();
    }
    
    /**
     * Takes no arguments. The remote type ids are given afterwards through setTypeIds.
     */
    public static WelcomePageFragment newInstance() {

        WelcomePageFragment fragment = new WelcomePageFragment();
		return  fragment;
	}
 
	@Override
	public void onAttach(Activity activity) {
        super.onAttach(activity);
        
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        //初始化推广列表与推广内容
        appList = VariableManager.getInstance().getSortedIxtetroMessages(6);
        
        // When the request with 7 returns null, the request with 12 is tried. promoItem can still
        // end up null, and then the last page is the app picker or the H5 demo.
        promoItem = VariableManager.getInstance().getRandomIxtetroMessage(7);
        if ( promoItem == null )
        	promoItem = VariableManager.getInstance().getRandomIxtetroMessage(12);
        
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        
    	rootLayout = (RelativeLayout) inflater.inflate(R.layout.fragment_welcome_page, container, false);
    	      
    	// hasIr, language, mHandler and layoutInflater must all be set before initViews. initViews
    	// counts pages from the first two, page builders use the inflater, and the image chains
    	// post on the Handler.
    	this.hasIr = isIrDeviceConnected();
        language = Language.getSystemDefault();
        // Built on the main looper, so the frame switches run on the UI thread, where they may
        // touch the ImageViews.
        mHandler = new Handler(getActivity().getMainLooper());
        
        layoutInflater = inflater;
        
        initViews();                
        
        return rootLayout;
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
    }    

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		
		for ( String permission : permissions ) {
	        if ( permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) ) {
	        	// Both outcomes end in machine type selection. A grant calls
	        	// openMachineTypeSelect, and a denial shows a toast and repeats the same
	        	// navigation inline.
	        	if ( grantResults[0] == PackageManager.PERMISSION_GRANTED ) {
					openMachineTypeSelect();
					
		        } else {
		        	Toast.makeText(getContext(), 
			                	getText(R.string.permission_extenal_storage_never_askagain), 
			                	Toast.LENGTH_SHORT).show();
		        	
		        	//防止重复显示引导页
		        	VariableManager.getInstance().setNeedShowWelcomePage(false);
		        	
		            Intent intent = new Intent(getActivity(), MachineTypeSelectActivity.class);
		            
		            //如果当前有选中的场景，跳转至机器/服务类型选择(带参数跳转，直接选中场景)
		            RemoteStateManager rm = RemoteStateManager.getInstance();
		            if ( rm.getCurrentScene() != null ) {
		                intent.putExtra("intent_params_scene_id", 
		                		rm.getCurrentScene().getNo());
		            }
		            
		            startActivity(intent);
		        	getActivity().finish();
	        	}
			}
		}
		
		//处理权限申请结果
		StoragePermissionHelper.handleRequestResult(this, requestCode, grantResults);
	}
}
