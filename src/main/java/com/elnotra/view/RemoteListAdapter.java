/*
 * Adapter listing remotes, each row showing a type icon, a title made from the brand name in the
 * system language plus, for most types, the type name, and the model or "N/A" as subtitle.
 * getRemote gives a null-safe lookup while getView reads the list directly, so getView relies on
 * being called only for positions below getCount. setList replaces the list and redraws. Binding a
 * row can also change the Remote it shows.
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
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.baseremote.RemoteIcons;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.User;

import java.util.List;

public class RemoteListAdapter extends BaseAdapter {

	private List<Remote>	remotes;

	@Override
	public int getCount() {
		return remotes != null ? remotes.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return getRemote(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	private LayoutInflater		inflater;
	com.ixtetro.icontrol.entity.Language brandStore = com.ixtetro.icontrol.entity.Language.getSystemDefault();


	public Remote getRemote(int position) {
		// position <= size - 1 means position < size: with three remotes position 3 gives null,
		// and an empty list gives null for every position from 0.
		return remotes != null && position <= remotes.size() - 1 ? remotes.get(position) : null;
	}

	public RemoteListAdapter(Context context, List<Remote> remotes) {
		
		// Logs the list passed in.
		Logger.d("AddKeyRemoteAdapter" , "RemoteListAdapter...............remotes = " + remotes);
		
		this.remotes = remotes;
		this.inflater = LayoutInflater.from(context);
	}

	public void setList(List<Remote> remotes) {
		this.remotes = remotes;
		notifyDataSetChanged();
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemHolder holder;
		
		Logger.w("AddKeyRemoteAdapter", "getView......position=" + position);
		
		// New rows are inflated and their views cached in an ItemHolder set as the tag; recycled
		// rows reuse it.
		if(convertView == null){
			holder = new ItemHolder(this);
			
			convertView = inflater.inflate(R.layout.item_addkey_remote, null);
			
			convertView.setTag(holder);
			holder.icon = (ImageView) convertView.findViewById(R.id.imgview_item_machine_type_img);
			holder.title = (TextView) convertView.findViewById(R.id.txtview_item_machine_brand_and_type);
			holder.subtitle = (TextView) convertView.findViewById(R.id.txtview_item_machine_serialnumber);
		}else{
			holder = (ItemHolder) convertView.getTag();
		}
		
		Remote ctr = remotes.get(position);
		holder.icon.setImageResource(RemoteIcons.getTypeIcon(ctr));
		holder.title.setText(buildRemoteTitle(ctr));
		
		if (ctr.getModel() != null) {
			holder.subtitle.setText(ctr.getModel());
		} else {
			holder.subtitle.setText("N/A");
		}
		
		// Rendering changes the remote itself: one authored by IXTETRO_ID gets the default user as
		// its author.
		if(ctr.getAuthor_id() == User.IXTETRO_ID ){
			ctr.setAuthor(User.getDefaultUser());
		}
		return convertView;
	}
	
	private String buildRemoteTitle(Remote ctr){
		Logger.d("AddKeyRemoteAdapter", "ITEM_NAME.....ctr.name=" + ctr.getName() 
				+ ".....ctr.getMachine().getMachineType().=" + ctr.getType());
		
		// Types -1 and 0 show the brand name alone; any other type appends a space and the type
		// name from RemoteUtils.
		if (ctr.getType() == -1 || ctr.getType() == 0) {
			return BrandUtils.getBrandName(ctr.getBrand(),Language.getSystemDefault());
		} else {
			return BrandUtils.getBrandName(ctr.getBrand(),Language.getSystemDefault()) + " " + RemoteUtils.getRemoteTypeName(ctr);
		}
	}
}
