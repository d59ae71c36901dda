/*
 * Menu of five help topics that reports the user's choice to the host activity. onAttach casts the
 * activity to HelpFragmentCallback, so a host that does not implement it makes attaching throw
 * ClassCastException. onStart attaches click and touch handlers to the five rows and then calls
 * onNaviReady. A click maps the row id to a HomeMenuItem passed to onHelpTypeSelected, while touch
 * only recolours the row and its arrow. The row fields are filled through @ViewById binding, as
 * HelpMenuFragment does in onViewChanged, before onStart uses them.
 */
package com.elnotra.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.HomeMenuItem;
import com.ixtetro.icontrol.log.Logger;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_help_navi)
public class HelpNaviFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {

    private HelpFragmentCallback naviListener;
    @ViewById(R.id.linearlayout_help_add_remote)
    View addRemoteView;
    @ViewById(R.id.linearlayout_help_diy)
    View diyView;
    @ViewById(R.id.linearlayout_help_manage_remotes)
    View manageRemotesView;
    @ViewById(R.id.linearlayout_help_favorite_setting)
    View favoriteSettingView;
    @ViewById(R.id.linearlayout_help_change_room)
    View changeRoomView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Logger.d("HelpNaviFragment", "onAttach.................activity = " + activity);
        // The listener is held for the fragment's lifetime, and every callback below goes through
        // it.
        naviListener = (HelpFragmentCallback) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d("HelpNaviFragment", "onCreate................................");

    }

    @Override
    public void onDestroy() {
        Logger.w("HelpNaviFragment", "onDestroy................................");
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Handlers are set again on each onStart; setting a listener replaces the previous one, so
        // none pile up.
        addRemoteView.setOnClickListener(this);
        diyView.setOnClickListener(this);
        manageRemotesView.setOnClickListener(this);
        changeRoomView.setOnClickListener(this);
        favoriteSettingView.setOnClickListener(this);
        addRemoteView.setOnTouchListener(this);
        diyView.setOnTouchListener(this);
        manageRemotesView.setOnTouchListener(this);
        changeRoomView.setOnTouchListener(this);
        favoriteSettingView.setOnTouchListener(this);
        // Called after all handlers are attached, so the host may react to readiness by driving a
        // selection.
        naviListener.onNaviReady();
    }

    @Override
    public void onClick(View v) {
        // An id outside the five rows is ignored.
        if (v != null) {
            switch (v.getId()) {
                case R.id.linearlayout_help_add_remote: // 添加遥控器的帮助
                    naviListener.onHelpTypeSelected(HomeMenuItem.ADD_REMOTE);
                    break;
                case R.id.linearlayout_help_diy: // 自定义遥控器的帮助
                    naviListener.onHelpTypeSelected(HomeMenuItem.DIY_REMOTE);
                    break;
                case R.id.linearlayout_help_manage_remotes: // 管理遥控器的帮助
                    naviListener.onHelpTypeSelected(HomeMenuItem.MANAGE_REMOTES);
                    break;
                case R.id.linearlayout_help_change_room: // 管理房间的帮助
                    naviListener.onHelpTypeSelected(HomeMenuItem.CHANGE_ROOM);
                    break;
                case R.id.linearlayout_help_favorite_setting: // 收藏管理的帮助
                    naviListener.onHelpTypeSelected(HomeMenuItem.FAVORITE_SETTING);
                    break;
            }
        }
    }

    /**
     * 点击触发效果
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v != null) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // On press the row is highlighted and its arrow swapped; each row must contain
                // imgview_go_into or the cast lookup fails.
                v.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.list_select_background));
                ((ImageView) v.findViewById(R.id.imgview_go_into)).setImageResource(R.drawable.into_icon_clicked);
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                // Colour 0 is fully transparent, clearing the highlight on release or cancel.
                v.setBackgroundColor(0);
                ((ImageView) v.findViewById(R.id.imgview_go_into)).setImageResource(R.drawable.into_icon);
            }
        }
        // Returning false leaves the event unconsumed, so the click listener still receives the
        // tap.
        return false;
    }

}
