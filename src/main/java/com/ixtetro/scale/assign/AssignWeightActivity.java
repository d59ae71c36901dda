/*
 * Shows one weight measurement and lets the user pick a family member to assign it to, or delete
 * it. The activity implements AssignWeightView and passes itself to an AssignWeightPresenterImpl,
 * which receives the launching intent and then a first reloadData. The view methods below let that
 * presenter show the weight, the user list, the current choice and progress, and finally return
 * the record with finishWithWeight. Row taps go to selectUser, the confirm button to
 * confirmAssign, and the delete dialog's OK button to deleteWeightData. While the screen is alive
 * it keeps the member cache's unread-weight count cleared.
 */
package com.ixtetro.scale.assign;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.elnotra.entity.CustomDialog;
import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.view.LoadingDialog;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.BaseFragmentActivity;
import com.ixtetro.member.FamilyMember;
import com.ixtetro.member.WeightRecord;
import com.ixtetro.scale.member.FamilyMemberCache;
import com.ixtetro.scale.member.UnreadListener;
import com.ixtetro.scale.user.newuser.ScaleNewUserActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class AssignWeightActivity extends BaseFragmentActivity implements AssignWeightView {


    @BindView(R.id.imgbtn_right)
    ImageButton imgbtnRight;
    @BindView(R.id.list_user)
    RecyclerView listUser;
    @BindView(R.id.rlayout_left_btn)
    RelativeLayout rlayoutLeftBtn;
    @BindView(R.id.txtview_title)
    TextView txtviewTitle;
    @BindView(R.id.txtbtn_right)
    TextView txtbtnRight;
    @BindView(R.id.rlayout_right_btn)
    RelativeLayout rlayoutRightBtn;
    @BindView(R.id.text_weight)
    TextView textWeight;
    @BindView(R.id.text_date)
    TextView textDate;
    @BindView(R.id.rl_no_user)
    RelativeLayout rlNoUser;
    @BindView(R.id.rlayout_users)
    RelativeLayout rlayoutUsers;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;

    /**
     * 加载
     */
    private LoadingDialog progressDialog;
    /**
     * Built on the first delete tap and reused by every later tap.
     */
    CustomDialog deleteDialog;
    /**
     * Starts false; a back press returns RESULT_OK only while this is true.
     */
    boolean dataChanged = false;

    /**
     * Created in onCreate with the default locale, so showWeight must not run before onCreate.
     */
    SimpleDateFormat dateFormat;
    SelectUserDevicesAdapter userAdapter;
    RecyclerView.LayoutManager layoutManager;
    /**
     * Null until onCreate, so every click handler and callback here depends on onCreate having
     * run.
     */
    AssignWeightPresenter presenter;

    /**
     * Displays the stored weight doubled, with two decimals in the default locale: a stored 35.5
     * becomes "71.00", or "71,00" where a comma is the decimal separator.
     */
    @Override
    public void showWeight(WeightRecord weightRecord) {
        textWeight.setText(String.format("%.2f", 2f * weightRecord.getWeight()));
        textDate.setText(dateFormat.format(weightRecord.getMeasure_time()));
    }

    /**
     * A null or empty list hides the list and the right title button and shows the no-user panel.
     * Otherwise the adapter copies the users into its own list and the button comes back.
     */
    @Override
    public void showUsers(List<FamilyMember> users) {
        if (null == users || users.isEmpty()) {
            rlayoutUsers.setVisibility(View.GONE);
            rlNoUser.setVisibility(View.VISIBLE);
            rlayoutRightBtn.setVisibility(View.GONE);
        } else {
            rlayoutUsers.setVisibility(View.VISIBLE);
            rlNoUser.setVisibility(View.GONE);
            userAdapter.setUsers(users);
            rlayoutRightBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hands the record to the caller as a fastjson string under the "WEIGHT" extra, with
     * RESULT_OK, then closes.
     */
    @Override
    public void finishWithWeight(WeightRecord weight) {
        Intent data = new Intent();
        data.putExtra("WEIGHT", JSON.toJSONString(weight));
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void showSelectedUser(FamilyMember selectedUser) {
        userAdapter.setSelectedUser(selectedUser);
    }

    /**
     * Creates one non-cancelable loading dialog and reuses it. Each call updates the message and
     * calls show only if the dialog is hidden, so repeated calls don't stack dialogs.
     */
    @Override
    public void showProgress(String message) {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this, R.style.CustomProgressDialog);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(message);
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Does nothing if the dialog was never created or is already hidden.
     */
    @Override
    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 8989 is the request code that onViewClicked uses to open the add-user screen. Only a
        // successful return from that screen reloads the data.
        if (requestCode == 8989 && resultCode == RESULT_OK) {
            presenter.reloadData();
        }
    }

    /**
     * Without dataChanged the result stays at the Activity default, RESULT_CANCELED.
     */
    @Override
    public void onBackPressed() {
        if (dataChanged) {
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assign_weight);
        // Must come before any bound view field is used below, or those fields are still null.
        ButterKnife.bind(this);
        dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        txtviewTitle.setText(R.string.scale_weight_assign);
        // Turns the right title button into a text "add new user" button by hiding its image
        // variant.
        rlayoutRightBtn.setVisibility(View.VISIBLE);
        txtbtnRight.setText(R.string.add_new_user);
        imgbtnRight.setVisibility(View.GONE);
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.confirmAssign();
            }
        });
        layoutManager = new LinearLayoutManager(this);
        // The adapter starts empty, and setUsers later refills this same list in place.
        userAdapter = new SelectUserDevicesAdapter(new ArrayList<>());
        listUser.setLayoutManager(layoutManager);
        listUser.setAdapter(userAdapter);
        presenter = new AssignWeightPresenterImpl(this);
        // handleIntent runs before the first reloadData, so the presenter receives the intent
        // before any load starts.
        presenter.handleIntent(getIntent());
        userAdapter.setOnUserClickListener(new UserSelectListener() {
            @Override
            public void onUserSelected(FamilyMember user) {
                presenter.selectUser(user);
            }
        });
        presenter.reloadData();

        // Clears the count once now, and again whenever the cache reports a change. The listener
        // lives until onDestroy.
        FamilyMemberCache.getInstance().clearUnreadWeight();
        FamilyMemberCache.getInstance().setListener(new UnreadListener() {
            @Override
            public void onUnreadWeightChanged() {
                FamilyMemberCache.getInstance().clearUnreadWeight();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener set in onCreate, so the cache no longer holds a callback into this
        // destroyed activity.
        FamilyMemberCache.getInstance().setListener(null);
    }


    /**
     * btn_new and the right title button do the same thing: both open ScaleNewUserActivity, and
     * the result comes back through onActivityResult.
     */
    @OnClick({R.id.btn_new, R.id.img_delete, R.id.rlayout_left_btn, R.id.rlayout_right_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_delete:
                showDeleteDialog();
                break;
            case R.id.rlayout_left_btn:
                onBackPressed();
                break;
            case R.id.btn_new:
            case R.id.rlayout_right_btn:
                startActivityForResult(new Intent(this, ScaleNewUserActivity.class), 8989);
                break;
        }
    }


    /**
     * The sheet shows a fixed "delete weight data" text with the description line hidden. OK
     * dismisses the sheet before asking the presenter to delete, and Cancel only dismisses. The
     * isShowing check keeps a second tap from calling show again.
     */
    public void showDeleteDialog() {
        if (deleteDialog == null) {
            SheetDialogBuilder builder = new SheetDialogBuilder(this);
            builder.setTitle(R.string.public_dialog_tittle_notice);
            View customerView = LayoutInflater.from(this).inflate(R.layout.dialog_delete_scale_user, null);
            TextView textName = customerView.findViewById(R.id.text_name);
            TextView textDesc = customerView.findViewById(R.id.text_desc);
            textDesc.setVisibility(View.GONE);
            textName.setText(R.string.delete_scale_weight_data);
            builder.setPositiveButton(R.string.public_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    presenter.deleteWeightData();
                }
            });
            builder.setNegativeButton(R.string.public_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                }
            });
            builder.setCustomView(customerView);
            deleteDialog = builder.create();
        }
        if (!deleteDialog.isShowing())
            deleteDialog.show();
    }
}
