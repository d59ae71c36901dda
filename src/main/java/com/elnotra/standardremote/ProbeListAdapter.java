/*
 * Fills a list with rows for the given WifiPlug objects, each showing a logo, the plug's name (or
 * a default string when the name is null) and one status widget picked by the plug's state: 1
 * shows a checked image, 2 shows a progress bar, and anything else shows a button. Pressing a
 * row's button stores that plug's token in selectedToken and hands the row position to the
 * ProgressCallback. Later redraws then label that plug's button as reconnect.
 */
package com.elnotra.standardremote;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elnotra.dev.IrDeviceManager;
import com.elnotra.dev.DeviceType;
import com.elnotra.dev.WifiIrPlugDevice;
import com.igenhao.wlokky.R;
import com.ixtetro.wifi.plug.WifiPlug;

import java.util.List;

/**
 * Wi-Fi 插座列表的适配器
 */
public class ProbeListAdapter extends BaseAdapter{

	private Context context;
	private LayoutInflater inflater;
    ProgressCallback listener;
	/**
	 * Held by reference, so the caller's later changes to the plugs or their states show on the
	 * next redraw.
	 */
	List<WifiPlug> list;
	
	public ProbeListAdapter(Context context,List<WifiPlug> list,ProgressCallback listener)
	{
		this.context=context;
		this.list=list;
		inflater=LayoutInflater.from(context);
        this.listener = listener;
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int pos) {
		return list.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

    /**
     * Empty until some button is pressed; only rows whose state is neither 1 nor 2 compare their
     * token against it.
     */
    public String selectedToken = "";

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        RemoteItemViewHolder viewHolder;
        // Recycled rows reuse the holder stored as the view's tag, so the lookups by id happen
        // only when a row is first inflated.
        if (view == null) {
            viewHolder = new RemoteItemViewHolder();
            view = inflater.inflate(R.layout.standard_probe_item, viewGroup, false);
            viewHolder.statusIcon = (ImageView) view.findViewById(R.id.img_ico);
            viewHolder.iconView = (ImageView) view.findViewById(R.id.img_status);
            viewHolder.nameView = (TextView) view.findViewById(R.id.txt_bt_name);
            viewHolder.actionButton = (Button) view.findViewById(R.id.bt_contect);
            viewHolder.progressBar = (ProgressBar) view.findViewById(R.id.bt_process);
            view.setTag(viewHolder);
        } else {
            viewHolder = (RemoteItemViewHolder) view.getTag();
        }

        viewHolder.statusIcon.setImageResource(R.drawable.wifiplug_icon_driver_logo);
        viewHolder.nameView.setText(list.get(position).getName()==null? context.getResources().getString(R.string.ixtetro_wifiplug):list.get(position).getName());
        // Every widget is reset before the state branches because a recycled view keeps the
        // visibilities of the row it showed last.
        viewHolder.iconView.setVisibility(View.GONE);
        viewHolder.progressBar.setVisibility(View.GONE);
        viewHolder.actionButton.setVisibility(View.VISIBLE);
        // The listener is set again on every bind so that a click uses this row's position, not
        // the position the recycled view first showed.
        viewHolder.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedToken = list.get(position).getToken();
                listener.onProgress(position);
            }
        });
        if (list.get(position).getState() == 1) {
            // The token comparison runs only when the manager's current device is an IR socket
            // outlet, since only then is the cast to WifiIrPlugDevice made.
            if ( IrDeviceManager.getInstance().getDeviceType()== DeviceType.TQ_IR_SOCKET_OUTLET){
                    WifiIrPlugDevice wifiIrPlugDevice = (WifiIrPlugDevice)IrDeviceManager.getInstance().getDevice();
                if( list.get(position).getToken().equals (wifiIrPlugDevice.getWifiPlug().getToken())){
                    list.get(position).setState(1);
                }
            }
            viewHolder.iconView.setVisibility(View.VISIBLE);
            viewHolder.progressBar.setVisibility(View.GONE);
            viewHolder.actionButton.setVisibility(View.GONE);
            viewHolder.iconView.setImageResource(R.drawable.checkbox_checked);
        } else if (list.get(position).getState() == 2) {
            viewHolder.iconView.setVisibility(View.GONE);
            viewHolder.progressBar.setVisibility(View.VISIBLE);
            viewHolder.actionButton.setVisibility(View.GONE);
        } else {
            viewHolder.iconView.setVisibility(View.GONE);
            viewHolder.progressBar.setVisibility(View.GONE);
            viewHolder.actionButton.setVisibility(View.VISIBLE);
            // Example: pressing the button on the plug with token T sets selectedToken to T, so
            // while that plug's state is neither 1 nor 2 its button reads re_connect and every
            // other button reads the connect label.
            if( list.get(position).getToken().equals(selectedToken))
            viewHolder.actionButton.setText(context.getResources().getString(R.string.re_connect));
            else
                viewHolder.actionButton.setText(context.getResources().getString(R.string.ixtetro_wifiplug_connect));
        }
        return view;
    }
}
