/*
 * Updates the welcome pager's indicators on each page change: it lights the matching one of six
 * dots, hides the dots and the guide background on the last page, and records tracking events
 * chosen by page, locale, IR connection and promo item. onPageScrolled and
 * onPageScrollStateChanged together detect a drag that ends on the last page without moving it,
 * and then call the fragment's enterListener. The constructor reads the activity's display and
 * colors, so the fragment must be attached to an activity when it runs.
 */
package com.elnotra.view.fragment;

import android.animation.ArgbEvaluator;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.TrackingEvents;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.entity.Language;

class WelcomePageChangeListener implements ViewPager.OnPageChangeListener {

    final WelcomePageFragment fragment;

    /**
     * True while the latest onPageScrolled reported the pager resting exactly on the last page.
     */
    boolean atLastPageEdge;
    /**
     * Last recorded scroll state; it is not updated on the call that fires the enter action.
     */
    int scrollState;
    ArgbEvaluator argbEvaluator;
    int screenWidth;
    /**
     * Scroll range across all pages; with a screen width of 1080 and 6 pages it is 5400.
     */
    int maxScrollX;
    int startColor;
    int endColor;

    public WelcomePageChangeListener(WelcomePageFragment fragment) {
        this.fragment = fragment;
        atLastPageEdge = false;
        scrollState = ViewPager.SCROLL_STATE_IDLE;
        argbEvaluator = new ArgbEvaluator();
        screenWidth = fragment.getActivity().getWindowManager().getDefaultDisplay().getWidth();
        maxScrollX = screenWidth * (fragment.pageCount - 1);
        startColor = ContextCompat.getColor(IControlApplication.getAppContext(), R.color.welcome_page_bg_1);
        endColor = ContextCompat.getColor(IControlApplication.getAppContext(), fragment.bgColorRes);

    }

    private void updateIndicators(int position) {
        //刷新小圆点指示器状态
        fragment.pointView1.setImageResource(R.drawable.grey_lead_point);
        fragment.pointView2.setImageResource(R.drawable.grey_lead_point);
        fragment.pointView3.setImageResource(R.drawable.grey_lead_point);
        fragment.pointView4.setImageResource(R.drawable.grey_lead_point);
        fragment.pointView5.setImageResource(R.drawable.grey_lead_point);
        fragment.pointView6.setImageResource(R.drawable.grey_lead_point);
        // Positions outside 0 to 5 leave every dot grey.
        switch (position) {
            case 0:
                fragment.pointView1.setImageResource(R.drawable.blue_lead_point);
                break;

            case 1:
                fragment.pointView2.setImageResource(R.drawable.blue_lead_point);
                break;

            case 2:
                fragment.pointView3.setImageResource(R.drawable.blue_lead_point);
                break;

            case 3:
                fragment.pointView4.setImageResource(R.drawable.blue_lead_point);
                break;

            case 4:
                fragment.pointView5.setImageResource(R.drawable.blue_lead_point);
                break;

            case 5:
                fragment.pointView6.setImageResource(R.drawable.blue_lead_point);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

        // A drag that changes page normally passes through SETTLING before IDLE, so a direct
        // DRAGGING-to-IDLE step with atLastPageEdge set marks a drag released on the last page.
        // enterListener receives a null view, so it must not use its argument.
        if (scrollState == ViewPager.SCROLL_STATE_DRAGGING && state == ViewPager.SCROLL_STATE_IDLE && atLastPageEdge) {
            fragment.enterListener.onClick(null);
        } else {
            scrollState = state;
        }

        Log.e("WelcomePageFragment", "onPageScrollStateChanged, state :" + state);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Log.e("WelcomePageFragment", "onPageScrolled, position :" + position + ", positionOffset:" + positionOffset + ", positionOffsetPixels:" + positionOffsetPixels);
        // Offset 0 means the last page fills the pager with no partial scroll toward a neighbour.
        atLastPageEdge = (position == fragment.pageCount - 1) && (positionOffset == 0);
    }

    @Override
    public void onPageSelected(int position) {

        Log.e("WelcomePageFragment", "onPageSelected, position :" + position);
        updateIndicators(position);

        // The last page is shown without dots or the guide background.
        if (position == fragment.pageCount - 1) {
            fragment.pointsLayout.setVisibility(View.GONE);
            fragment.guideBackground.setVisibility(View.GONE);
        } else {
            fragment.pointsLayout.setVisibility(View.VISIBLE);
            fragment.guideBackground.setVisibility(View.VISIBLE);
        }

        Language systemDefaultLang = Language.getSystemDefault();
        // On page 3 the event depends on locale: in Simplified or Traditional Chinese it records
        // app-download or poster events when the fragment has apps or a promo, and charity
        // otherwise; other languages record charity.
        if (position == 3) {
            if (systemDefaultLang == Language.SIMPLIFIED_CHINESE || systemDefaultLang == Language.TRADITIONAL_CHINESE) {
                if (fragment.hasAppsOrPromo()) {
                    if (fragment.promoItem == null) {
                        TrackingEvents.trackGuideAppDownloadPage();
                    } else {
                        TrackingEvents.trackGuideBigPosterPage();
                        TrackingEvents.trackGuideBigPosterShow(fragment.promoItem.getName());
                    }
                } else {
                    TrackingEvents.trackGuideCharityClicked();
                }
            } else {
                TrackingEvents.trackGuideCharityClicked();
            }
        }
        // This chain runs as well as the locale check above, so page 3 with no IR device connected
        // records both its locale event and the plugin-recommend event.
        if (!fragment.isIrDeviceConnected()) {
            if (position == 1) {
                TrackingEvents.trackGuideDeviceTypeClicked();
            } else if (position == 2) {
                TrackingEvents.trackGuideHardwareLimitClicked();
            } else if (position == 3) {
                TrackingEvents.trackGuidePluginRecommendClicked();
            } else if (position == 4) {
                TrackingEvents.trackGuideCharityClicked();
            } else if (position == 5) {
                // Page 5 records the app-download page and ad when there is no promo item, and
                // otherwise the poster page with the promo's name.
                if (fragment.promoItem == null) {
                    TrackingEvents.trackGuideAppDownloadPage();
                    TrackingEvents.trackGuideAppDownloadAdShown();

                } else {
                    TrackingEvents.trackGuideBigPosterPage();
                    TrackingEvents.trackGuideBigPosterShow(fragment.promoItem.getName());
                }
            }
        }
    }
}
