/*
 * Lets the user pick a street address near the cached location and returns it to the caller.
 * onCreate wires the Finish button, the list adapter and the POI search listener, then calls
 * loadLocation. With no cached location it starts the location-permission flow through
 * LocationSelectPermissions; with one it centres the map, drops a marker and starts a nearby
 * search. Search results are stored in poiResult and refresh the adapter, whose row 0 is the
 * cached street and whose later rows are POI addresses. A radio click sets selectedPosition, and
 * Finish returns that row's address as the "street" extra.
 */
package com.ixtetro.icontrol;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.view.LoadingDialog;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.entity.LocationInfo;
import com.ixtetro.icontrol.location.LocationCache;

import permissions.dispatcher.PermissionRequest;

public class LocationSelectActivity extends BaseActivity{
	TextView txtview_title;
	RelativeLayout rlayout_left_btn;
	TextView finishButton;
	/**
	 * Created when the activity is constructed and released in onDestroy; its results arrive
	 * through the listener set in onCreate.
	 */
	PoiSearch poiSearch = PoiSearch.newInstance();
	MapView mapView = null;
	/**
	 * Stays null until the first search that reports NO_ERROR; the adapter and the Finish button
	 * both check it before indexing.
	 */
	PoiResult poiResult;
	ListView listView;
	/**
	 * Assigned only in loadLocation's cached branch; while it is null the adapter reports zero
	 * rows.
	 */
	LocationInfo location;
	LoadingDialog progressDialog;


