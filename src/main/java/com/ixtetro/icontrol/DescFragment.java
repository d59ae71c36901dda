/*
 * Shows one text description in a fragment: the text passed to the constructor is stored under the
 * "desc" argument key, read back into the field in onCreate, and set on a TextView in
 * onCreateView, with "..." shown when it is null or empty.
 */
package com.ixtetro.icontrol;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.igenhao.wlokky.R;

/**
 * The description is passed through the constructor and kept in the fragment arguments, so a
 * fragment the system makes again shows it too.
 */
@SuppressLint("ValidFragment")
public class DescFragment extends Fragment {
	
	private String desc;
	
	public DescFragment() {
	}

	public DescFragment(String desc){		
		this.desc = desc;
		Bundle args = new Bundle();
		args.putString("desc", desc);
		setArguments(args);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			desc = getArguments().getString("desc");
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with no parent, so layout parameters declared on the layout's root are not
		// applied from a container.
		View rootView = inflater.inflate(R.layout.fragment_desc, null);
		TextView txtDesc = (TextView) rootView.findViewById(R.id.txt_fragment_desc);
		
		if (desc == null || desc.equals("")) {
			txtDesc.setText("...");
		} else {
			txtDesc.setText(desc);
		}
		return rootView;
	}

}
