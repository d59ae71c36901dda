/*
 * Binds the saved sequence of air-conditioner steps to a list, one row per AirAdvanceItem, showing
 * its number and its four display strings. Row views are inflated once, and their widgets are
 * cached in an AirAdvanceViewHolder stored as the view's tag, so recycled rows skip the lookups.
 * While a run is active for remoteId, the row of the step last sent is highlighted. That row is
 * read from VariableManager on every bind, so a notifyDataSetChanged call is enough to move the
 * highlight. Each bind attaches a fresh DeleteClickListener carrying the row's current position.
 */
package com.ixtetro.airadvancedset;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnotra.util.VariableManager;
import com.igenhao.wlokky.R;

import java.util.List;

public class AirAdvanceListAdapter extends BaseAdapter
{
	
		private final String TAG = "AIRAdvanceSetListViewAdapter";
		/**
		 * -1 matches no position, so on bind every row's delete button is set to GONE.
		 */
		private int selectedPosition = -1;
		private LayoutInflater mInflater;
		private Context mContext;
		/**
		 * Package-visible so DeleteClickListener can remove from this list and save it under
		 * remoteId.
		 */
		List<AirAdvanceItem> items;
		String remoteId;

		public AirAdvanceListAdapter(Context context,List<AirAdvanceItem> items,String remoteId)
		{
			this.mInflater = LayoutInflater.from(context);
			this.items = items;
			this.mContext = context;
			this.remoteId = remoteId;
		}
		
		public int getSelectedPosition()
		{
			return selectedPosition;
		}

		@Override
		public int getCount()
		{
			return (items != null) ? items.size() : 0;
		}

		@Override
		public Object getItem(int index)
		{
			return (items != null) ? items.get(index) : null;
		}

		@Override
		public long getItemId(int index)
		{
			return index;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{	
			
			AirAdvanceViewHolder holder;
			if (convertView == null) {
				holder = new AirAdvanceViewHolder(this);	
				convertView = mInflater.inflate(R.layout.air_advamce_listview_item, null);
							
				holder.numberText =  (TextView) convertView.findViewById(R.id.air_advamce_item_number);
				holder.powerText =  (TextView) convertView.findViewById(R.id.air_advamce_item_power);
				holder.modeText =  (TextView) convertView.findViewById(R.id.air_advamce_item_mode);
				holder.amountText =  (TextView) convertView.findViewById(R.id.air_advamce_item_amount);
				holder.tempText =  (TextView) convertView.findViewById(R.id.air_advamce_item_temp);
				holder.deleteButton = (Button) convertView.findViewById(R.id.air_advamce_item_delete);
				holder.deleteButton.setVisibility(View.GONE);
				holder.lineLayout = (RelativeLayout) convertView.findViewById(R.id.air_advamce_item_line);
			
				convertView.setTag(holder);
				
			}else {
				holder = (AirAdvanceViewHolder) convertView.getTag();
			}
			// The stored sends number is the index of the next step to send, so one less is the
			// step just sent. For example, after step 0 of 3 is sent the number is 1 and row 0
			// lights up. A stored 0 gives -1, which matches no row.
			int count_sends = VariableManager.getInstance().getAirCountSendsNumber(remoteId) - 1;
			if (count_sends == position && VariableManager.getInstance().isAirOperation(remoteId)) {
				holder.lineLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.air_advanced_item_bg_select));
				holder.numberText.setTextColor(ContextCompat.getColor(mContext, R.color.white));
				holder.powerText.setTextColor(ContextCompat.getColor(mContext, R.color.white));
				holder.modeText.setTextColor(ContextCompat.getColor(mContext, R.color.white));
				holder.amountText.setTextColor(ContextCompat.getColor(mContext, R.color.white));
				holder.tempText.setTextColor(ContextCompat.getColor(mContext, R.color.white));
			} 
			else {
				holder.lineLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
				holder.numberText.setTextColor(ContextCompat.getColor(mContext, R.color.black));
				holder.powerText.setTextColor(ContextCompat.getColor(mContext, R.color.black));
				holder.modeText.setTextColor(ContextCompat.getColor(mContext, R.color.black));
				holder.amountText.setTextColor(ContextCompat.getColor(mContext, R.color.black));
				holder.tempText.setTextColor(ContextCompat.getColor(mContext, R.color.black));
			}
			// Numbers are 1-based, so position 0 shows "1.".
			holder.numberText .setText((position+1)+".");
			holder.powerText .setText(items.get(position).getPower_state());
			holder.modeText .setText(items.get(position).getMode_state());
			holder.amountText .setText(items.get(position).getAmount_state());
			holder.tempText .setText(items.get(position).getTemp_state());
			
			
			
			// The selected row keeps whatever visibility its delete button already has; every
			// other row's button is hidden.
			if (getSelectedPosition() != position)
			{
				holder.deleteButton.setVisibility(View.GONE);
			}
			// Replaced on each bind so the listener's position and holder match the row now shown,
			// since recycled views are rebound to other positions.
			holder.deleteButton.setOnClickListener(new DeleteClickListener(this, position, holder));
			return convertView;
			
		}

		public void setSelectedPosition(int position)
		{
			
			this.selectedPosition = position;
		}
		
}
