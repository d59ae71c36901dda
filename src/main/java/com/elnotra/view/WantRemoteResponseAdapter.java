/*
 * Binds the responses to one help request into rows, reusing holders for recycled rows. The
 * request passed to the constructor supplies the brand, type and model for every row. Each
 * response supplies the user name and submit time. getView builds a sentence from these and the
 * app's string resources, and formatElapsed turns the age of the submission into a short localized
 * text.
 */
package com.elnotra.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elnotra.util.BrandUtils;
import com.elnotra.util.RemoteUtils;
import com.igenhao.wlokky.R;
import com.ixtetro.database.DataBaseManager;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.log.LanguageHelper;
import com.ixtetro.irhelp.IrHelpInfo;
import com.ixtetro.irhelp.IrResponse;

import java.util.Date;
import java.util.List;

/**
 * Lists the responses to one help request. Every row repeats the same appliance brand, type and
 * model, with the responder's name and how long ago they submitted.
 */
public class WantRemoteResponseAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<IrResponse> responses;
	private Context mContext;
	/**
	 * The single request whose appliance details are repeated on every row.
	 */
	private IrHelpInfo appliance;

	public WantRemoteResponseAdapter(Context context, List<IrResponse> responses, IrHelpInfo appliance) {
		this.mContext = context;
		this.inflater = LayoutInflater.from(context);
		this.responses = responses;
		this.appliance = appliance;
	}
	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are requested until responses exist.
		return responses != null ? responses.size() : 0;
	}
	@Override
	public Object getItem(int position) {
		return responses.get(position);
	}
	@Override
	public long getItemId(int position) {
		// All rows report id 0.
		return 0;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WantRemoteResponseHolder holder = null;
		if (convertView == null) {
			holder = new WantRemoteResponseHolder(this);
			// Inflated with no parent, so the layout_ attributes on the XML root are ignored.
			convertView = inflater.inflate(R.layout.item_want_remote_reponse, null);
			convertView.setTag(holder);
			holder.textName = (TextView) convertView.findViewById(R.id.textName);
			holder.textDate = (TextView) convertView.findViewById(R.id.textDate);
        } else 
        {
            holder = (WantRemoteResponseHolder) convertView.getTag();
        }
		
		// Brand, type and model come from the shared appliance, so they are the same on every row.
		String brandStr = BrandUtils.getBrandName(DataBaseManager.getInstance().getBrandById(appliance.getBrand_id()), Language.getSystemDefault());
		String typeStr = RemoteUtils.getMachineTypeName(appliance.getAppliance_type());
		String model = appliance.getModel();
		// The line reads: user name, the committed string, the default controller name string, a
		// colon, then brand and type with no space between, a space and the model.
		String users = responses.get(position).getUser_name() + " " + mContext.getResources().getString(R.string.want_remote_commited)
		+ " " + mContext.getResources().getString(R.string.default_controller_name) + ":" + brandStr + typeStr
		+ " " + model;
		
		holder.textName.setText(users);
		
		Date d = responses.get(position).getSubmit_time();
		
		// Milliseconds since the response was submitted. A response must have a submit time.
		long intervalTime = new Date().getTime() - d.getTime();
		// The date line is the publish-time string and a space, followed by the age.
		holder.textDate.setText(mContext.getResources().getString(R.string.want_remote_publish_time) + " "
				+ formatElapsed(intervalTime));
		
		return convertView;
	}

	/**
	 * Formats milliseconds as a truncated age in the largest unit that fits. Language 0 or 1 gets
	 * Chinese suffixes; any other language gets English units with no space and no plural. For
	 * example, 90000 gives 1 minute and 7200000 gives 2 hours.
	 */
	public String formatElapsed(long elapsed) {
		String changetime = "";
		if (LanguageHelper.getLang() == 0 || LanguageHelper.getLang() == 1) {
			// 秒
			if (elapsed / 1000 < 60) {
				// Negative spans also land here, when the submit time is ahead of the device
				// clock.
				changetime = elapsed / 1000 + "秒前";
			} else
			// 分
			if (elapsed / 1000 / 60 < 60) {
				changetime = elapsed / 1000 / 60 + "分前";
			} else
			// 时
			if (elapsed / 1000 / 60 / 60 < 24) {
				changetime = elapsed / 1000 / 60 / 60 + "小时前";
			} else
			// 天
			{
				// Days have no upper unit, so 2,592,000,000 ms is reported as 30 days.
				changetime = elapsed / 1000 / 60 / 60 / 24 + "天前";
			}
		} else {
			// 秒
			if (elapsed / 1000 < 60) {
				changetime = elapsed / 1000 + "Sec";
			} else
			// 分
			if (elapsed / 1000 / 60 < 60) {
				changetime = elapsed / 1000 / 60 + "Min";
			} else
			// 时
			if (elapsed / 1000 / 60 / 60 < 24) {
				changetime = elapsed / 1000 / 60 / 60 + "Hour";
			} else
			// 天
			{
				changetime = elapsed / 1000 / 60 / 60 / 24 + "Day";
			}
		}
		return changetime;
	}
}
