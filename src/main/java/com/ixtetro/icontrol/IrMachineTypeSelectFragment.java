/*
 * Shows a grid of appliance-type tiles and a remote-library search box, and starts the next
 * selection screen from whichever is chosen. Most tiles call launchMachineType with an integer
 * type code. That method picks the target activity and copies the host activity's intent extras
 * onto the new intent, together with launchType and roomNumber, which initViews reads before any
 * click can happen. The DIY tile and the search button build their own intents instead. A
 * standard-mode flag, kept in the fragment arguments, reveals a notice. A spoken prompt starts
 * when the view is created and is stopped in onDestroy.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elnotra.ThrottledClickListener;
import com.elnotra.util.AnalyticsEvents;
import com.elnotra.util.SpeechUtil;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.location.LocationCache;
import com.ixtetro.icontrol.log.Logger;

public class IrMachineTypeSelectFragment extends Fragment {
	/**
	 * Set by the one-argument constructor and read again from the arguments in onCreate, so the
	 * value still holds when the system recreates the fragment through the no-argument
	 * constructor.
	 */
	private boolean standardMode = false;
	/**
	 * Filled from the host intent in initViews, defaulting to 0. A value of 1 hides four tiles.
	 * launchMachineType passes the value on unchanged.
	 */
	int launchType;
	/**
	 * Defaults to -1 when the host intent carries no room number. It is forwarded as is.
	 */
	int roomNumber;
	/**
	 * Assigned near the end of initViews, after the search click listener is created. That works
	 * only because the listener reads the field at click time, not when it is built.
	 */
	EditText searchInput;
	RelativeLayout searchBackground;

	public IrMachineTypeSelectFragment() {

	}

	/**
	 * When true, the standard-mode notice text is shown in initViews. The flag is kept in the
	 * arguments too.
	 */
	public IrMachineTypeSelectFragment(boolean standard) {
		this.standardMode = standard;
		Bundle args = new Bundle();
		args.putBoolean("standard", standard);
		setArguments(args);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments are null when the no-argument constructor was used without setArguments, and
		// the flag then stays false.
		if (getArguments() != null) {
			standardMode = getArguments().getBoolean("standard");
		}
	}

	private void initViews(View view) {
		TextView text = (TextView) view.findViewById(R.id.textStandard);
		if (standardMode) {
			text.setVisibility(View.VISIBLE);
		}
		launchType = this.getActivity().getIntent().getIntExtra("intent_bundle_key_lounch_type", 0);
		roomNumber = getActivity().getIntent().getIntExtra("com.ixtetro.icontrol.bundle_data_room_number", -1);

		view.findViewById(R.id.rlayout_tv).setOnClickListener(new ThrottledClickListener() {
			@Override
			public void doClick(View view) {
				launchMachineType(1);
			}
		});

		view.findViewById(R.id.rlayout_stb).setOnClickListener(new ThrottledClickListener() {
			@Override
			public void doClick(View view) {
				launchMachineType(5);
			}
		});
		view.findViewById(R.id.rlayout_air).setOnClickListener(new ThrottledClickListener() {
			@Override
			public void doClick(View view) {
				launchMachineType(2);
			}
		});
		view.findViewById(R.id.rlayout_projector).setOnClickListener(new ThrottledClickListener() {
			@Override
			public void doClick(View view) {
				launchMachineType(4);
			}
		});
		view.findViewById(R.id.rlayout_box).setOnClickListener(new ThrottledClickListener() {
			@Override
			public void doClick(View view) {
				launchMachineType(11);
			}
		});
		view.findViewById(R.id.rlayout_dvd).setOnClickListener(new ThrottledClickListener() {
			@Override
			public void doClick(View view) {
				launchMachineType(6);
			}
		});
		view.findViewById(R.id.rlayout_diy).setOnClickListener(new ThrottledClickListener() {
			@Override
			public void doClick(View view) {
				Intent intent = new Intent(getActivity(),DiyStepOneActivity.class);
				// Defaults to -1 when the host has no scene id. It is passed on so the DIY flow
				// receives the same target scene.
				int sceneId = getActivity().getIntent().getIntExtra("intent_params_scene_id", -1);
				Logger.w("IrMachineTypeSelectFragment", "rlayout_right_btn..........onClick.............要添加到的场景id = " + sceneId);
				intent.putExtra("intent_params_scene_id", sceneId);
				IrMachineTypeSelectFragment.this.startActivity(intent);
			}
		});

		view.findViewById(R.id.rlayout_air_evolution).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				launchMachineType(13);
			}
		});

		view.findViewById(R.id.rlayout_water_heater).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				launchMachineType(12);
			}
		});

		// With launchType 1, the amp, fan, slr and light tiles are hidden and never get listeners.
		// For any other value they launch type codes 9, 3, 7 and 8.
		if (launchType == 1) {
			view.findViewById(R.id.rlayout_amp).setVisibility(View.GONE);
			view.findViewById(R.id.rlayout_fan).setVisibility(View.GONE);
			view.findViewById(R.id.rlayout_slr).setVisibility(View.GONE);
			view.findViewById(R.id.rlayout_light).setVisibility(View.GONE);
			
			
			
		} else {

			view.findViewById(R.id.rlayout_amp).setOnClickListener(new ThrottledClickListener() {
				@Override
				public void doClick(View view) {
					launchMachineType(9);
				}
			});

			view.findViewById(R.id.rlayout_fan).setOnClickListener(new ThrottledClickListener() {
				@Override
				public void doClick(View view) {
					launchMachineType(3);
				}
			});

			view.findViewById(R.id.rlayout_slr).setOnClickListener(new ThrottledClickListener() {
				@Override
				public void doClick(View view) {
					launchMachineType(7);
				}
			});

			view.findViewById(R.id.rlayout_light).setOnClickListener(new ThrottledClickListener() {
				@Override
				public void doClick(View view) {
					launchMachineType(8);
				}
			});

		}
		
		
		
		((TextView)view.findViewById(R.id.btn_remotes_lib_search)).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Editable editable = searchInput.getText();
				// Rejects a trimmed, non-empty keyword that contains any character from the
				// bracketed set. For example, "tv?" contains a question mark and shows the toast,
				// while "sony" goes on to the search. A blank keyword skips the check and searches
				// with an empty string.
				if (editable != null
						&& editable.toString().trim().length() > 0 
						&& !editable.toString().trim().matches("[^\\^\"^'^|^@^&^!^%^?]+")) {// 检测是否是合法的输入
					Toast.makeText(getActivity().getApplicationContext(),
							R.string.SceneActivity_notice_rename_scene_input_error, Toast.LENGTH_SHORT).show();
				}else{
					Logger.d("IrMachineTypeSelectFragment", "点击搜索..........新的关键词  -> " + editable.toString());
					Intent intent = new Intent(getActivity(), RemotesLibActivity.class);

					int sceneId = getActivity().getIntent().getIntExtra("intent_params_scene_id", -1);
					Logger.w("IrMachineTypeSelectFragment", "btn_remote_search..........onClick.............要添加到的场景id = " + sceneId);
					intent.putExtra("intent_params_scene_id", sceneId);
					// The plug flag and the scene id are relayed from the host intent, so the
					// library screen keeps the same context as the tile flow.
					intent.putExtra("intent_params_add_ac_for_plug", getActivity().getIntent().getBooleanExtra("intent_params_add_ac_for_plug", false));
					intent.putExtra("intent_params_keywords", editable.toString().trim());
					startActivity(intent);
					
				}
			}
		});
		
		
		// The focus listener only reacts to later changes, so the starting border is set just
		// below to match the current focus.
		searchInput = (EditText) view.findViewById(R.id.edittext_remotes_lib_input);
		searchBackground= (RelativeLayout) view.findViewById(R.id.layout_search_bg);
		searchInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					searchBackground.setBackgroundResource(R.drawable.search_border_on);
				}else{
					searchBackground.setBackgroundResource(R.drawable.search_border_off);
				}
			}
		});
		if(searchInput.isFocused()){
			searchBackground.setBackgroundResource(R.drawable.search_border_on);
		}else{
			searchBackground.setBackgroundResource(R.drawable.search_border_off);
		}
		
		
	}


	/**
	 * The code comes boxed so a null can be ignored. The comparisons below unbox it, and that
	 * would throw on null without the early return.
	 */
	void launchMachineType(Integer machineType) {
		if (machineType == null)
			return;
		Intent intent;
		// Type 5 (the stb tile) is routed in one of two ways. Without a cached location, it
		// triggers a location request and falls back to brand selection. With one, simplified or
		// traditional Chinese as the system language leads to provider selection, and any other
		// language leads to brand selection with the plug flag copied. This branch records no
		// funnel event.
		if (machineType == 5) {
			
			if (LocationCache.getInstance(getActivity()).getLocation() == null) {
				LocationCache.getInstance(getActivity()).requestLocation(null);
				intent = new Intent(getActivity(), BrandSelectActivity.class);
			} else {
				Language language = Language.getSystemDefault();
				switch(language){
				case SIMPLIFIED_CHINESE:
				case TRADITIONAL_CHINESE:
					intent = new Intent(getActivity(), StbProviderSelectActivity.class);
					
					break;
					
				default:
					intent = new Intent(getActivity(), BrandSelectActivity.class);
					intent.putExtra("intent_params_add_ac_for_plug", this.getActivity().getIntent().getBooleanExtra("intent_params_add_ac_for_plug", false));
					break;
				}
			}

		} else {
			// Types 2, 8 and 7 (air, light, slr) are tracked as the auto-match funnel. Every other
			// non-5 type is tracked as exact match.
			if(machineType == 2||
					machineType == 8||
					machineType == 7){
				AnalyticsEvents.trackFunnelSelectApplianceForAutoMatch(getActivity().getApplicationContext());
			}else{
				AnalyticsEvents.trackFunnelSelectApplianceForExactMatch(getActivity().getApplicationContext());
			}
			intent = new Intent(getActivity(), BrandSelectActivity.class);
		}

		// These extras are added whichever activity was chosen. Match way defaults to 2 and the
		// timer flag to false when the host intent lacks them.
		int sceneId = getActivity().getIntent().getIntExtra("intent_params_scene_id", -1);
		intent.putExtra("intent_bundle_key_lounch_type", launchType);
		intent.putExtra("intent_params_scene_id", sceneId);
		intent.putExtra("intent_params_machine_type", machineType);
		intent.putExtra("intent_params_match_way",this.getActivity().getIntent().getIntExtra("intent_params_match_way",2)
				);
		intent.putExtra("com.ixtetro.icontrol.bundle_data_room_number", roomNumber);
		intent.putExtra("select_remote_for_timer", getActivity().getIntent().getBooleanExtra("select_remote_for_timer", false));
		
		// For air conditioners opened from MachineTypeSelectActivity, the plug flag comes from
		// that activity's field, not from the host intent.
		if(machineType == 2 && this.getActivity() instanceof MachineTypeSelectActivity){
			intent.putExtra("intent_params_add_ac_for_plug", ((MachineTypeSelectActivity)this.getActivity()).addAcForPlug);
		}

		// Only a MachineTypeSelectActivityForStandard host supplies the standard-remote flag.
		// Other hosts leave the extra unset.
		if(this.getActivity() instanceof MachineTypeSelectActivityForStandard){
			intent.putExtra("intent_params_add_remote_for_standard", ((MachineTypeSelectActivityForStandard)this.getActivity()).addRemoteForStandard);
		}
		startActivity(intent);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view;
		view = inflater.inflate(R.layout.fragment_ir_machine_type_select, null);
		/*
		 * 消化掉选择界面的touch事件
		 */
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});

		// initViews must run before the view is returned, because the tiles have no listeners
		// until it does.
		initViews(view);
		
		// The prompt plays each time the view is created. The stop call in onDestroy ends it when
		// the fragment is torn down.
		SpeechUtil.speak(getString(R.string.voice_tip_type),null);
		
		return view;
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		SpeechUtil.stopSpeaking();
	}

}
