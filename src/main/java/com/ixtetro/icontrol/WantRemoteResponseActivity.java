/*
 * Displays a request for a wanted remote together with the responses others posted for it, one
 * response per pager page. The user can confirm or reject the current response, add gold to the
 * request's reward, or open the request's picture. onCreate parses the request-with-responses
 * object from the intent JSON and must do so before initViews, which reads helpInfo and
 * helpWithResponse throughout. When a confirmation gets a zero result from the server, the page's
 * remote goes to finishSelect, which stores it and places it in the current scene; a rejection
 * moves the pager on to the next response. Each server reply arrives through a callback that first
 * checks whether the activity has been destroyed.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.elnotra.api.RemoteApi;
import com.elnotra.app.AppUtils;
import com.elnotra.app.IControlApplication;
import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.util.BrandUtils;
import com.elnotra.util.ImageLoader;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.RemoteUtils;
import com.elnotra.util.VariableManager;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.callback.ResponseConfirmedCallback;
import com.ixtetro.callback.RewardAddedCallback;
import com.ixtetro.database.DataBaseManager;
import com.ixtetro.icontrol.baseremote.RemoteIcons;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.log.LanguageHelper;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.irhelp.IrHelpInfo;
import com.ixtetro.irhelp.IrHelpWithResponse;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.Room;
import com.ixtetro.remote.sync.RemoteEventTracker;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WantRemoteResponseActivity extends IControlBaseActivity implements View.OnClickListener {
	/**
	 * Holds one WantRemoteResponseFragment per response, in the same order as
	 * helpWithResponse.getResponses(), so a pager position is an index into both lists.
	 */
	List<Fragment> fragments = new ArrayList<Fragment>();
	IrHelpInfo helpInfo;
	
	IrHelpWithResponse helpWithResponse;
	
	Button butRight, butWrong;
	/**
	 * txtGold is the reward balance shown on this screen; showAddGoldDialog declares its own local
	 * txtGold for the dialog's counter.
	 */
	TextView textIndex, txtGold;
	MyViewPager vp_container;
	

	/**
	 * Builds a dialog with a counter the user steps up or down before offering it as extra reward.
	 * For example, a counter showing 3 becomes 4 after add and 2 after two reduces; at 1, reduce
	 * only shows the minimum-gold toast. Each step reparses the counter text with parseInt, so the
	 * text must stay a whole number.
	 */
	final void showAddGoldDialog() {
		
		final SheetDialogBuilder builder = new SheetDialogBuilder(this);
		builder.setTitle(R.string.want_remote_add_gold);
		
		RelativeLayout relative = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.wantremote_add_gold_layout, null);
		final TextView txtReduce = (TextView) relative.findViewById(R.id.txtReduce);
		final TextView txtAdd = (TextView) relative.findViewById(R.id.txtAdd);
		final TextView txtGold = (TextView) relative.findViewById(R.id.txtGold);
		
		View.OnClickListener listener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (v.getId() == R.id.txtAdd){
					Integer gold = Integer.parseInt(txtGold.getText().toString());
					gold = gold + 1;
					txtGold.setText(gold.toString());
					
				}else if (v.getId() == R.id.txtReduce){
					Integer gold = Integer.parseInt(txtGold.getText().toString());
					if (gold <= 1){
						Toast.makeText(WantRemoteResponseActivity.this, R.string.want_remote_min_gold, Toast.LENGTH_SHORT).show();
					}else{
						gold = gold -1 ;
						txtGold.setText(gold.toString());
						
					}
					
				}
				
			}
		};
		txtAdd.setOnClickListener(listener);
		txtReduce.setOnClickListener(listener);
		
		builder.setPositiveButton(R.string.public_ok, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(final DialogInterface dialog, int which) {
				// The offered amount is read only when OK is tapped, and dismiss is called only on
				// a successful reply.
				final int offerGold = Integer.parseInt(txtGold.getText().toString());
				
				String appkey = AppUtils.getAppKey();
				RemoteApi.addReward(VariableManager.getInstance().getCurrentUser().getId(), helpInfo.getId(), offerGold, appkey, new RewardAddedCallback() {

					@Override
					public void onRewardAdded(int resultCode) {
						// The reply can arrive after the activity has closed; returning here keeps
						// it away from views that are gone.
						if (isDestroyed())
							return;
						if (resultCode == 0){
							// The outer reference is needed because the local txtGold hides the
							// field; the balance is parsed as a double and written back with
							// String.valueOf, so "10" plus an offer of 5 becomes "15.0".
							double currentGold = Double.parseDouble(WantRemoteResponseActivity.this.txtGold.getText().toString());
							currentGold += offerGold;
							WantRemoteResponseActivity.this.txtGold.setText(String.valueOf(currentGold));
							Toast.makeText(WantRemoteResponseActivity.this, R.string.want_remote_add_reward_success, Toast.LENGTH_SHORT).show();
							dialog.dismiss();
						}else if (resultCode == 10001){
							Toast.makeText(WantRemoteResponseActivity.this, R.string.want_remote_gold_not_enough, Toast.LENGTH_SHORT).show();
						}else{
							Toast.makeText(WantRemoteResponseActivity.this, R.string.want_remote_add_reward_fail, Toast.LENGTH_SHORT).show();
						}
						
					}
				});
			
			}
		});
		
		builder.setNegativeButton(R.string.public_cancel, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				
			}
		});
		
		builder.setCustomView(relative);
		builder.create().show();
	}
	/**
	 * Saves the downloaded remote, then ends in one of three ways. With no current scene it opens
	 * AddSceneActivity, passing the remote id and parking the remote as pending. If the scene
	 * already holds the remote it shows a notice and the activity stays open. Otherwise it adds
	 * the remote to the scene and opens the main remote screen.
	 */
	final void finishSelect(final Remote remote){
		dataManager.saveOrUpdateDownloadedRemote(remote);
		Room room = RemoteStateManager.getInstance().getCurrentScene();
		Remote addedRemote = remote;
		if (addedRemote == null)
			return;
		// without a current scene the remote goes to a new scene first
		if (room == null){
			Intent intent = new Intent(this, AddSceneActivity.class);
			intent.putExtra("intent_params_selected_remote_id", addedRemote.getId());
			RemoteStateManager.getInstance().setPendingRemote(addedRemote);
			startActivity(intent);
			finish();
			return;
		}
		// Matching is by id with equals, so a different object carrying the same id counts as
		// already included.
		boolean alreadyIncluded = false;
		for (Remote sceneRemote : room.getRemotes()){
			if (sceneRemote.getId().equals(addedRemote.getId())){
				alreadyIncluded = true;
				break;
			}
		}
		if (alreadyIncluded){
			SheetDialogBuilder builder = new SheetDialogBuilder(this);
			builder.setTitle(R.string.public_dialog_tittle_notice);
			builder.setMessage(getString(R.string.SearcheControllers_notice_already_include_ctr_one) + room.getName() + " " + getString(R.string.SearcheControllers_notice_already_include_ctr_two));
			builder.setNegativeButton(R.string.public_ok, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			builder.create().show();
			return;
		}
		// The remote is added both to the in-memory scene state and to the database before the
		// displayed scene's room id and displayed type 0 are saved.
		RemoteStateManager.getInstance().addRemoteToScene(addedRemote, room);
		dataManager.saveRemoteToScene(room, addedRemote);
		RemoteEventTracker.INSTANCE.track(2);
		Logger.e("BaseActivity", "finishSelect..################.........scene = " + room + "....scene.name = " + room.getName() + ",scene.remote.size = " + room.getRemotes().size());
		IControlApplication.getInstance().saveRoomId(IControlApplication.getInstance().getDisplayedSceneId(), addedRemote.getId());
		IControlApplication.getInstance().saveDisplayedRemoteType(0);
		// An air state is created for this room only when the type is 2 and isAirRemote also
		// accepts the remote.
		if(addedRemote.getType() == 2 && RemoteStateManager.getInstance().isAirRemote(addedRemote)){
			RemoteStateManager.getInstance().createAirState(room, addedRemote);
		}
		Intent intent = new Intent(this,BaseRemoteActivity.class);
		// CLEAR_TOP makes an existing BaseRemoteActivity in the back stack come to the top with
		// the activities above it removed, and this activity also finishes itself.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}
	/**
	 * Picks the largest unit whose count is under its limit: under 60 seconds, then under 60
	 * minutes, then under 24 hours, else days. Integer division truncates, so 5,400,000 ms is 5400
	 * seconds and 90 minutes, which gives 1 hour, shown in English as "1Hour". Languages 0 and 1
	 * get the escaped suffixes; every other language gets an English unit with no space and no
	 * plural. A negative difference is below 60 seconds and lands in the first branch.
	 */
	public String formatTimeAgo(long milisecondDiff){
		String timeAgo = "";
		if(LanguageHelper.getLang() == 0 || LanguageHelper.getLang() == 1){
			if(milisecondDiff/1000 < 60){
				timeAgo = milisecondDiff/1000 + "\u79d2\u524d";
			}else if(milisecondDiff/1000/60 < 60){
				timeAgo = milisecondDiff/1000/60 + "\u5206\u524d";
			}else if(milisecondDiff/1000/60/60 < 24){
				timeAgo = milisecondDiff/1000/60/60 + "\u5c0f\u65f6\u524d";
			}else{
				timeAgo = milisecondDiff/1000/60/60/24 + "\u5929\u524d";
			}
		}else{
			if(milisecondDiff/1000 < 60){
				timeAgo = milisecondDiff/1000 + "Sec";
			}else if(milisecondDiff/1000/60 < 60){
				timeAgo = milisecondDiff/1000/60 + "Min";
			}else if(milisecondDiff/1000/60/60 < 24){
				timeAgo = milisecondDiff/1000/60/60 + "Hour";
			}else{
				timeAgo = milisecondDiff/1000/60/60/24 + "Day";
			}
		}
		return timeAgo;
	}
	
	@Override
	protected void initViews() {
		// The list is cleared so that a repeated initViews does not keep fragments from an earlier
		// build.
		fragments.clear();
		
		Button butAdd = (Button) findViewById(R.id.butAdd);
		butAdd.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showAddGoldDialog();
				
			}
		});
		
		textIndex = (TextView) findViewById(R.id.textIndex);
		vp_container=(MyViewPager)findViewById(R.id.vp_container);
		
				butRight = (Button) findViewById(R.id.butRight);
				butWrong= (Button) findViewById(R.id.butWrong);
				RelativeLayout rlayout_exact_match_confirm_btns = (RelativeLayout) findViewById(R.id.rlayout_exact_match_confirm_btns);
				RelativeLayout layout_info_title = (RelativeLayout) findViewById(R.id.layoutResponseTitle);
				ImageView img_remote_picture = (ImageView) findViewById(R.id.img_remote_picture);
				RelativeLayout rlayout_picture = (RelativeLayout) findViewById(R.id.rlayout_picture);
				// With no responses, the pager and the confirm buttons become INVISIBLE, which
				// keeps their space, and the title is removed; the request details below are still
				// filled in.
				if (helpWithResponse.getResponses() == null || helpWithResponse.getResponses().size() == 0){
					vp_container.setVisibility(View.INVISIBLE);
					rlayout_exact_match_confirm_btns.setVisibility(View.INVISIBLE);
					layout_info_title.setVisibility(View.GONE);
					
				}else{
					// The counter starts at "1/N" because the pager opens on its first page;
					// onPageSelected then shows position plus one, so position 2 of 5 reads "3/5".
					textIndex.setText("1" + "/" + helpWithResponse.getResponses().size());
					vp_container.setVisibility(View.VISIBLE);
					layout_info_title.setVisibility(View.VISIBLE);
					rlayout_exact_match_confirm_btns.setVisibility(View.VISIBLE);
					
					// The field gets the new list, so the adapter and the click callbacks look up
					// fragments in the same list.
					fragments = new ArrayList<Fragment>();
			        for (int i=0; i<helpWithResponse.getResponses().size(); i++){
			        	fragments.add(new WantRemoteResponseFragment(helpInfo, helpWithResponse.getResponses().get(i)));
			        }
					vp_container.setCanMove(true);
					ResponsePagerAdapter fragAdapter = new ResponsePagerAdapter( getSupportFragmentManager(), fragments);
					
					vp_container.setAdapter(fragAdapter);
					vp_container.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
						
						@Override
						public void onPageSelected(int position) {
							textIndex.setText((position + 1) +"/" + helpWithResponse.getResponses().size());
							
						}
						
						@Override
						public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	
							
						}
						
						@Override
						public void onPageScrollStateChanged(int state) {
							
							
						}
					});
				}
				
				ImageView imgIcon = (ImageView) findViewById(R.id.imgIcon);
				TextView textName = (TextView) findViewById(R.id.textName);
				TextView textTime = (TextView) findViewById(R.id.textTime);
				txtGold = (TextView) findViewById(R.id.txtGold);

				setTitleRes(R.string.want_remote_info);
				setLeftButtonListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						WantRemoteResponseActivity.this.finish();
					}
				});
				
				
				imgIcon.setImageResource(RemoteIcons.getTypeIconById(helpInfo.getAppliance_type()));
				// The picture area is hidden when the request has no picture URL and is shown with
				// the image loaded when it has one.
				if (helpInfo.getPicture() == null || TextUtils.isEmpty(helpInfo.getPicture())){
					
					rlayout_picture.setVisibility(View.GONE);
					img_remote_picture.setVisibility(View.GONE);
				}else{
					
					img_remote_picture.setVisibility(View.VISIBLE);
					rlayout_picture.setVisibility(View.VISIBLE);
					Log.e("irhelpinfo", helpInfo.getPicture());
					ImageLoader.getInstance(this).loadImage(img_remote_picture, helpInfo.getPicture());
				}
				Date publishTime = helpInfo.getTime();
				Date currentTime = new Date();
				// The request's age in milliseconds, current time minus publish time, is what
				// formatTimeAgo turns into text.
				long milisecondDiff = currentTime.getTime() - publishTime.getTime();
				textTime.setText(getResources().getString(R.string.want_remote_publish_time) + " " + formatTimeAgo(milisecondDiff));
				textName.setText(BrandUtils.getBrandName(DataBaseManager.getInstance().getBrandById(helpInfo.getBrand_id()), Language.getSystemDefault()) 
						+ RemoteUtils.getMachineTypeName(helpInfo.getAppliance_type()) + " " 
						+ helpInfo.getModel());
				// The balance starts from the request's umoney; a successful add in
				// showAddGoldDialog adds to this shown value.
				txtGold.setText(String.valueOf(helpInfo.getUmoney()));
				butRight.setOnClickListener(this);
				butWrong.setOnClickListener(this);
				rlayout_picture.setOnClickListener(this);
				
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.butRight){
			// The button stays disabled until the reply comes, so repeated taps cannot send a
			// second confirmation; any reply re-enables it unless the activity was destroyed.
			butRight.setEnabled(false);
			// The page is captured at tap time, so the callback acts on that response even if the
			// user swiped away meanwhile.
			final int currentItem = vp_container.getCurrentItem();
			RemoteApi.confirmResponse(VariableManager.getInstance().getCurrentUser().getId(), helpInfo.getId(), helpWithResponse.getResponses().get(currentItem).getId(), true, new ResponseConfirmedCallback() {
				
				@Override
				public void onResponseConfirmed(int error_no) {
					if (isDestroyed())
						return;
					butRight.setEnabled(true);
					if (error_no == 0){
						WantRemoteResponseFragment fragment = (WantRemoteResponseFragment) fragments.get(currentItem);
						final Remote remote = fragment.getRemote();
						// A null remote from the fragment shows the download-failed message
						// instead of reaching finishSelect.
						if (remote == null){
							Toast.makeText(WantRemoteResponseActivity.this, R.string.want_remote_download_remote_faile, Toast.LENGTH_SHORT).show();
						}else{
							finishSelect(remote);
						}
						
					}else{
						Toast.makeText(WantRemoteResponseActivity.this, R.string.want_remote_contect_server_fail, Toast.LENGTH_SHORT).show();
					}
					
				}
			});
			
		}else if (v.getId() == R.id.butWrong){
			
			butWrong.setEnabled(false);
			final int currentItem = vp_container.getCurrentItem();
			RemoteApi.confirmResponse(VariableManager.getInstance().getCurrentUser().getId(), helpInfo.getId(), helpWithResponse.getResponses().get(currentItem).getId(), false, new ResponseConfirmedCallback() {
				
				@Override
				public void onResponseConfirmed(int error_no) {
					if (isDestroyed())
						return;
					butWrong.setEnabled(true);
					if (error_no == 0){
						// Rejecting moves to the next page and wraps to the first: with 3
						// responses, a rejection on index 2 goes back to 0, and with a single
						// response the pager stays on 0.
						if (currentItem < fragments.size() - 1){
							vp_container.setCurrentItem(currentItem + 1);
						}else{
							vp_container.setCurrentItem(0);
						}
						
					}else{
						Toast.makeText(WantRemoteResponseActivity.this, R.string.want_remote_contect_server_fail, Toast.LENGTH_SHORT).show();
					}
					
				}
			});
			
		}else if (v.getId() == R.id.rlayout_picture){
			
			// The preview gets a one-item URI list as JSON, opens at position 0, and receives the
			// Select and Net flags as false and true.
			List<String> uris = new ArrayList<String>();
			uris.add(helpInfo.getPicture());
			Intent intent = new Intent(this, PhotoPreviewActivity.class);
			intent.putExtra("PhotoUris",  JSON.toJSONString(uris));
			intent.putExtra("Position", 0);
			intent.putExtra("Select", false);
			intent.putExtra("Net", true);
			startActivity(intent);

		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myremote_info);
		StatusBarHelper.setup(this);

		// helpWithResponse and helpInfo must be set here before initViews runs, since initViews
		// dereferences both without null checks.
		helpWithResponse = JSON.parseObject(getIntent().getStringExtra("IrHelpWithResponse"), IrHelpWithResponse.class);
		helpInfo = helpWithResponse.getHelpInfo();
		
		initViews();
		
	}

}
