/*
 * Shows the pages of one help topic in a ViewPager with a row of position dots below it. showHelp
 * builds the topic's HelpPage list, gives it to a new HelpDetailAdapter and sizes a
 * HelpNavGridAdapter to the same count. The pager adapter then calls back into createHelpView for
 * each page it needs, and the page-change listener moves the highlighted dot. showHelp uses the
 * @ViewById fields, so those views must be bound before it is called. The inflater is kept in a
 * field, set in onCreate or lazily in createHelpView.
 */
package com.elnotra.view.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.BitmapHelper;
import com.elnotra.view.HelpPage;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.HomeMenuItem;
import com.ixtetro.icontrol.log.Logger;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_help_detail)
public class HelpDetailFragment extends Fragment {

    @ViewById(R.id.viewpager_help_detail)
    ViewPager viewPager;

    @ViewById(R.id.gridview_help_position)
    GridView helpPositionGrid;

    LayoutInflater layoutInflater;

    /**
     * Maps a topic to a soft reference to its page list, so the garbage collector may clear the
     * list under memory pressure; showHelp overwrites the entry for its topic on each call.
     */
    Map<HomeMenuItem, SoftReference<List<HelpPage>>> helpViewCache = new HashMap<>();

    /**
     * 根据帮助信息的类型来生成相应的帮助图示信息。
     */
    private List<HelpPage> buildHelpViews(HomeMenuItem helpType) {

        Logger.d("HelpDetailFragment", "getHelpViews....生成帮助信息示图........helpType = " + helpType);

        List<HelpPage> views = null;

        // A null topic yields null rather than an empty list; showHelp returns early on null, so
        // it never passes null here.
        if (helpType == null) return views;

        views = new ArrayList<>();

        // A topic with no case falls to default and yields an empty list, which gives a pager with
        // no pages and a dot grid with zero columns.
        switch (helpType) {
            case ADD_REMOTE: // 添加遥控器的帮助信息
                views.add(new HelpPage(R.drawable.help_1_1, R.string.txt_app_help_add_remote_notice_1_1));
                views.add(new HelpPage(R.drawable.help_1_2, R.string.txt_app_help_add_remote_notice_1_2));
                views.add(new HelpPage(R.drawable.help_1_3, R.string.txt_app_help_add_remote_notice_1_3));
                break;
            case DIY_REMOTE: // 自定义遥控器的帮助信息
                views.add(new HelpPage(R.drawable.help_2_1, R.string.txt_app_help_add_remote_notice_2_1));
                // Some topics put two images under one text, so page count differs from text
                // count: this topic gives 8 pages over 5 strings.
                views.add(new HelpPage(R.drawable.help_2_2_1, R.string.txt_app_help_add_remote_notice_2_2));
                views.add(new HelpPage(R.drawable.help_2_2_2, R.string.txt_app_help_add_remote_notice_2_2));
                views.add(new HelpPage(R.drawable.help_2_3_1, R.string.txt_app_help_add_remote_notice_2_3));
                views.add(new HelpPage(R.drawable.help_2_3_2, R.string.txt_app_help_add_remote_notice_2_3));
                views.add(new HelpPage(R.drawable.help_2_4_1, R.string.txt_app_help_add_remote_notice_2_4));
                views.add(new HelpPage(R.drawable.help_2_4_2, R.string.txt_app_help_add_remote_notice_2_4));
                views.add(new HelpPage(R.drawable.help_2_5, R.string.txt_app_help_add_remote_notice_2_5));
                break;
            case FAVORITE_SETTING: // 收藏管理的帮助信息
                views.add(new HelpPage(R.drawable.help_3_1, R.string.txt_app_help_add_remote_notice_3_1));
                views.add(new HelpPage(R.drawable.help_3_2, R.string.txt_app_help_add_remote_notice_3_2));
                views.add(new HelpPage(R.drawable.help_3_3_1, R.string.txt_app_help_add_remote_notice_3_3));
                views.add(new HelpPage(R.drawable.help_3_3_2, R.string.txt_app_help_add_remote_notice_3_3));
                break;
            case MANAGE_REMOTES: // 管理遥控器的帮助信息
                views.add(new HelpPage(R.drawable.help_4_1, R.string.txt_app_help_add_remote_notice_4_1));
                views.add(new HelpPage(R.drawable.help_4_2, R.string.txt_app_help_add_remote_notice_4_2));
                break;
            case CHANGE_ROOM: // 管理房间的帮助信息
                views.add(new HelpPage(R.drawable.help_5_1, R.string.txt_app_help_add_remote_notice_5_1));
                views.add(new HelpPage(R.drawable.help_5_2, R.string.txt_app_help_add_remote_notice_5_2));
                break;
            default:
                break;
        }

        Logger.w("HelpDetailFragment", "getHelpViews....生成帮助信息示图........views.size = " + views.size());

        return views;

    }

