/*
 * Runs a three-step wizard that copies a key from one remote into the current remote. The first
 * step lists remotes. Picking one swaps in a key list for that remote, and picking a key swaps in
 * a configuration fragment fed with the key as JSON. Saving takes the new key from that fragment,
 * attaches it to the current remote and stores it. Every step goes through one container and
 * through onStateChanged, which keeps the step indicator and the finish button in line with the
 * fragment shown. Both cancel and save end with result code 10001.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.elnotra.db.DataBaseManager;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.RemoteUtils;
import com.elnotra.util.StringUtils;
import com.elnotra.view.fragment.AddKeyConfigFragment;
import com.elnotra.view.fragment.AddKeyConfigurateNewKeyFragment;
import com.elnotra.view.fragment.AddKeyStepsFragment;
import com.elnotra.view.fragment.OnAddKeyStateChangedListener;
import com.elnotra.view.fragment.OnKeySelectedListener;
import com.elnotra.view.fragment.OnRemoteSelectedListener;
import com.elnotra.view.fragment.SelectKeyFragmentWithViews;
import com.elnotra.view.fragment.SelectRemoteFragmentWithViews;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;

import java.util.ArrayList;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.FragmentById;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_add_key)
public class AddKeyActivity extends IControlBaseActivity implements OnKeySelectedListener, OnRemoteSelectedListener, OnAddKeyStateChangedListener {

	@ViewById(R.id.btn_addkey_finish)
	Button finishButton;
	@FragmentById(R.id.fragment_addkey_steps)
	AddKeyStepsFragment stepsFragment;
	@ViewById(R.id.txtview_title)
	TextView txtview_title;
	/**
	 * These are created once and reused when the user goes back and picks again, so their argument
	 * bundles are updated in place.
	 */
	SelectKeyFragmentWithViews remoteFragment;
	AddKeyConfigurateNewKeyFragment keyFragment;
	
	private static final String TAG = AddKeyActivity.class.getName();
	
	private Remote remote;
	
	/**
	 * The fragment now shown. It is null only before the first initViews, which is what stops the
	 * first step being added again on each onStart.
	 */
	Fragment currentFragment = null;
	
	@Click
	void onCancelClick() {
		setResult(10001);
		finish();
	}
	
	@Click
	void onSaveClick() {
		
		// Returns null while the configuration is incomplete, which the toast below reports.
		RemoteKey k = keyFragment.createNewKey();
		
		if(k == null) {
			Toast.makeText(getApplicationContext(), "\u672a\u5b8c\u6210\u914d\u7f6e", Toast.LENGTH_SHORT).show();
			return;
		}
		
		// Names longer than 20 by StringUtils.getCharLength are refused before anything is saved.
		if(StringUtils.getCharLength(k.getName())> 20){
			Toast.makeText(this,R.string.RecInfrareds_ChoseKeyFunctionView_input_length_notice_new,Toast.LENGTH_LONG).show();
			return;
		}

		
		// remote is the remote being edited, loaded in initViews, not the remote the key was
		// copied from.
		if(remote != null) {
			k.setRemote_id(remote.getId());
			if(remote.getKeys() ==null)
				remote.setKeys(new ArrayList<RemoteKey>());
			
			// Removing first means an entry equal to k is replaced rather than listed twice in the
			// in-memory list.
			remote.getKeys().remove(k);
			remote.getKeys().add(k);
		}
		
		DataBaseManager.getInstance().saveKey(k);
		

		setResult(10001);
		finish();
	}
	

	@Override
	public void onStateChanged(Fragment f) {
		if(f != null) {
			currentFragment = f;
			stepsFragment.moveStateImage(currentFragment);
			
			if(f instanceof AddKeyConfigFragment) {
				finishButton.setVisibility(View.VISIBLE);
			} else {
				finishButton.setVisibility(View.INVISIBLE);
			}
		}
	}


	@Override
	public void onRemoteSelected(Remote remote) {
		if(remote == null || remote.getId() == null)
			return;
		
		
		if(remoteFragment == null) {
			remoteFragment = new SelectKeyFragmentWithViews();
		}
		// Reusing the existing bundle avoids calling setArguments again on a fragment that has
		// already been shown.
		Bundle bundle = remoteFragment.getArguments();
		if(bundle == null) {
			bundle = new Bundle();
			remoteFragment.setArguments(bundle);
		}
		
		bundle.putString("remote_id", remote.getId());
		
		FragmentTransaction fTransaction = getSupportFragmentManager().beginTransaction();
		fTransaction.replace(R.id.layout_cfg_container, remoteFragment);
		// Added to the back stack so Back returns to the previous step. The first step in
		// initViews is not added, so Back from it leaves the activity.
		fTransaction.addToBackStack(null);
		fTransaction.commit();
		onStateChanged(remoteFragment);
	}
	
	@Override
	protected void initViews() {
		StatusBarHelper.setupStatusBar(this);
		
		if(currentFragment ==  null) {
			SelectRemoteFragmentWithViews fragment = new SelectRemoteFragmentWithViews();
			FragmentTransaction fTransaction = getSupportFragmentManager().beginTransaction();
			fTransaction.replace(R.id.layout_cfg_container, fragment);
			fTransaction.commit();
			
			currentFragment = fragment;
			stepsFragment.moveStateImage(currentFragment);
			finishButton.setVisibility(View.INVISIBLE);
		}
		
		// Read on every onStart, so the target remote and the title follow whatever
		// RemoteStateManager holds at that moment.
		remote = RemoteStateManager.getInstance().getCurrentRemote();
		if(remote != null) {
			txtview_title.setText(String.format(getString(R.string.txt_addkey_title),
					RemoteUtils.getRemoteName(remote)));
		}
	}


	

	@Override
	public void onKeySelected(Remote selectedRemote, RemoteKey key) {
		if(key!= null) {
			if(keyFragment == null) {
				keyFragment = new AddKeyConfigurateNewKeyFragment();
			}
			
			Bundle bundle = keyFragment.getArguments();
			if(bundle == null) {
				bundle = new Bundle();
				keyFragment.setArguments(bundle);
			}
			
			bundle.putString("key_json", JSON.toJSONString(key));
			bundle.putString("remote_name", RemoteUtils.getRemoteName(selectedRemote));
			if(selectedRemote !=  null)
				bundle.putInt("src_machinetype", selectedRemote.getType());
			FragmentTransaction fTransaction = getSupportFragmentManager().beginTransaction();
			fTransaction.replace(R.id.layout_cfg_container, keyFragment);
			fTransaction.addToBackStack(null);
			fTransaction.commit();
			
			
			
			onStateChanged(keyFragment);
			
			// Shown here whatever onStateChanged decided from the fragment's type.
			finishButton.setVisibility(View.VISIBLE);
			
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// initViews runs on every start, not only on creation; the currentFragment check keeps
		// that from stacking fragments.
		initViews();
	}

}
