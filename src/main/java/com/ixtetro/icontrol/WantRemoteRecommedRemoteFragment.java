/*
 * Shows one recommended remote, with its brand, type and model as a label and its keys in a grid,
 * and two buttons that report back whether the user accepts it. The remote and the listener come
 * in through the two-argument constructor and are read only when the view is built and when a
 * button is tapped.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.elnotra.util.BrandUtils;
import com.elnotra.util.RemoteUtils;
import com.elnotra.view.RemoteKeysAdapter;
import com.elnotra.widget.MyGridView;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.remote.entity.Remote;

public class WantRemoteRecommedRemoteFragment extends Fragment {

	/**
	 * Told whether the user confirms the recommended remote as the wanted one.
	 */
	public interface RemoteCallback {
		void onRemoteConfirmed(Remote remote);

		void onRemoteRejected();
	}

	Remote remote;
	
	RemoteCallback callback;
	   	
	/**
	 * The framework recreates fragments through a public no-argument constructor; an instance made
	 * this way has no remote and no callback, so both stay null.
	 */
	public WantRemoteRecommedRemoteFragment() {
	
	}
	
	public WantRemoteRecommedRemoteFragment(Remote remote, RemoteCallback callback) {
		this.remote = remote;
		this.callback = callback;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View View = inflater.inflate(R.layout.fragment_want_remote_recommend_remote, null);
		MyGridView rcKey = (MyGridView) View.findViewById(R.id.gridResponseRemote);
		TextView textModel = (TextView) View.findViewById(R.id.textUserModel);
		Button butRight= (Button) View.findViewById(R.id.butRight);
		Button butWrong= (Button) View.findViewById(R.id.butWrong);
		// With no remote, the label and grid keep whatever the layout defines, but both buttons
		// are still wired below.
		if (remote != null){
			textModel.setText(BrandUtils.getBrandName(remote.getBrand(), Language.getSystemDefault()) + RemoteUtils.getMachineTypeName(remote.getType()) + " " + remote.getModel());
			rcKey.setAdapter(new RemoteKeysAdapter(getActivity(), remote, remote.getKeys(), remote.getType()));
			
		}
		butRight.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Confirming passes back the same remote shown here, which is null when the
				// no-argument constructor was used.
				if (callback != null) callback.onRemoteConfirmed(remote);	
			}
		});
		butWrong.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (callback != null) callback.onRemoteRejected();
				
			}
		});
		
		return View;
	}

}
