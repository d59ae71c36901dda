/*
 * Screen for viewing and editing one FamilyMember's profile, acting as the UserInfoView for a
 * presenter that is constructed with this activity. Row taps go to the presenter; profile data
 * arrives as a JSON string in the intent_param_user extra, and the same key carries the serialized
 * user to the name editor. Sex, birthday, height, portrait source and delete confirmation are
 * chosen in dialogs built lazily on first use and kept for reuse. Their listener classes write
 * pending picks into the package-visible fields sex, height and birthday, and the confirm buttons
 * pass them on. EventBus events are forwarded to the presenter between onCreate and onDestroy.
 */
package com.ixtetro.scale.user.info;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.lib.WheelView;
import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.entity.CustomDialog;
import com.elnotra.entity.ViewDialog;
import com.elnotra.entity.DialogBuilder;
import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.util.BitmapHelper;
import com.elnotra.util.ImageLoader;
import com.elnotra.widget.MyRadioGroup;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.member.FamilyMember;
import com.ixtetro.icontrol.BaseFragmentActivity;
import com.ixtetro.scale.user.modify.name.ModifyUserNameActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ScaleUserInfoActivity extends BaseFragmentActivity implements UserInfoView {
    @BindView(R.id.img_portrait)
    CircleImageView imgPortrait;
    @BindView(R.id.txtbtn_right)
    TextView txtbtnRight;
    @BindView(R.id.rlayout_right_btn)
    RelativeLayout rlayoutRightBtn;
    @BindView(R.id.imgbtn_right)
    ImageButton imgbtnRight;
    @BindView(R.id.txtview_title)
    TextView txtviewTitle;
    @BindView(R.id.rlayout_left_btn)
    RelativeLayout rlayoutLeftBtn;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    @BindView(R.id.text_name)
    TextView textName;
    @BindView(R.id.rlayout_name)
    RelativeLayout rlayoutName;
    @BindView(R.id.text_sex)
    TextView textSex;
    @BindView(R.id.rlayout_sex)
    RelativeLayout rlayoutSex;
    @BindView(R.id.rlayout_born)
    RelativeLayout rlayoutBorn;
    @BindView(R.id.rlayout_height)
    RelativeLayout rlayoutHeight;
    @BindView(R.id.text_born)
    TextView textBorn;
    @BindView(R.id.text_height)
    TextView textHeight;
    @BindView(R.id.rlayout_portrait)
    RelativeLayout rlayoutPortrait;

    /**
     * Built in onCreate from the intent_param_user extra; the row, event and activity-result
     * handlers all call it.
     */
    UserInfoPresenter presenter;

    /**
     * Each dialog field is null until its show method first runs, then built once and reused;
     * every show method calls show only when the dialog is not already showing.
     */
    CustomDialog deleteDialog;
    ViewDialog sexDialog;
    ViewDialog birthdayDialog;
    ViewDialog heightDialog;
    ViewDialog pictureDialog;

    /**
     * Written only by the height picker's select listener; stays 0 until a row is selected.
     */
    int height;

    /**
     * Sex code, 0 for men and 1 for women; set by the sex dialog's radio listener and also chooses
     * the portrait placeholder in showPortrait.
     */
    int sex = 0;

    /**
     * Written only by the birthday picker's select listener; null until then.
     */
    Date birthday;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scale_user_info);
        // Binding must follow setContentView so the @BindView fields find their views, and must
        // precede the field uses below.
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; onEventMainThread receives events only while
        // registered.
        de.greenrobot.event.EventBus.getDefault().register(this);
        StatusBarHelper.setStatusBar(this);

        rlayoutRightBtn.setVisibility(View.VISIBLE);
        txtbtnRight.setVisibility(View.VISIBLE);
        txtbtnRight.setText(R.string.done);
        imgbtnRight.setVisibility(View.GONE);
        txtviewTitle.setText(R.string.person_info);
        // A View keeps a single click listener, so this replaces the one ButterKnife attached for
        // rlayout_right_btn; both paths call presenter.saveUser.
        rlayoutRightBtn.setOnClickListener(new ScaleUserInfoActivity$1(this));

        String userInfo = getIntent().getStringExtra("intent_param_user");
        // The presenter gets this activity as its view plus the raw JSON string; without the extra
        // it stays null.
        if (userInfo != null) presenter = new UserInfoPresenterImpl(this, userInfo);
    }

    @Override
    public void onDestroy() {
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus delivers to methods of this name on the main thread; every event is handed to the
     * presenter unfiltered.
     */
    public void onEventMainThread(final Event event) {
        presenter.onEventMainThread(event);
    }

    @OnClick({R.id.btn_delete, R.id.rlayout_name, R.id.rlayout_sex, R.id.rlayout_born, R.id.rlayout_height
            , R.id.rlayout_left_btn, R.id.rlayout_portrait, R.id.rlayout_right_btn})
    public void onViewClicked(View view) {
        // Rows delegate to the presenter rather than opening dialogs directly; only the back
        // button is handled locally.
        switch (view.getId()) {
            case R.id.rlayout_portrait:
                presenter.showPortraitPicker();
                break;
            case R.id.rlayout_name:
                presenter.showNameEditor();
                break;
            case R.id.rlayout_sex:
                presenter.showSexPicker();
                break;
            case R.id.rlayout_born:
                presenter.showBirthPicker();
                break;
            case R.id.rlayout_height:
                presenter.showHeightPicker();
                break;
            case R.id.btn_delete:
                presenter.showDeleteConfirm();
                break;
            case R.id.rlayout_left_btn:
                onBackPressed();
                break;
            case R.id.rlayout_right_btn:
                presenter.saveUser();
                break;
        }
    }

    @Override
    public void fillUserInfo(FamilyMember user) {
        textName.setText(user.getName());
        // Any sex other than 0 is shown as female.
        textSex.setText(user.getSex() == 0 ? getString(R.string.txt_sex_male) : getString(R.string.txt_sex_female));
        // Only year and month are shown, e.g. a birthday in March 1990 reads 1990/03; the day is
        // dropped.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM");
        textBorn.setText(formatter.format(user.getBirthday()));
        // Stature is concatenated with the unit_cm string, e.g. 170 followed by that unit.
        textHeight.setText(user.getStature() + getString(R.string.unit_cm));
    }

    @Override
    public void showSex(int sex) {
        textSex.setText(sex == 0 ? getString(R.string.txt_sex_male) : getString(R.string.txt_sex_female));
    }

    @Override
    public void showHeight(int height) {
        textHeight.setText(height + "厘米");
    }

    @Override
    public void showName(String name) {
        textName.setText(name);
    }

    @Override
    public void showBirthday(Date birthday) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM");
        textBorn.setText(formatter.format(birthday));
    }

    @Override
    public void showPortrait(String portrait, boolean isURL) {
        if (isURL) {
            // Remote images load through ImageLoader with a placeholder picked by the current sex
            // field: weighing_icon_portrait_31 for 0, weighing_icon_portrait_32 otherwise.
            ImageLoader.getInstance(IControlApplication.getAppContext()).displayImage(imgPortrait, portrait, sex == 0 ? R.drawable.weighing_icon_portrait_31 : R.drawable.weighing_icon_portrait_32);
        } else imgPortrait.setImageBitmap(BitmapHelper.loadBitmap(portrait, isURL));
    }


    /**
     * Builds the birthday dialog on first call, embedding a year-and-month picker in fl_born and
     * wiring cancel and confirm to their handlers.
     */
    @Override
    public void showBornSaved(FamilyMember user) {
        if (birthdayDialog == null) {
            final DialogBuilder builder = new DialogBuilder(this);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_birthday_select, null);

            TextView negativeButton = (TextView) view.findViewById(R.id.negativeButton);
            final TextView positiveButton = (TextView) view.findViewById(R.id.positiveButton);
            FrameLayout flBirth = (FrameLayout) view.findViewById(R.id.fl_born);

            // Serves as both the initial wheel position and the upper bound of the range.
            Calendar selectedDate = Calendar.getInstance();


            Calendar startDate = Calendar.getInstance();
            // Calendar months are zero-based, so (1900, 0, 1) is 1 January 1900.
            startDate.set(1900, 0, 1);
            final TimePickerView birthdayPicker =
                    new TimePickerView.Builder(this, new ScaleUserInfoActivity$14(this))
                            .setLayoutRes(R.layout.pickerview_cutom_time, new ScaleUserInfoActivity$13(this))
                            .setType(new boolean[]{true, true, false, false, false, false})/* year and month wheels only */
                            .setLabel("年", "月", "", "", "", "")
                            .cF(ContextCompat.getColor(this, R.color.color_1d82d2))
                            .cH(ContextCompat.getColor(this, R.color.color_1d82d2))
                            .cI(ContextCompat.getColor(this, R.color.color_661d82d2))
                            .cE(27)
                            .setDate(selectedDate)
                            .setRangDate(startDate, selectedDate)/* from 1900-01-01 up to today */
                            .setDecorView(flBirth)
                            .cG(0)
                            .aO(false)
                            .aP(true)
                            .setDividerType(WheelView.DividerType.WRAP)
                            .build();
            // The back key does not cancel the embedded picker.
            birthdayPicker.setKeyBackCancelable(false);
            birthdayPicker.show();

            negativeButton.setOnClickListener(new ScaleUserInfoActivity$15(this));

            // The confirm handler receives the picker so it can pull the selection when tapped.
            positiveButton.setOnClickListener(new ScaleUserInfoActivity$16(this, birthdayPicker));


            builder.setView(view);
            birthdayDialog = builder.create();
        }

        // Later calls reuse the same dialog and picker, so the wheels keep their last position.
        if (!birthdayDialog.isShowing()) birthdayDialog.show();
    }


    @Override
    public void showHeightSaved(FamilyMember user) {
        // Builds the height dialog on first call, embedding a single-column picker in fl_height
        // and wiring cancel and confirm to their handlers.
        if (heightDialog == null) {
            final DialogBuilder builder = new DialogBuilder(this);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_height_select, null);

            TextView negativeButton = (TextView) view.findViewById(R.id.negativeButton);
            final TextView positiveButton = (TextView) view.findViewById(R.id.positiveButton);
            FrameLayout flHeight = (FrameLayout) view.findViewById(R.id.fl_height);

            final List heightValues = new ArrayList();
            // 110 strings, "120" through "229"; the select listener maps a row index back through
            // this same list, e.g. row 0 is 120.
            for (int i = 120; i < 230; i++) heightValues.add("" + i);
            final OptionsPickerView heightPicker = new OptionsPickerView.Builder(this, new ScaleUserInfoActivity$2(this, heightValues))
                    .setLayoutRes(R.layout.pickerview_custom_height, new ScaleUserInfoActivity$17(this))
                    .cA(ContextCompat.getColor(this, R.color.color_1d82d2))
                    .cB(ContextCompat.getColor(this, R.color.color_1d82d2))
                    .cC(ContextCompat.getColor(this, R.color.color_661d82d2))
                    .cz(27)
                    .setDecorView(flHeight)
                    .setLabels("厘米", "", "")
                    .aM(false)
                    .cA(ContextCompat.getColor(this, R.color.dark_gray_9))
                    .cy(ContextCompat.getColor(this, R.color.white))
                    .setDividerType(WheelView.DividerType.FILL)
                    .aN(true)
                    .build();
            heightPicker.setKeyBackCancelable(false);

            // One list only, so the select listener uses just its first index.
            heightPicker.setPicker(heightValues);
            heightPicker.show();


            negativeButton.setOnClickListener(new ScaleUserInfoActivity$3(this));

            // The confirm handler receives the picker so it can pull the selection when tapped.
            positiveButton.setOnClickListener(new ScaleUserInfoActivity$4(this, heightPicker));


            builder.setView(view);
            heightDialog = builder.create();
        }

        if (!heightDialog.isShowing()) heightDialog.show();
    }

    /**
     * Builds and shows the delete confirmation sheet with a custom text view: OK deletes through
     * the presenter, Cancel only closes it.
     */
    @Override
    public void showSaveResult(FamilyMember user, int err) {
        if (deleteDialog == null) {
            SheetDialogBuilder builder = new SheetDialogBuilder(this);
            builder.setTitle(R.string.public_dialog_tittle_notice);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_delete_scale_user, null);
            TextView textName = (TextView) view.findViewById(R.id.text_name);
            textName.setText(String.format(getString(R.string.delete_scale_user), "------"));
            builder.setPositiveButton(R.string.public_ok, new ScaleUserInfoActivity$8(this));
            builder.setNegativeButton(R.string.public_cancel, new ScaleUserInfoActivity$9(this));
            builder.setCustomView(view);
            deleteDialog = builder.create();
        }

        if (!deleteDialog.isShowing()) deleteDialog.show();
    }

    /**
     * Builds the portrait source dialog once: two options each open a picture screen and close the
     * dialog, and the cancel button only closes it.
     */
    @Override
    public void showPortraitSaved(FamilyMember user) {
        if (pictureDialog == null) {
            final DialogBuilder builder = new DialogBuilder(this);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_picture_select, null);
            final TextView tvCamera = (TextView) view.findViewById(R.id.text_photo);
            TextView tvAlbum = (TextView) view.findViewById(R.id.text_icon);
            Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
            tvCamera.setOnClickListener(new ScaleUserInfoActivity$5(this));
            tvAlbum.setOnClickListener(new ScaleUserInfoActivity$6(this));

            btnCancel.setOnClickListener(new ScaleUserInfoActivity$7(this));

            builder.setView(view);
            pictureDialog = builder.create();
        }

        if (!pictureDialog.isShowing()) pictureDialog.show();
    }

    /**
     * Builds the sex dialog once; the radio group writes the pending choice to sex, and only the
     * confirm button forwards it to the presenter.
     */
    @Override
    public void showSexSaved(FamilyMember user) {
        if (sexDialog == null) {
            final DialogBuilder builder = new DialogBuilder(this);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_sex_select, null);

            TextView negativeButton = (TextView) view.findViewById(R.id.negativeButton);
            TextView positiveButton = (TextView) view.findViewById(R.id.positiveButton);
            MyRadioGroup mRadioGroup = (MyRadioGroup) view.findViewById(R.id.rg_sex);


            negativeButton.setOnClickListener(new ScaleUserInfoActivity$10(this));

            positiveButton.setOnClickListener(new ScaleUserInfoActivity$11(this));

            // Confirming without touching the group forwards the current sex field, which is 0 by
            // default.
            mRadioGroup.setOnCheckedChangeListener(new ScaleUserInfoActivity$12(this));

            builder.setView(view);
            sexDialog = builder.create();
        }

        if (!sexDialog.isShowing()) sexDialog.show();
    }

    @Override
    public void showNameSaved(FamilyMember user) {
        Intent intent = new Intent(this, ModifyUserNameActivity.class);
        // The user is serialized with fastjson under the same key this activity reads in onCreate.
        intent.putExtra("intent_param_user", JSON.toJSONString(user));
        // 819 is matched in onActivityResult to pick up the edited name.
        startActivityForResult(intent, 819);
    }

    @Override
    public void finishWithSuccess() {
        // A caller that started this screen for a result sees RESULT_OK before the screen closes.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the name editor's request code with RESULT_OK is handled; the new name arrives as
        // the userName extra.
        if (requestCode == 819 && resultCode == RESULT_OK) {
            String name = data.getStringExtra("userName");
            // Null or empty names are ignored, so the shown name stays unchanged.
            if (name != null && name.length() != 0) presenter.setName(name);
        }
    }
}
