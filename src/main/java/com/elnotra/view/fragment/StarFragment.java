/*
 * Shows a star's name, sex, birthday, text profile and photo. showStar stores the name, refreshes
 * at once with what is known, then asks VariableManager for the StarInfo. A non-null return value
 * is shown directly, while a result delivered to the callback is stored and passed through
 * mHandler as message 2001, whose handler calls refresh. The destroyed flag, set in onDestroy,
 * stops both the callback and the handler from touching views. The photo box size is computed from
 * the screen size when the view is created.
 */
package com.elnotra.view.fragment;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnotra.entity.CustomDialog;
import com.elnotra.entity.PhotoSize;
import com.elnotra.tv.StarPhotoLoader;
import com.elnotra.util.AppUtils;
import com.elnotra.util.JsonUtil;
import com.elnotra.util.ResultCallback;
import com.elnotra.util.ScreenUtil;
import com.elnotra.util.VariableManager;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.star.model.StarInfo;

public class StarFragment extends Fragment {

    /**
     * Checked by the lookup callback and by mHandler so neither acts after onDestroy has nulled
     * star and mHandler.
     */
    boolean destroyed;

    /**
     * Fallback for the name line when star is null or has no name.
     */
    private String starName;

    StarInfo star;

    StarPhotoLoader photoLoader;

    /**
     * Created in onCreate on the main thread, so its messages and the refresh they trigger run
     * there; nulled in onDestroy.
     */
    Handler mHandler;

    CustomDialog loadingDialog;

    ////View////////////////////////////////////////////

    private TextView nameView;

    private TextView sexView;

    private TextView birthdayView;

    private TextView fileView;

    private ImageView photoView;

    private PhotoSize photoSize;


    //Command/////////////////////////////////////////////////

    final void refresh() {

        //展现“Star”信息文本
        updateTexts();

        //展现“Star”图片
        updatePhoto();
    }


    /**
     * 展现“影视明星”信息文本
     */
    private void updateTexts() {

        // The name comes from star first, then from a non-empty starName, else "N/A". The other
        // lines only use star.
        if (star != null && star.getName() != null) {
            nameView.setText(getResources().getString(R.string.tvshow_star_name) + ": " + star.getName());
        } else if (starName != null && !starName.equals("")) {
            nameView.setText(getResources().getString(R.string.tvshow_star_name) + ": " + starName);
        } else {
            nameView.setText(getResources().getString(R.string.tvshow_star_name) + ": N/A");
        }

        // sexView is made visible only here; without a sex value its visibility is left as the
        // layout set it.
        if (star != null && star.getSex() != null) {
            sexView.setVisibility(View.VISIBLE);
            sexView.setText(getResources().getString(R.string.tvshow_star_sex) + ": " + star.getSex());
        } else {
            sexView.setText(getResources().getString(R.string.tvshow_star_sex) + ": N/A");
        }

        if (star != null && star.getBirthday() != null) {
            birthdayView.setText(getResources().getString(R.string.tvshow_star_birthday) + ": " + star.getBirthday());
        } else {
            birthdayView.setText(getResources().getString(R.string.tvshow_star_birthday) + ": N/A");
        }


        if (star != null && star.getFile() != null) {

            // Only the exact spellings "<BR>" and "<br/>" become line breaks before blank lines
            // are trimmed.
            fileView.setText(AppUtils.trimBlankLines(star.getFile().replace("<BR>", "\n").replace("<br/>", "\n")));
        } else {
            fileView.setText("N/A");
        }
    }

    /**
     * 展现“影视明星”图片
     */
    private void updatePhoto() {

        // photoLoader is created in initSize, so refresh needs onCreateView to have run first.
        if (star != null && star.getPhoto() != null) {
            photoLoader.loadPhoto(photoView, star.getPhoto());
        } else {
            photoView.setImageResource(R.drawable.img_tvshow_default);
        }
    }


