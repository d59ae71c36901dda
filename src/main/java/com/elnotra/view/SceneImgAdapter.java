/*
 * Builds a list of scene pictures from the app assets once, at construction. loadSceneImages lists
 * pics/scenes, decodes each file, scales it to the screen width and labels it from substrings of
 * its file name. Each item is a map with the keys sceneImg, imgNote, imgPath and defaultSceneName.
 * getView shows the image and label, and the row's add button hands that whole map to the
 * OnSceneSelectedListener set through setOnSceneSelectedListener.
 */
package com.elnotra.view;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnotra.util.ScreenUtil;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.log.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SceneImgAdapter extends BaseAdapter {
	/**
	 * Static, so it is shared by every instance and replaced whenever an adapter is constructed.
	 * It holds one false entry per loaded item.
	 */
	private static Map<Integer, Boolean> checkedStates;

	private LayoutInflater mInflater;
	private Context mContext;
	private ArrayList<Map<String, Object>> sceneItems;
	
	OnSceneSelectedListener listener;

	public SceneImgAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext); // 视图容器
		loadSceneImages();
	}
	
	/**
	 * Runs only from the constructor; the order of sceneItems follows the order AssetManager.list
	 * returns.
	 */
	private void loadSceneImages(){
		int i;
		sceneItems = new ArrayList<Map<String, Object>>();
		try {
			AssetManager mag = mContext.getAssets();
			String[] files = mag.list("pics/scenes");
			Logger.d("SelecteSceneImgAdapter", "find " + files.length + " Image in folder pics/scenes");
			for(String file:files){
					Logger.d("SelecteSceneImgAdapter", "get img from " + file);
					InputStream image = mag.open("pics/scenes/" + file);
					Map<String, Object> map=new HashMap<String, Object>();
					Bitmap bitmap = BitmapFactory.decodeStream(image);
					// Ratio of screen width to image width, e.g. 1080 / 540 = 2.0 doubles the
					// image. A value of exactly 1.0 makes composeBitmap skip scaling.
					float scale = (float)(1.0 * ScreenUtil.getInstance(mContext).getScreenWidth() / bitmap.getWidth());
					String note = "";
					// images without a known scene or device get no default scene name
					boolean isNamedScene = true;
					// Branches are tested in order and the first matching substring wins. A name
					// like livingroom_tv.png is therefore labelled as the living room, not as TV.
					if(file.contains("bedroom")){
						note = mContext.getString(R.string.SelecteSceneImgAdapter_bedroom);
					}else if(file.contains("bathroom")){
						note = mContext.getString(R.string.SelecteSceneImgAdapter_bathroom);
					}else if(file.contains("diningroom")){
						note = mContext.getString(R.string.SelecteSceneImgAdapter_diningroom);
					}else if(file.contains("guestroom")){
						note = mContext.getString(R.string.SelecteSceneImgAdapter_sportsroom);
					}else if(file.contains("kidsroom")){
						note = mContext.getString(R.string.SelecteSceneImgAdapter_kidsroom);
					}else if(file.contains("kitchen")){
						note = mContext.getString(R.string.SelecteSceneImgAdapter_kitchen);
					}else if(file.contains("livingroom")){
						note = mContext.getString(R.string.SelecteSceneImgAdapter_livingroom);
					}else if(file.contains("studyroom")){
						note = mContext.getString(R.string.SelecteSceneImgAdapter_studyroom);
					}else if(file.contains("officeroom")){
						note = mContext.getString(R.string.SelecteSceneImgAdapter_officeroom);
					}else if(file.contains("tv")){
						note = mContext.getString(R.string.MachineType_tv);
					}else if(file.contains("air")){
						note = mContext.getString(R.string.MachineType_air_conditioner);
					}else if(file.contains("dvd")){
						note = "DVD";
					}else if(file.contains("fan")){
						note = mContext.getString(R.string.MachineType_fan);
					}else if(file.contains("projector")){
						note = mContext.getString(R.string.MachineType_projector);
					}else if(file.contains("slr")){
						note = mContext.getString(R.string.MachineType_camera);
					}else if(file.contains("stb")){
						note = mContext.getString(R.string.MachineType_stb);
					}else if(file.contains("ipt")){
						note = "IPTV";
					}else if(file.contains("amplifier")){
						note = mContext.getString(R.string.MachineType_amplifier);
					}else{
						note = mContext.getString(R.string.SelecteSceneImgAdapter_scene_img);
						isNamedScene = false;
					}
					// With no top bitmap, composeBitmap only copies the image and applies the
					// scale.
					map.put("sceneImg", composeBitmap(bitmap, null, scale));
					map.put("imgNote", note);
					map.put("imgPath", "pics/scenes/" + file);
					// Unmatched file names keep the generic label for display but get an empty
					// defaultSceneName.
					map.put("defaultSceneName", isNamedScene ? note : "");
					sceneItems.add(map);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		checkedStates = new HashMap<Integer, Boolean>();
		for(i=0;i < sceneItems.size(); i++) {
			checkedStates.put(i, false);
		}
	}

	/**
	 * Copies srcbitmap into a mutable ARGB_8888 bitmap. When topbitmap is given it is drawn
	 * centred, e.g. a 100x50 top on a 400x300 source lands at (150, 125). A scale other than 1.0
	 * then produces a new bitmap through a scaling matrix with filtering.
	 */
	protected Bitmap composeBitmap(Bitmap srcbitmap, Bitmap topbitmap, float scale){
		Bitmap bmpDrawable = srcbitmap.copy(Bitmap.Config.ARGB_8888, true);
		if (topbitmap != null) {
			Canvas canvas = new Canvas(bmpDrawable); 
			canvas.save(8); 
			Bitmap b_temp = topbitmap.copy(Bitmap.Config.ARGB_8888, true);
			canvas.drawBitmap(srcbitmap, 0, 0, null);
			canvas.drawBitmap(b_temp, bmpDrawable.getWidth()/2-b_temp.getWidth()/2, bmpDrawable.getHeight()/2-b_temp.getHeight()/2, null); 
			canvas.restore();
			// Frees the temporary copy of the top bitmap once it has been drawn.
			b_temp.recycle();
		}		
		if(scale != 1.0f){
			Matrix matrix=new Matrix();
			matrix.setScale(scale, scale);
			bmpDrawable = Bitmap.createBitmap(bmpDrawable,0,0, bmpDrawable.getWidth(), bmpDrawable.getHeight(), matrix, true);
		}
		return bmpDrawable;
	}

	public void setOnSceneSelectedListener(OnSceneSelectedListener listener) {
		this.listener = listener;
	}
	
	@Override
	public int getCount() {
		return sceneItems.size();
	}

	@Override
	public Object getItem(int position) {
		return sceneItems.get(position);
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}
	
	@Override
    public View getView(final int position, View view, ViewGroup parent) {
		
		SceneImgViewHolder viewHolder;
		
		// New rows inflate and tag a holder, while recycled rows reuse it. The image, label and
		// click listener are therefore rebound on every call.
		if(view == null){
			viewHolder = new SceneImgViewHolder(this);
			
			view=mInflater.inflate(R.layout.scene_img_listview_items_layout, null);		
			viewHolder.imageView=(ImageView)view.findViewById(R.id.imgview_scene_unit_scene_img);
			viewHolder.nameView=(TextView)view.findViewById(R.id.txtview_scene_unit_scene_name);
			viewHolder.btnAdd = (Button) view.findViewById(R.id.btnAdd);
			view.setTag(viewHolder);
			
		}else{
			viewHolder=(SceneImgViewHolder) view.getTag();
		}
		viewHolder.imageView.setImageBitmap((Bitmap)sceneItems.get(position).get("sceneImg"));
		viewHolder.nameView.setText(sceneItems.get(position).get("imgNote").toString());
		
		// Set on every bind, so the listener captures this call's position rather than that of the
		// row the view was recycled from.
		viewHolder.btnAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps do nothing until a listener has been set.
				if (listener != null) {
					listener.onSceneSelected((Map<String, Object>) getItem(position));
				}
			}
		});
		
        return view;
	}
}