	/**
	 * The dialog is created once and reused, and show is skipped when it is already up, so
	 * repeated calls from searchNearby and the handler do not stack dialogs.
	 */
	final void showProgress() {
		if (progressDialog == null) {
			progressDialog = new LoadingDialog(this, R.style.CustomProgressDialog);
		}
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	/**
	 * Does nothing if the dialog was never created or is already hidden.
	 */
	final void hideProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * An empty location cache sends control into the permission request; a grant later comes back
	 * through onRequestPermissionsResult and clearLocation, which posts another load.
	 */
	final void loadLocation() {
		if(LocationCache.getInstance(getApplicationContext()).getLocation() == null) {
			LocationSelectPermissions.requestLocationPermission(this);
		}
		else {
			mHandler.sendEmptyMessage(MSG_HIDE_PROGRESS);
			location = LocationCache.getInstance(getApplicationContext()).getLocation();
			LatLng latlng = new LatLng(location.getLatitude(), location.getLongitude());
			moveToLocation(latlng);
			addMarker(latlng);
			searchNearby(latlng);
		}
	}

	/**
	 * Feeds the point in as my-location data with a fixed accuracy of 100 and direction of 90,
	 * then animates there two levels below the map's maximum zoom.
	 */
	private void moveToLocation(LatLng latlng) {
		mapView.getMap().setMyLocationEnabled(true);
		MyLocationData locData = new MyLocationData.Builder()
				.accuracy(100)
				// 此处设置开发者获取到的方向信息，顺时针0-360
				.direction(90).latitude(latlng.latitude)
				.longitude(latlng.longitude).build();
		float zoom = mapView.getMap().getMaxZoomLevel();
		 //设置定位数据
		mapView.getMap().setMyLocationData(locData);
		mapView.getMap().setMyLocationEnabled(true);
		// For example, a maximum zoom of 21 gives an animation target of 19.
		MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(latlng, zoom - 2);
		mapView.getMap().animateMapStatus(mapStatusUpdate);
	}

	/**
	 * Each call adds a new overlay, so loading again leaves the earlier marker on the map.
	 */
	private void addMarker(LatLng latlng){
		BitmapDescriptor bitmap = BitmapDescriptorFactory
				.fromAssetWithDpi("Icon_mark1.png");
		MarkerOptions option = new MarkerOptions().position(latlng).icon(bitmap);
		mapView.getMap().addOverlay(option);
	}

	/**
	 * Shows the progress dialog before the asynchronous search; onGetPoiResult hides it once a
	 * successful result arrives.
	 */
	private void searchNearby(LatLng latlng){
		showProgress();
		// The search looks for the "小区" keyword within a radius of 4000, nearest first. It asks
		// for 10 results per page, on the first page (number 0).
		poiSearch.searchNearby(new PoiNearbySearchOption()
				.keyword("小区")
				.location(latlng)
				.pageCapacity(10)
				.pageNum(0)
				.sortType(PoiSortType.distance_from_near_to_far)
				.radius(4000));
	}


	/**
	 * The adapter and the search listener are attached before loadLocation runs, so a search
	 * started from it always has a listener and a list to update.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_location_select);
		StatusBarHelper.apply(this);
		mapView = findViewById(R.id.bmapView);


		txtview_title = findViewById(R.id.txtview_title);
		txtview_title.setText(R.string.public_location);

		rlayout_left_btn = findViewById(R.id.rlayout_left_btn);
		rlayout_left_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		RelativeLayout rlayout_right = findViewById(R.id.rlayout_right_btn);
		rlayout_right.setVisibility(View.VISIBLE);

		ImageButton imgbtn_right = (ImageButton) findViewById(R.id.imgbtn_right);
		imgbtn_right.setVisibility(View.GONE);
		finishButton = (TextView) findViewById(R.id.txtbtn_right);
		finishButton.setText(R.string.public_finish);
		finishButton.setVisibility(View.VISIBLE);
		// Ignores taps until a successful search has arrived.
		finishButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(poiResult == null || poiResult.getAllPoi() == null){
					return;
				}

				Intent data = new Intent();
				// Row 0 is the cached street plus street number; any other row maps to POI index
				// selectedPosition - 1, so selectedPosition 3 returns the third POI's address.
				if(selectedPosition == 0){
					data.putExtra("street", location.getStreet()+location.getStreetNumber());
				}else{
					data.putExtra("street", poiResult.getAllPoi().get(selectedPosition - 1).address);
				}
				setResult(RESULT_OK, data);
				finish();
			}
		});

		listView = this.findViewById(R.id.listview_poi);
		listView.setAdapter(adapter);

		// Only a NO_ERROR result hides the dialog and replaces poiResult; other error codes leave
		// both as they were.
		poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
			@Override
			public void onGetPoiResult(PoiResult result) {
				if(result.error == SearchResult.ERRORNO.NO_ERROR) {
					hideProgress();
					poiResult = result;
					adapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
			}

			@Override
			public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
			}
		});
		loadLocation();
	}

	 /**
	  * Releases the map view and the POI search created with the field.
	  */
	 @Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
		poiSearch.destroy();
	}


    /**
     * The map view is paused and resumed together with the activity.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

	/**
	 * Message codes handled by mHandler.
	 */
	final static int MSG_SHOW_PROGRESS = 201;
	final static int MSG_LOAD_LOCATION = 202;
	final static int MSG_HIDE_PROGRESS = 203;

