/*
 * Feeds a RecyclerView of scene tasks: rows with a negative scene id show as timing rows and the
 * rest as device rows. Binding a device row picks an icon from the task's cmd, looks up its plug,
 * and attaches per-row click handlers that report removals, opens and edits to one
 * TaskActionListener. The deleteMode and showErrors setters redraw every row. With errors shown,
 * the first problem device bound also schedules an automatic tip popup through the handler;
 * showDeviceTip stores that popup in tipPopup so the dismiss tasks can close it.
 */
package com.ixtetro.smartscene.addscene;

import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elnotra.app.IControlApplication;
import com.elnotra.rfdevice.RfDeviceManager;
import com.elnotra.util.ScreenUtil;
import com.elnotra.widget.TextViewWithoutPaddings;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.baseremote.RemoteIcons;
import com.ixtetro.smartscene.model.SceneTask;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

import java.util.List;

public class SmartTasksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

    /**
     * Most recent tip popup; each showDeviceTip call replaces it, and the dismiss runnables close
     * whichever one is current.
     */
    PopupWindow tipPopup;

    /**
     * When true, every row shows its delete icon, and a device row tap removes the task instead of
     * acting on it.
     */
    boolean deleteMode = false;
    /**
     * When true, device rows show the error icon for a missing plug or a plug not in state 1.
     */
    boolean showErrors = false;

    /**
     * Starts true and is set false the first time bindDevice schedules the automatic tip, so later
     * binds skip scheduling while it stays false.
     */
    boolean tipPending = true;
    /**
     * Bound to the constructing thread's looper; the delayed tip show and dismiss runnables run
     * there.
     */
    Handler handler;
    /**
     * The same list the caller passed in, held by reference; setTasks clears and refills it in
     * place, so it must be mutable.
     */
    List<SceneTask> tasks;


    /**
     * Target of the row handlers' remove, open and edit calls; while it is null those clicks do
     * nothing.
     */
    TaskActionListener listener;

    public SmartTasksAdapter(List<SceneTask> tasks)
    {

        this.tasks = tasks;
        handler = new Handler(Looper.myLooper());
    }


    /**
     * Builds a new popup on each call and places it just below v, with its right edge at v's
     * horizontal centre. Row taps, the error icon and the delayed tip runnables all call it.
     */
    void showDeviceTip(View v, final WifiPlug plug)
    {
        View contentView = LayoutInflater.from(v.getContext()).inflate(R.layout.layout_smartscene_devices_state_tip, null);

        TextView textTip = (TextView) contentView.findViewById(R.id.text_tip);

        // The connect-error text is the default; a null plug picks the not-found text, and a plug
        // in state 3 picks the no-permit text. The plug's name, or an empty string, fills the
        // format argument.
        int tip_id = R.string.smartscene_devece_state_tip_connect_error;
        if (plug == null)
            tip_id = R.string.smartscene_devece_state_tip_no_found;
        else if (plug.getState() == 3)
            tip_id = R.string.smartscene_devece_state_tip_no_permit;

        textTip.setText(IControlApplication.getAppContext().getString(tip_id, plug == null ? "" : plug.getName()));

        tipPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable, together with a background drawable, let a tap outside
        // the popup close it.
        tipPopup.setFocusable(true);
        tipPopup.setOutsideTouchable(true);
        tipPopup.setBackgroundDrawable(new BitmapDrawable());
        if (tipPopup.isShowing())
            tipPopup.dismiss();

        Rect r = ScreenUtil.locateView(v);
        // Without a location, the popup is still stored in tipPopup but is never shown.
        if (r == null) return;
        // Distance from the screen's right edge to v's centre. For example, width 1080 with left
        // 900 and right 1000 gives 1080 - 950 = 130.
        int rightMargin = v.getResources().getDisplayMetrics().widthPixels - (r.right + r.left) / 2;
        // With TOP|END gravity the x offset counts from the right edge, and the y offset puts the
        // popup's top at v's bottom.
        tipPopup.showAtLocation(v, Gravity.TOP | Gravity.END, rightMargin, r.bottom);

    }

    /**
     * Resets every view state of a possibly recycled device holder, since icons, visibility and
     * listeners from an earlier row may still be set.
     */
    private void bindDevice(final DeviceViewHolder holder, final SceneTask task)
    {

        holder.textDeviceName.setText(task.getDevice());
        holder.textDesc.setText(task.getDesc());

        holder.imgDelete.setVisibility(deleteMode ? View.VISIBLE : View.GONE);

        int typeIcon;
        // The icon comes from cmd. 1301/1302 choose by driver type; 110 uses the security icon and
        // is the only case that shows the security tip; 1208 asks RfDeviceManager; any other cmd
        // asks RemoteIcons by device type.
        switch (task.getCmd())
        {
            case 1302:
            case 1301:
                typeIcon = task.getDriver_type() == 2 ? R.drawable.ubang_icon2 : R.drawable.icon_socket2;
                holder.textSecurityTip.setVisibility(View.GONE);
                break;
            case 110:
                typeIcon = R.drawable.icon_security;
                holder.textSecurityTip.setVisibility(View.VISIBLE);
                break;
            case 1208:
                typeIcon = RfDeviceManager.getInstance().getSwitchIcon(task.getDevice_type(), true);
                holder.textSecurityTip.setVisibility(View.GONE);
                break;
            default:
                typeIcon = RemoteIcons.getTypeIconByState(task.getDevice_type(), true);
                holder.textSecurityTip.setVisibility(View.GONE);
                break;
        }
        holder.imgTask.setImageResource(typeIcon);
        // New listeners are made on each bind so they capture this row's task, not the one the
        // holder showed before.
        holder.imgDelete.setOnClickListener(new DeviceDeleteClickListener(this, task));

        // The plug is looked up by the task's driver and may be null; the row tap, the error icon
        // and the error checks below each treat null as its own case.
        final WifiPlug plug = WifiPlugManager.getInstance().getPlug(task.getDriver());
        holder.llayoutItemTaskDevice.setOnClickListener(new DeviceItemClickListener(this, task, plug, holder));

        holder.imgError.setOnClickListener(new ErrorTipClickListener(this, plug));

        // The edit icon is offered for the same tasks EditClickListener can route, device type 2
        // or cmd 110; the error block below may hide it again.
        if (task.getDevice_type() == 2 || task.getCmd() == 110)
        {
            holder.imgEdit.setVisibility(View.VISIBLE);
            holder.imgEdit.setOnClickListener(new EditClickListener(this, task));
        } else
        {
            holder.imgEdit.setVisibility(View.GONE);
        }


        // Every branch sets imgError's visibility, so a recycled row never keeps a stale error
        // icon.
        if (showErrors)
        {
            if (plug != null)
            {
                if (plug.getState() != 1)//设备非connected状态
                {
                    // A plug that is found but not connected swaps the edit icon for the error
                    // icon.
                    holder.imgEdit.setVisibility(View.GONE);
                    holder.imgError.setVisibility(View.VISIBLE);
                    if (tipPending)
                    {
                        tipPending = false;
                        // The tip appears 800 ms after binding and is closed at 5500 ms, so it
                        // stays about 4.7 s unless tapped away first.
                        handler.postDelayed(new ShowErrorTipRunnable(this, holder, plug), 800);
                        handler.postDelayed(new DismissTipRunnable(this), 5500);
                    }
                } else
                {
                    holder.imgError.setVisibility(View.GONE);
                }
            } else
            {
                // A cmd 110 task counts as fine even when no plug is found.
                if (task.getCmd() == 110)
                {
                    holder.imgError.setVisibility(View.GONE);
                    holder.imgEdit.setVisibility(View.VISIBLE);
                } else
                {
                    holder.imgError.setVisibility(View.VISIBLE);
                    holder.imgEdit.setVisibility(View.GONE);
                    if (tipPending)
                    {
                        tipPending = false;
                        // plug is null on this path, so the delayed tip shows the not-found text.
                        handler.postDelayed(new ShowErrorTipLaterRunnable(this, holder, plug), 800);
                        handler.postDelayed(new DismissTipLaterRunnable(this), 5500);
                    }
                }
            }

        } else
        {
            holder.imgError.setVisibility(View.GONE);
        }

    }


    /**
     * A timing row shows a fixed icon and the task's device text as its time; bindTime attaches
     * only a delete listener.
     */
    private void bindTime(TimeViewHolder holder, final SceneTask task)
    {
        holder.imgDelete.setVisibility(deleteMode ? View.VISIBLE : View.GONE);
        holder.textTime.setText(task.getDevice());
        holder.imgTask.setImageResource(R.drawable.scene_list_timing);
        holder.imgDelete.setOnClickListener(new TimeDeleteClickListener(this, task));
    }

    public void setTaskActionListener(TaskActionListener listener)
    {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        RecyclerView.ViewHolder viewHolder;
        // 0 is the device row type from getItemViewType; any other value builds a timing row.
        if (viewType == 0)
        {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_smarttask_device, parent, false);
            viewHolder = new DeviceViewHolder(v);
        } else
        {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_smarttask_time, parent, false);
            viewHolder = new TimeViewHolder(v);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {

        SceneTask task = tasks.get(position);

        // The holder's class was chosen from this position's view type in onCreateViewHolder,
        // which is why the cast in the else branch holds.
        if (holder instanceof DeviceViewHolder)
            bindDevice(((DeviceViewHolder) holder), task);
        else
            bindTime((TimeViewHolder) holder, task);


    }

    public void setDeleteMode(boolean deleteMode)
    {
        this.deleteMode = deleteMode;

        // Rebinding every row lets all delete icons and row taps pick up the new mode.
        notifyDataSetChanged();
    }

    public void setShowErrors(boolean showErrors)
    {
        this.showErrors = showErrors;
        // Rebinding reevaluates every error icon; the automatic tip still runs only while
        // tipPending is true.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount()
    {
        return tasks.size();
    }

    @Override
    public int getItemViewType(int position)
    {
        SceneTask task = tasks.get(position);
        // A negative scene id marks a timing row (type 1); zero or positive means a device row
        // (type 0).
        return task.getScene_id() < 0 ? 1 : 0;
    }

    public void setTasks(List<SceneTask> tasks)
    {
        // Copies the new items into the existing list instead of replacing the reference.
        this.tasks.clear();
        this.tasks.addAll(tasks);

        notifyDataSetChanged();
    }

    /**
     * ButterKnife.bind in the constructor fills these fields, and the ids must match the binder
     * class's lookups.
     */
    static class DeviceViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_task)
        ImageView imgTask;
        @BindView(R.id.text_device_name)
        TextViewWithoutPaddings textDeviceName;
        @BindView(R.id.text_desc)
        TextViewWithoutPaddings textDesc;
        @BindView(R.id.llayout_item_task_device)
        RelativeLayout llayoutItemTaskDevice;
        @BindView(R.id.img_delete)
        ImageView imgDelete;
        @BindView(R.id.img_error)
        ImageView imgError;
        @BindView(R.id.img_edit)
        ImageView imgEdit;
        @BindView(R.id.text_security_tip)
        TextViewWithoutPaddings textSecurityTip;

        public DeviceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Its fields are filled by ButterKnife.bind, and its layout must supply all four ids or
     * binding throws.
     */
    static class TimeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_task)
        ImageView imgTask;
        @BindView(R.id.text_time)
        TextViewWithoutPaddings textTime;
        @BindView(R.id.llayout_item_task_time)
        RelativeLayout llayoutItemTaskTime;
        @BindView(R.id.img_delete)
        ImageView imgDelete;

        public TimeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