    //初始化各个view
    private void initViews(View view) {

        nameView = view.findViewById(R.id.txtview_star_name);
        sexView = view.findViewById(R.id.txtview_star_sex);
        birthdayView = view.findViewById(R.id.txtview_star_birthday);
        fileView = view.findViewById(R.id.txtview_star_file);

        View photoLayout = view.findViewById(R.id.rlayout_star_photo);
        photoView = view.findViewById(R.id.imgview_star_photo);

        // Must run before photoSize is read below.
        initSize();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) photoLayout.getLayoutParams();
        params.width = photoSize.getWidth();
        params.height = photoSize.getHeight();
        photoLayout.setLayoutParams(params);
    }


    private void initSize() {

        int width;
        // In landscape the width is the screen width minus one eighth of the shorter side. For a
        // 1920x1080 screen: 1080 / 8 = 135, so 1920 - 135 = 1785. In portrait the full screen
        // width is used.
        if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || getActivity().getRequestedOrientation() == ActivityInfo
                .SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
            int minWidth = ScreenUtil.screenWidth > ScreenUtil.screenHeight ? ScreenUtil.screenHeight : ScreenUtil.screenWidth;
            width = minWidth / 8;
            width = ScreenUtil.screenWidth - width;
        } else {
            width = ScreenUtil.screenWidth;
        }


        // Integer math: 1785 * 3 / 8 = 669 in landscape; a 1080-wide portrait screen gives 405.
        int photoLayoutWidth = width * 3 / 8;

        photoSize = new PhotoSize(photoLayoutWidth, 1.4f);

        photoLoader = new StarPhotoLoader(photoSize);

        Logger.e("StarFragment", "initSize..............UNIT_SIZE = " + JsonUtil.toJSONString(photoSize));
    }


    //展现指定名字的“影视明星”信息
    public void showStar(String star_name) {

        Logger.d("StarFragment", "showTv.......展示指定名字的“影视明星”信息.........star_name = " + star_name);
        // The name is stored and shown before the lookup, so the name line updates even if no info
        // ever arrives.
        this.starName = star_name;
        refresh();
        // A null name still refreshes the texts but starts no lookup and leaves star unchanged.
        if (star_name == null) {
            Logger.e("StarFragment", "showTv.....展示指定名字的“影视明星”信息..........star_name == null");
            return;
        }

        Logger.w("StarFragment", "showTv.......展示指定名字的“影视明星”信息....star_name -> " + star_name);

        // The value returned is used at once if non-null; a result given to the callback instead
        // goes through mHandler.
        star = VariableManager.getInstance().getRemoteInfo(star_name, new ResultCallback() {

            @Override
            public void onResult(StarInfo info) {
                Logger.w("StarFragment", "showStar.............onStarLoaded...isAdded = " + isAdded() + ",destroyed = " + destroyed);
                // Without this guard a late result could hit the mHandler that onDestroy set to
                // null.
                if (isAdded() && !destroyed) {
                    star = info;
                    mHandler.sendMessage(mHandler.obtainMessage(2001));
                }
            }
        });

        if (star != null) {
            refresh();
        }
    }


    //Override////////////////////////////////////////////////

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        Logger.d("StarFragment", "onAttach.................activity = " + activity);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger.d("StarFragment", "onCreate................................");

        mHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {

                // Any message arriving after onDestroy is ignored. Otherwise an open loadingDialog
                // is dismissed for every message, not just 2001.
                if (!destroyed) {

                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }

                    switch (msg.what) {

                        case 2001: {
                            refresh();
                            break;
                        }

                        default: {
                            break;
                        }
                    }
                }
            }
        };
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        Logger.d("StarFragment", "onCreateView................................container = " + container);

        View view = inflater.inflate(R.layout.fragment_star, container, false);
        initViews(view);

        return view;
    }

    @Override
    public void onDestroy() {
        Logger.w("StarFragment", "onDestroy................................");
        super.onDestroy();

        star = null;
        mHandler = null;

        // Set last; the callback and handler read it before they use star or mHandler.
        destroyed = true;
    }

}