	/**
	 * Bound to the main looper, so the dialog calls it makes run on the UI thread;
	 * MSG_SHOW_PROGRESS shows the dialog and then retries loadLocation after 500 ms.
	 */
	Handler mHandler = new Handler(Looper.getMainLooper()){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_SHOW_PROGRESS:
				showProgress();
				mHandler.sendEmptyMessageDelayed(MSG_LOAD_LOCATION, 500);
				break;
			case MSG_LOAD_LOCATION:
				loadLocation();
				break;
			case MSG_HIDE_PROGRESS:
				hideProgress();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Acts only while the cache is empty: it asks the cache to request a location and immediately
	 * posts a load. If the cache is still empty when that load runs, loadLocation returns to the
	 * permission request.
	 */
	public void clearLocation() {
		if(LocationCache.getInstance(getApplicationContext()).getLocation() == null) {
			LocationCache.getInstance(getApplicationContext()).requestLocation(null);
			mHandler.sendEmptyMessage(MSG_LOAD_LOCATION);
		}
	}

	/**
	 * The positive button opens this app's system details page in a new task, where the user can
	 * grant the permission by hand.
	 */
	void showPermissionDeniedDialog() {
		SheetDialogBuilder builder = new SheetDialogBuilder(this);
		builder.setTitle(R.string.public_dialog_tittle_notice);
		builder.setMessage(R.string.permission_location_denied);
		builder.setNegativeButton(R.string.public_cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.setPositiveButton(R.string.public_ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, 
					Uri.parse("package:" + getPackageName()));
				intent.addCategory(Intent.CATEGORY_DEFAULT);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	void showPermissionDeniedToast() {
		Toast.makeText(this, R.string.permission_location_denied, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Deny cancels the pending PermissionRequest and Allow proceeds with it; either way the sheet
	 * is dismissed.
	 */
	void showPermissionRationale(final PermissionRequest request) {
		SheetDialogBuilder builder = new SheetDialogBuilder(this);
		builder.setTitle(R.string.public_dialog_tittle_notice);
		builder.setMessage(R.string.permission_location_rationale);
		builder.setNegativeButton(R.string.button_deny, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				request.cancel();
				dialog.dismiss();
			}
		});
		builder.setPositiveButton(R.string.button_allow, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				request.proceed();
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	/**
	 * For the fine-location permission, the first grant result decides between reloading through
	 * clearLocation and a denial toast; the result is then passed to LocationSelectPermissions as
	 * well.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		for (String permission : permissions) {
			if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
				if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					clearLocation();
				} else {
					Toast.makeText(this, getText(R.string.permission_location_denied), Toast.LENGTH_SHORT).show();
				}
			}
		}
		LocationSelectPermissions.onRequestPermissionsResult(this, requestCode, grantResults);
	}
	/**
	 * Row 0 is the current street and rows 1 onward are POIs, so each position past 0 indexes the
	 * POI list at position - 1.
	 */
	BaseAdapter adapter = new BaseAdapter() {

		@Override
		public int getCount() {
			// first row is the current street address, followed by the nearby results
			if(location == null) return 0;
			// A cached location with no results yet shows only the street row.
			if(poiResult == null) return 1;
			// For example, 10 POIs give 11 rows.
			return poiResult.getAllPoi().size()+1;
		}

		@Override
		public Object getItem(int position) {
			if(location == null) return null;
			if (position == 0) {
				return location;
			}
			if(poiResult == null) return null;
			return poiResult.getAllPoi().get(position - 1);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0.
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			LocationItemHolder holder ;
			// Inflated rows keep their text and radio views in a tag holder, so recycled rows skip
			// the lookups.
			if(convertView == null) {
				convertView = LayoutInflater.from(LocationSelectActivity.this).inflate(R.layout.item_location, null);
				holder = new LocationItemHolder();
				holder.titleView = (TextView) convertView.findViewById(R.id.txtview_location);
				holder.selectRadio = (RadioButton) convertView.findViewById(R.id.rb_location);
				convertView.setTag(holder);
			}else {
				holder = (LocationItemHolder) convertView.getTag();
			}
			if (position == 0) {
				holder.titleView.setText(location.getStreet() + location.getStreetNumber());
			}else {
				PoiInfo poiInfo = poiResult.getAllPoi().get(position - 1);
				holder.titleView.setText(poiInfo.address);
			}
			
			// The checked state is set on every bind, because a recycled view may still carry
			// another row's state.
			if (position == selectedPosition) {
				holder.selectRadio.setChecked(true);
			}else {
				holder.selectRadio.setChecked(false);
			}
			
			// The listener is set again on every bind so a recycled view acts on its current
			// position; redrawing the list after the click leaves only the new row checked.
			holder.selectRadio.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					selectedPosition = position;
					adapter.notifyDataSetChanged();
				}
			});
			
			return convertView;
		}
	};
	
	/**
	 * Defaults to row 0, the street row, and is not reset when new search results arrive.
	 */
	int selectedPosition = 0;
	
	class LocationItemHolder{
		TextView titleView;
		RadioButton selectRadio;
	}

}
