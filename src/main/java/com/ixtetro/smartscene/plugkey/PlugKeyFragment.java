/*
 * Shows four tappable rows and turns each tap into an Event that is sent at once: all four use the
 * same first code, the second code pairs the power rows and the USB rows, and the last argument is
 * 1 for the "on" row and 0 for the "off" row. The layout is inflated and bound in onCreateView,
 * which wires the rows to onClick.
 */
package com.ixtetro.smartscene.plugkey;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnotra.app.Event;
import com.igenhao.wlokky.R;

public class PlugKeyFragment extends Fragment {

	@BindView(R.id.rlayout_power_on)
	RelativeLayout rlayoutPowerOn;

	@BindView(R.id.rlayout_power_off)
	RelativeLayout rlayoutPowerOff;
	@BindView(R.id.rlayout_usb_on)
	RelativeLayout rlayoutUsbOn;
	@BindView(R.id.rlayout_usb_off)
	RelativeLayout rlayoutUsbOff;

	public static PlugKeyFragment newInstance() {
		return new PlugKeyFragment();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
	}
/**
 * The switch tells the rows apart by view id, and only the four ids listed in the annotation are
 * wired to this method.
 */
@OnClick({R.id.rlayout_power_on,R.id.rlayout_power_off,R.id.rlayout_usb_on,R.id.rlayout_usb_off})
	public void onClick(View view){
		switch (view.getId()){
			case R.id.rlayout_power_on:
				new Event(32112, 1302, 1).send();
				break;
			case R.id.rlayout_power_off:
				new Event(32112, 1302, 0).send();

				break;
			case R.id.rlayout_usb_on:
				new Event(32112, 1301, 1).send();

				break;
			case R.id.rlayout_usb_off:
				new Event(32112, 1301, 0).send();

				break;
		}
}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View view = inflater.inflate(R.layout.fragment_plug_key, container, false);
		// Binding after inflation fills the four row fields and attaches onClick to each row.
		ButterKnife.bind(this,view);
		return view;
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}
}
