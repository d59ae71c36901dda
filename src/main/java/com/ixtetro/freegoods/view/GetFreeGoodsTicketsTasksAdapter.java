/*
 * Fills a list of free-goods task rows, each with an app icon, name, ticket value, a collapsible
 * description and one action button whose label, colors and progress follow the sub-task status.
 * getView inflates or recycles a row, points its holder at the task, registers the holder as the
 * task's observer and calls bindTask. Later progress and status callbacks from the task reach the
 * holder, which redraws only if that task is still the one it shows. Expand state for each row
 * lives in the expanded array, indexed by position, and toggling it redraws every row. Taps on the
 * action button go to the caller's listener, which reads the row position from the button's tag.
 */
package com.ixtetro.freegoods.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidessence.lib.RichTextView;
import com.androidessence.lib.RichTextView.ColorFormatType;
import com.elnotra.app.IControlApplication;
import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.util.ImageLoader;
import com.elnotra.view.ButtonProgressBar;
import com.igenhao.wlokky.R;
import com.ixtetro.freegoods.model.FreeGoodsTask;
import com.ixtetro.freegoods.model.FreeGoodsTaskObserver;
import com.ixtetro.mall.model.SubTaskInfo;

import java.util.Date;
import java.util.List;

public class GetFreeGoodsTicketsTasksAdapter extends BaseAdapter {

    private Context mContext;
    private List<FreeGoodsTask> mTasks;
    private View.OnClickListener mRightBtnListener;
    /**
     * Holds one flag per position, sized from the list at construction. A true flag shows the full
     * description with the collapse icon.
     */
    boolean[] expanded;

    public GetFreeGoodsTicketsTasksAdapter(Context context, List<FreeGoodsTask> tasks, View.OnClickListener listener) {
        mContext = context;
        mTasks = tasks;
        // mTasks must be non-null here, even though getCount and getItem allow null, because its
        // size is read right away.
        expanded = new boolean[mTasks.size()];
        mRightBtnListener = listener;
    }

    @Override
    public int getCount() {
        return mTasks == null ? 0 : mTasks.size();
    }

