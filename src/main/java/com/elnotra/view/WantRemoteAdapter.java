/*
 * Lists remote-help requests. Each row shows the appliance type icon, a name built from brand,
 * machine type and model, how long ago the request was posted, and up to three rewarded users with
 * their points. Rows reuse their views through WantRemoteViewHolder. formatTimeAgo turns a
 * millisecond difference into one whole unit, with Chinese or English suffixes chosen by the
 * current language. In each row the current user, if rewarded, takes the first slot and other
 * users fill the next two.
 */
package com.elnotra.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnotra.util.BrandUtils;
import com.elnotra.util.RemoteUtils;
import com.elnotra.util.VariableManager;
import com.igenhao.wlokky.R;
import com.ixtetro.database.DataBaseManager;
import com.ixtetro.irhelp.IrHelpInfo;
import com.ixtetro.irhelp.IrHelpWithResponse;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.baseremote.RemoteIcons;
import com.ixtetro.icontrol.log.LanguageHelper;

import java.util.Date;
import java.util.List;

public class WantRemoteAdapter extends BaseAdapter {

    private List<IrHelpWithResponse> helpList;

    private Context mContext;
    private LayoutInflater layoutInflater;

    public WantRemoteAdapter(Context con, List<IrHelpWithResponse> data) {
        mContext = con;
        layoutInflater = LayoutInflater.from(mContext);
        helpList = data;
    }

    /**
     * Uses seconds under 60 s, minutes under 60 min, hours under 24 h, else days; each step
     * truncates by integer division. Example: 5,400,000 ms is 5400 s, then 90 min, so the result
     * is 1 hour. A negative difference falls into the seconds branch.
     */
    public String formatTimeAgo(long timediff) {
        String timeago = "";

        int lang = LanguageHelper.getLang();
        // languages 0 and 1 get the Chinese suffixes
        if (lang == 0 || lang == 1) {
            long seconds = timediff / 1000;
            if (seconds < 60) {
                long minuate = seconds;
                timeago = minuate + "秒前";
            } else {

                long minuates = timediff / 1000 / 60;
                if (minuates < 60) {
                    long minuate = minuates;
                    timeago = minuate + "分前";
                } else {
                    long hours = timediff / 1000 / 60 / 60;
                    if (hours < 24) {
                        timeago = hours + "小时前";
                    } else {
                        long days = timediff / 1000 / 60 / 60 / 24;
                        timeago = days + "天前";
                    }
                }
            }
        } else {
            // English labels are added with no space and no plural, so 45,000 ms gives "45Sec".
            long seconds = timediff / 1000;
            if (seconds < 60) {
                long minuate = seconds;
                timeago = minuate + "Sec";
            } else {

                long minuates = timediff / 1000 / 60;
                if (minuates < 60) {
                    long minuate = minuates;
                    timeago = minuate + "Min";
                } else {
                    long hours = timediff / 1000 / 60 / 60;
                    if (hours < 24) {
                        timeago = hours + "Hour";
                    } else {
                        long days = timediff / 1000 / 60 / 60 / 24;
                        timeago = days + "Day";
                    }
                }
            }
        }
        return timeago;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both report 0 rows.
        if (helpList != null && helpList.size() > 0) {
            return helpList.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return helpList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        WantRemoteViewHolder holder;

        // New rows are inflated once and their child views cached in the holder; recycled rows
        // take the holder back from the tag.
        if (convertView == null) {
            holder = new WantRemoteViewHolder(WantRemoteAdapter.this);
            convertView = layoutInflater.inflate(R.layout.item_my_want, null);
            convertView.setTag(holder);
            holder.imgIcon = (ImageView) convertView.findViewById(R.id.imgIcon);
            holder.textName = (TextView) convertView.findViewById(R.id.textName);
            holder.txtTime = (TextView) convertView.findViewById(R.id.txtTime);
            holder.pointsView0 = (TextView) convertView.findViewById(R.id.textJifen0);
            holder.pointsView1 = (TextView) convertView.findViewById(R.id.textJifen1);
            holder.pointsView2 = (TextView) convertView.findViewById(R.id.textJifen2);
            holder.userNameView0 = (TextView) convertView.findViewById(R.id.textUser0);
            holder.userNameView1 = (TextView) convertView.findViewById(R.id.textUser1);
            holder.userNameView2 = (TextView) convertView.findViewById(R.id.textUser2);
        } else {
            holder = (WantRemoteViewHolder) convertView.getTag();
        }


        TextView[] userNameViews = {holder.userNameView0, holder.userNameView1, holder.userNameView2};
        TextView[] pointsViews = {holder.pointsView0, holder.pointsView1, holder.pointsView2};

        IrHelpWithResponse helpWithResponse = helpList.get(position);
        IrHelpInfo helpInfo = helpWithResponse.getHelpInfo();

        final int typeIcon = RemoteIcons.getTypeIconById(helpInfo.getAppliance_type());
        holder.imgIcon.setImageResource(typeIcon);
        // The brand name is localised with the system default language and joined directly to the
        // machine type name, then a space and the model.
        String rname = BrandUtils.getBrandName(DataBaseManager.getInstance().getBrandById(helpInfo.getBrand_id()), Language.getSystemDefault()) + RemoteUtils.getMachineTypeName(helpInfo.getAppliance_type()) + " " + helpInfo.getModel();
        holder.textName.setText(rname);

        Date d1 = helpInfo.getTime();
        Date now = new Date();
        // Age is now minus the posting time in milliseconds; it is formatted by formatTimeAgo and
        // put after the publish-time string.
        long time = now.getTime() - d1.getTime();
        String strTime = formatTimeAgo(time);
        holder.txtTime.setText(mContext.getResources().getString(R.string.want_remote_publish_time) + " " + strTime);


        // slot 0 is kept for the current user; other rewarded users fill slots 1 and 2
        userNameViews[0].setVisibility(View.INVISIBLE);
        pointsViews[0].setVisibility(View.INVISIBLE);
        // Next free slot for users other than the current one; it starts at 1 because slot 0 is
        // kept for the current user.
        int curIndex = 1;
        // At most the first three reward users are looked at. Example: users B, C and D with none
        // current put B in slot 1 and C in slot 2, and D is dropped; users A (current), B and C
        // put A in slot 0, B in 1 and C in 2.
        for (int u = 0; u < helpInfo.getReward_users().size() && u < 3; u++) {

            if (helpInfo.getReward_users().get(u).getUser_id() == VariableManager.getInstance().getCurrentUser().getId()) {
                userNameViews[0].setText(helpInfo.getReward_users().get(u).getName());
                pointsViews[0].setText("+" + helpInfo.getReward_users().get(u).getUmoney());
                userNameViews[0].setVisibility(View.VISIBLE);
                pointsViews[0].setVisibility(View.VISIBLE);
            } else if (curIndex < 3) {
                userNameViews[curIndex].setText(helpInfo.getReward_users().get(u).getName());
                pointsViews[curIndex].setText("+" + helpInfo.getReward_users().get(u).getUmoney());
                userNameViews[curIndex].setVisibility(View.VISIBLE);
                pointsViews[curIndex].setVisibility(View.VISIBLE);
                curIndex++;
            }
        }

        // Only slots from curIndex upward are hidden, and slot 0 is never hidden here. Slot 0 is
        // hidden before the loop above and shown again only when the current user is rewarded.
        for (int i = curIndex; i < 3; i++) {

            userNameViews[i].setVisibility(View.INVISIBLE);
            pointsViews[i].setVisibility(View.INVISIBLE);
        }

        return convertView;
    }


}
