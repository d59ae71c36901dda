/*
 * Image callback for one list row that sets the loaded key image, or a marked base bitmap in its
 * place.
 */
package com.elnotra.view;

import android.graphics.Bitmap;

import com.elnotra.util.BitmapHelper;
import com.elnotra.util.RemoteImageCallback;
import com.elnotra.view.remotelayout.KeyShapes;
import com.ixtetro.icontrol.entity.remote.Theme;
import com.ixtetro.remote.entity.RemoteKey;

class MacroKeyListAdapter$1 implements RemoteImageCallback {

	final MacroKeyListAdapter adapter;
	final MacroKeyViewHolder holder;
	final RemoteKey key;
	final int keyType;
	
MacroKeyListAdapter$1(MacroKeyListAdapter adapter,RemoteKey key,int keyType,MacroKeyViewHolder holder){
    	  this.adapter=adapter;
    	  this.key=key;
    	  this.keyType=keyType;
    	  this.holder=holder;
      }

	@Override
	public void onRemoteImageLoaded(Bitmap bitmap, long remoteId) {
		
		// A null or recycled bitmap is replaced by the base key bitmap, marked with the key's
		// group name, the white theme and keyType.
		if (bitmap == null || bitmap.isRecycled())
			bitmap = BitmapHelper.markImage(KeyImageFactory.getKeyBaseBitmap(), KeyShapes.getKeyGroupName(key), Theme.white, keyType);
		
		// For these six keyType values the marked base image is always used, even when a usable
		// bitmap was loaded.
		if (keyType == -99 || keyType == -100 || keyType == -98 || keyType == -90
				|| keyType == 815 || keyType == 816) {
			bitmap = BitmapHelper.markImage(KeyImageFactory.getKeyBaseBitmap(), KeyShapes.getKeyGroupName(key), Theme.white, keyType);
		}
		
		if (holder.imageView!=null)
		holder.imageView.setImageBitmap(bitmap);
		
	}
    
}