    /**
     * 展示指定内容的帮助。
     */
    public void showHelp(HomeMenuItem helpType) {

        Logger.d("HelpDetailFragment", "showHelp...展示指定内容的帮助........helpType = " + helpType);

        // A null topic leaves whatever topic is currently shown untouched.
        if (helpType == null) return;

        SoftReference<List<HelpPage>> softReference = helpViewCache.get(helpType);
        // The page list is built again on every call.
        List<HelpPage> helpViews = buildHelpViews(helpType);

        softReference = new SoftReference<List<HelpPage>>(helpViews);

        helpViewCache.put(helpType, softReference);

        // Keeps one page on each side of the current one alive, so at most three page views and
        // their bitmaps exist at once.
        viewPager.setOffscreenPageLimit(1);

        // Drops the previous topic's page views before the new adapter is installed.
        viewPager.removeAllViews();

        viewPager.setAdapter(new HelpDetailAdapter(this, helpViews));

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            @Override
            public void onPageSelected(int position) {

                // The grid adapter is set only later in this method, so the null check covers a
                // selection event that arrives before it exists.
                if (helpPositionGrid.getAdapter() != null)
                    ((HelpNavGridAdapter) helpPositionGrid.getAdapter()).setSelectedIndex(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Starts each topic on its first page, matching the dot adapter, whose selected index
        // starts at 0.
        viewPager.setCurrentItem(0);

        // One column per page keeps all dots on one row; for example, DIY_REMOTE gives 8 columns.
        helpPositionGrid.setNumColumns(helpViews.size());
        helpPositionGrid.setAdapter(new HelpNavGridAdapter(getActivity(), helpViews.size()));

        Logger.v("HelpDetailFragment", "showHelp....展示指定内容的帮助........viewpager.width = " + viewPager.getWidth() +
                " , viewpager.height = " + viewPager.getHeight());
        Logger.w("HelpDetailFragment", "showHelp....展示指定内容的帮助........viewpager.measuredWidth = " + viewPager.getMeasuredWidth() +
                " , viewpager.measuredHeight = " + viewPager.getMeasuredHeight());

    }

    public View createHelpView(int imgResId, int txtResId) {

        Logger.d("HelpDetailFragment", "createHelpView....创建帮助视图........imgRes = " + imgResId + " , txtRes = " + txtResId);

        // Falls back to an inflater on the application context if onCreate has not yet set the
        // field.
        if (layoutInflater == null)
            layoutInflater = LayoutInflater.from(IControlApplication.getAppContext());

        // With a null root, the layout's own root layout_ attributes are ignored; the pager
        // supplies layout params when addView is called.
        View view = layoutInflater.inflate(R.layout.layout_app_help_detail, null);

        // Each page decodes its bitmap from the image resource at the moment the page is created.
        Bitmap bmpHelp = BitmapHelper.decodeSampledResource(imgResId, IControlApplication.getAppContext(), 1080, 1080);

        ((ImageView) view.findViewById(R.id.imgview_app_help)).setImageBitmap(bmpHelp);
        ((TextView) view.findViewById(R.id.txtview_app_help)).setText(txtResId);

        Logger.i("HelpDetailFragment", "createHelpView....创建帮助视图.......view = " + view);

        return view;

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the inflater once here, so createHelpView skips its fallback afterwards.
        layoutInflater = getLayoutInflater(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