    @Override
    public Object getItem(int i) {

        return mTasks == null ? null : mTasks.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot be used to tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        // A null convertView means no recycled row is available, so one is inflated and its holder
        // is kept in the tag. Otherwise the holder stored there is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.free_goods_ticket_task_item, viewGroup, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ImageLoader.getInstance(mContext).displayImage(viewHolder.mAppIcon, mTasks.get(position).getApp_logo());
        // task and subTask must be set before bindTask and the description code below, which both
        // read them, and before observer callbacks compare against task.
        viewHolder.task = mTasks.get(position);
        viewHolder.subTask = viewHolder.task.getSubTask();
        // The task now reports to this holder. After the row is recycled for another position, the
        // old task may still call it, and the holder's identity checks ignore those calls.
        mTasks.get(position).setObserver(viewHolder);
        viewHolder.mAppName.setText(mTasks.get(position).getApp_name());
        // The price is shown with two decimals inside the can_get_num_tickets string; for example,
        // 3.5 becomes "3.50".
        viewHolder.mAppValue.setText(mContext.getString(R.string.can_get_num_tickets, String.format("%.2f", viewHolder.subTask.getPrice())));

        viewHolder.bindTask(mTasks.get(position));
        // Tagging the button with its position lets the single shared listener tell which row was
        // tapped.
        viewHolder.mRightBtn.setTag(position);
        viewHolder.mRightBtn.setOnClickListener(mRightBtnListener);
        // App type 1 shows the task-type label. Any other value hides it, which also clears the
        // label left on a recycled row.
        if (mTasks.get(position).getApp_type() == 1) {
            viewHolder.mTaskType.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mTaskType.setVisibility(View.GONE);
        }
        // position is final and captured, so each row's arrow flips only its own flag.
        // notifyDataSetChanged then redraws the list so the new state shows.
        viewHolder.mImgviewUnfold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded[position] = !expanded[position];
                notifyDataSetChanged();
            }
        });
        if (expanded[position]) {
            viewHolder.mImgviewUnfold.setImageResource(R.drawable.btn_packup);
            viewHolder.mAppDescr.setText(viewHolder.task.getDescription());
            // An expanded row shows the whole description and highlights the sub-task text inside
            // it. For a description "abc open app" and sub-task text "open app", i is 4 and
            // characters 4 to 12 get the blue color. If the text is not found, the whole
            // description gets the normal text color.
            int i = viewHolder.task.getDescription().indexOf(viewHolder.subTask.getDesc());
            if (i >= 0)
                viewHolder.mAppDescr.colorSpan(i, i + viewHolder.subTask.getDesc().length(), ColorFormatType.FOREGROUND,
                        ContextCompat.getColor(IControlApplication.getAppContext(), R.color.color_1d82d2));
            else
                viewHolder.mAppDescr.colorSpan(0, viewHolder.task.getDescription().length(), ColorFormatType.FOREGROUND,
                        ContextCompat.getColor(IControlApplication.getAppContext(), R.color.color_text_normal));
        } else {
            viewHolder.mImgviewUnfold.setImageResource(R.drawable.btn_unfold);
            // A collapsed row shows only the sub-task text, with no color span.
            viewHolder.mAppDescr.setText(viewHolder.subTask.getDesc());
        }

        return convertView;
    }

    /**
     * Holds a row's views plus the task it currently shows. As that task's observer, it updates
     * the button when download progress or status changes.
     */
    static class ViewHolder implements FreeGoodsTaskObserver {

        @BindView(R.id.appIcon)
        ImageView mAppIcon;
        @BindView(R.id.appName)
        TextView mAppName;
        @BindView(R.id.appValue)
        TextView mAppValue;
        @BindView(R.id.appDescr)
        RichTextView mAppDescr;
        @BindView(R.id.rightBtn)
        ButtonProgressBar mRightBtn;
        @BindView(R.id.countDown)
        TextView mCountDown;
        @BindView(R.id.taskType)
        TextView mTaskType;
        @BindView(R.id.imgviewUnfold)
        ImageView mImgviewUnfold;
        @BindView(R.id.reviewLayout)
        RelativeLayout mReviewLayout;
        @BindView(R.id.reviewImgView)
        ImageView mReviewImgView;
        @BindView(R.id.layoutBtn)
        RelativeLayout mRayoutBtn;


        /**
         * These are the task and sub-task of the position last bound; they are replaced each time
         * getView reuses this holder.
         */
        FreeGoodsTask task;
        SubTaskInfo subTask;

        ViewHolder(View view) {
            // Fills the @BindView fields from the row view, so any id missing from the layout
            // fails here.
            ButterKnife.bind(this, view);
        }

        public void showFailDialog(Context context, String msg) {
            // Shows a sheet dialog titled with the review-failed string, with the given text as
            // its message.
            SheetDialogBuilder builder = new SheetDialogBuilder(context);
            builder.setTitle(R.string.task_review_failed);
            builder.setMessage(msg);
            builder.create().show();
        }

        @Override
        public void onProgressChanged(FreeGoodsTask task) {
            // The reference comparison drops callbacks from a task this recycled holder no longer
            // shows.
            if (this.task == task) {
                mRightBtn.setProgress(task.getDloadProgress());
            }
        }

        @Override
        public void onStatusChanged(FreeGoodsTask task) {
            if (this.task == task) {
                bindTask(task);
            }
        }

        public void bindTask(FreeGoodsTask task) {
            SubTaskInfo info = task.getSubTask();
            // Before the status branch, everything is reset to a blue button with progress and no
            // countdown or review overlay. A recycled holder may still carry those parts or other
            // colors from the task it showed before.
            mRayoutBtn.setVisibility(View.VISIBLE);
            mReviewLayout.setVisibility(View.GONE);
            mCountDown.setVisibility(View.GONE);
            mRightBtn.setShowProgress(true);
            mRightBtn.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.white));
            mRightBtn.setBackgroundColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.color_1d82d2));
            // Status 1 with sub-task type 0 is a download and shows the task's current download
            // progress. Any other type asks for a picture upload, with progress at zero.
            if (info.getStatus() == 1) {  //下载
                if (info.getType() == 0) {
                    mRightBtn.setText(IControlApplication.getAppContext().getString(R.string.public_downloading));
                    mRightBtn.setProgress(task.getDloadProgress());
                } else {
                    mRightBtn.setText(IControlApplication.getAppContext().getString(R.string.upload_picture));
                    mRightBtn.setProgress(0);
                }
            } else if (info.getStatus() == 3) {  //打开
                mRightBtn.setText(IControlApplication.getAppContext().getString(R.string.open_to_get_ticket));
                mRightBtn.setProgressColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.color_e19738));
                mRightBtn.setProgress(0);
            } else if (info.getStatus() == 2) {  //已完成
                mRightBtn.setBackgroundColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.transparent));
                mRightBtn.setText(IControlApplication.getAppContext().getString(R.string.public_completed));
                mRightBtn.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.color_a9adb6));
                mRightBtn.setProgress(0);
            } else if (info.getStatus() == 5) { //安装
                mRightBtn.setText(IControlApplication.getAppContext().getString(R.string.public_install));
                mRightBtn.setProgress(0);
            } else if (info.getStatus() == -1) {
                mRightBtn.setBackgroundColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.color_9d9d9d));
                mRightBtn.setText(IControlApplication.getAppContext().getString(R.string.task_failed));
                mRightBtn.setProgress(0);
            } else if (info.getStatus() == 4) { // 可领取
                mRightBtn.setText(IControlApplication.getAppContext().getString(R.string.get_x_yuan_ticket, task.getSubTask().getPrice()));
                mRightBtn.setProgressColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.color_f89d28));
                Date now = new Date();
                // While valid_time is in the future, the button is greyed and the time left is
                // shown as hh:mm:ss. The text is worked out once at bind time and changes only on
                // the next bind. For 3725 seconds left, hour is 1, min is (3725 - 3600) / 60 = 1
                // and seconds are 5, giving "01:01:05"; the integer division drops milliseconds. A
                // past or missing valid_time gives a green button instead.
                if (info.getValid_time() != null && info.getValid_time().after(now)) {
                    mCountDown.setVisibility(View.VISIBLE);
                    int countSub = (int) (((info.getValid_time().getTime() - now.getTime()) / 1000));
                    int hour = countSub / (3600);
                    int min = (countSub - hour * 3600) / 60;
                    mCountDown.setText(String.format("%02d", hour) + ":" + String.format("%02d", min) + ":" + String.format("%02d", countSub - hour * 3600 - min * 60));
                    mRightBtn.setBackgroundColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.color_c4cbd2));
                    mRightBtn.setProgress(0);
                } else {
                    mRightBtn.setBackgroundColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.color_79c360));
                    mRightBtn.setProgress(0);
                }
            } else if (info.getStatus() == 6) {
                // Status 6 hides the button row and stretches the review overlay across the row
                // with an in-progress icon. The listener is cleared so one left by an earlier
                // status 7 binding on this holder cannot fire.
                mRayoutBtn.setVisibility(View.GONE);
                mReviewLayout.setVisibility(View.VISIBLE);
                ((RelativeLayout.LayoutParams) mReviewLayout.getLayoutParams()).height = RelativeLayout.LayoutParams.MATCH_PARENT;
                mReviewImgView.setImageResource(R.drawable.icon_check_ing);
                mReviewImgView.setOnClickListener(null);
                mRightBtn.setBackgroundColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.transparent));
                mRightBtn.setText(IControlApplication.getAppContext().getString(R.string.task_in_review));
                mRightBtn.setProgress(0);
            } else if (info.getStatus() == 7) {
                // Status 7 shows the overlay with a failure icon but, unlike status 6, leaves the
                // button row visible.
                mReviewLayout.setVisibility(View.VISIBLE);
                ((RelativeLayout.LayoutParams) mReviewLayout.getLayoutParams()).height = RelativeLayout.LayoutParams.MATCH_PARENT;
                mReviewImgView.setImageResource(R.drawable.icon_check_lose);
                mReviewImgView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The message is read from the holder's task at tap time, so after a
                        // rebind the dialog shows the current task's reason.
                        showFailDialog(v.getContext(), ViewHolder.this.task.getSubTask().getFail_msg());
                    }
                });
                mRightBtn.setBackgroundColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.color_1d82d2));
                mRightBtn.setText(IControlApplication.getAppContext().getString(R.string.task_review_failed));
                mRightBtn.setProgress(0);
            } else {
                // Any other status uses the sub-task's own text and counts down to start_time with
                // the same hh:mm:ss arithmetic as status 4, with a greyed button until then. A
                // past or missing start time keeps the default blue.
                mRightBtn.setText(info.getText());
                Date now = new Date();
                if (info.getStart_time() != null && info.getStart_time().after(now)) {
                    mCountDown.setVisibility(View.VISIBLE);
                    int countSub = (int) (((info.getStart_time().getTime() - now.getTime()) / 1000));
                    int hour = countSub / (3600);
                    int min = (countSub - hour * 3600) / 60;
                    mCountDown.setText(String.format("%02d", hour) + ":" + String.format("%02d", min) + ":" + String.format("%02d", countSub - hour * 3600 - min * 60));
                    mRightBtn.setBackgroundColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.color_c4cbd2));
                } else {
                    mRightBtn.setBackgroundColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.color_1d82d2));
                    mRightBtn.setProgress(0);
                }

            }
        }
    }

}
