/*
 * Binds a list of help requests to rows, one request per row, and uses a holder so recycled rows
 * reuse their looked-up views. Each bind reads the request's reward users, posting time, appliance
 * type, brand id and model. It turns them into visible text through formatElapsed, the database
 * brand lookup and the remote utilities. appendItems grows the same list in place and skips
 * requests whose id is already listed, so a page fetched again adds no duplicate rows.
 */
package com.elnotra.view;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.igenhao.wlokky.R;
import com.elnotra.util.BrandUtils;
import com.elnotra.util.RemoteUtils;
import com.ixtetro.database.DataBaseManager;
import com.ixtetro.icontrol.baseremote.RemoteIcons;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.log.LanguageHelper;
import com.ixtetro.irhelp.IrHelpInfo;
import com.ixtetro.irhelp.IrHelpReward;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Lists IrHelpInfo requests. Each row shows the appliance icon, a brand/type/model title, the time
 * since posting, the first rewarder and the total reward.
 */
public class WantRemoteListAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Held as given, so appendItems adds to the caller's list object. It may start out null.
	 */
	private List<IrHelpInfo> items;
	private LayoutInflater inflater;

	public WantRemoteListAdapter(Context context, List<IrHelpInfo> list) {
		mContext = context;
		inflater = LayoutInflater.from(mContext);
		items = list;
	}
	
	/**
	 * Reports the largest whole unit below its next threshold, truncating. For example, 90,000 ms
	 * gives 1 minute and 86,399,999 ms gives 23 hours. A negative span, meaning a time in the
	 * future, stays in the seconds branch.
	 */
	public String formatElapsed(long elapsed) {
		String elapsed_str = "";
		// languages 0 and 1 get the Chinese suffixes
		if(LanguageHelper.getLang() == 0 || LanguageHelper.getLang() == 1)
		{
			// Each branch tests the truncated count in the current unit, so 59,999 ms is 59
			// seconds and 3,600,000 ms is exactly 1 hour.
			if (elapsed / 1000 < 60) {
				elapsed_str = elapsed / 1000 + "秒前";
			} else if (elapsed / 1000 / 60 < 60) {
				elapsed_str = elapsed / 1000 / 60 + "分前";
			} else if (elapsed / 1000 / 60 / 60 < 24) {
				elapsed_str = elapsed / 1000 / 60 / 60 + "小时前";
			} else {
				elapsed_str = elapsed / 1000 / 60 / 60 / 24 + "天前";
			}
		}
		else
		{
			// The English suffixes follow the number with no space, so 90,000 ms reads "1Min".
			if (elapsed / 1000 < 60) {
				elapsed_str = elapsed / 1000 + "Sec";
			} else if (elapsed / 1000 / 60 < 60) {
				elapsed_str = elapsed / 1000 / 60 + "Min";
			} else if (elapsed / 1000 / 60 / 60 < 24) {
				elapsed_str = elapsed / 1000 / 60 / 60 + "Hour";
			} else {
				elapsed_str = elapsed / 1000 / 60 / 60 / 24 + "Day";
			}
		}
		return elapsed_str;
	}

	/**
	 * Adds only entries whose id was absent before this call. Ids within the incoming list are not
	 * checked against each other. Skipped ids are logged, and listeners are notified only when the
	 * incoming list is non-empty.
	 */
	public void appendItems(List<IrHelpInfo> list) {
		// A snapshot of the ids present before this call. contains on a list is linear, so each
		// incoming entry costs one pass over it.
		List<Long> ids = new ArrayList<Long>(); 
		if (items != null) {
			for (IrHelpInfo info:items) {
				ids.add(info.getId());
			}
		}
		if (list != null && list.size() > 0) {
			if (items == null) {
				items = new ArrayList<IrHelpInfo>();
			}
			for(IrHelpInfo info: list){
				if (!ids.contains(info.getId())) {
					items.add(info);
				} else {
					Log.e("123456", String.valueOf(info.getId()));
				}
			}
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so callers cannot tell rows apart by id.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		WantRemoteHolder holder = null;

		if (convertView == null) {
			holder = new WantRemoteHolder(this);

			// Inflated without a parent, so the layout_ attributes on the XML root are not
			// applied.
			convertView = inflater.inflate(R.layout.item_want_remote, null);
			convertView.setTag(holder);

			holder.imgIcon = (ImageView) convertView.findViewById(R.id.imgIcon);
			holder.textName = (TextView) convertView.findViewById(R.id.textName);
			holder.textDate = (TextView) convertView.findViewById(R.id.textDate);
			holder.textGold = (TextView) convertView.findViewById(R.id.textGold);
			holder.textAuthor = (TextView) convertView.findViewById(R.id.textAuthor);
		} else {
			holder = (WantRemoteHolder) convertView.getTag();
		}

		// Author and reward are shown only when the request has at least one reward user.
		if (items.get(position).getReward_users() != null && items.get(position).getReward_users().size() > 0) {
			holder.textAuthor.setVisibility(View.VISIBLE);
			holder.textGold.setVisibility(View.VISIBLE);
			holder.textAuthor.setText("" + items.get(position).getReward_users().get(0).getName());
			
			int gold = 0;
			// Gold is the sum of umoney over all reward users, so 5 and 10 give 15. Only the first
			// user is shown as author.
			for(IrHelpReward ir : items.get(position).getReward_users()){
				gold += ir.getUmoney();
			}
			holder.textGold.setText(String.valueOf(gold));
			
		} else {
			// INVISIBLE rather than GONE keeps the space of these views, so rows with and without
			// rewards keep the same layout.
			holder.textAuthor.setVisibility(View.INVISIBLE);
			holder.textGold.setVisibility(View.INVISIBLE);
		}
		
		Date dated = items.get(position).getTime();
		Date current = new Date();
		// This is measured against the device clock at bind time, so the text changes only when
		// the row is rebound.
		long elapsed = current.getTime() - dated.getTime();
		// The date line is the publish-time string, a space, then the formatted age.
		holder.textDate.setText(mContext.getResources().getString(R.string.want_remote_publish_time) + " " + formatElapsed(elapsed));
		
		
		holder.imgIcon.setImageResource(RemoteIcons.getTypeIconById(items.get(position).getAppliance_type()));

		DataBaseManager db = DataBaseManager.getInstance();
		String brand = BrandUtils.getBrandName(db.getBrandById(items.get(position).getBrand_id()), Language.getSystemDefault());
		String type = RemoteUtils.getMachineTypeName(items.get(position).getAppliance_type());
		// Brand and type are joined with no space and the model follows after one space. Brand
		// "B", type "TV" and model "M1" give "BTV M1".
		String titleText = brand + type + " " + items.get(position).getModel();
		holder.textName.setText(titleText);

		return convertView;
	}
}
