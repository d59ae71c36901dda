/*
 * Caches the bitmaps used to draw remote-control keys: one base image and eight face images. The
 * face images are keyed by theme (white or not), by shape (round or not) and by one of two
 * lookups. Each slot is a soft reference filled on first use, so the garbage collector may clear
 * it under memory pressure and the next call rebuilds it. Everything is static and shared across
 * the app.
 */
package com.elnotra.view;

import android.graphics.Bitmap;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.BitmapHelper;
import com.elnotra.util.KeyImageFetcher;
import com.elnotra.view.remotelayout.KeyShape;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.entity.remote.Theme;

import java.lang.ref.SoftReference;

public class KeyImageFactory {

	private static SoftReference<Bitmap> keyBaseCache;
	
	public static Bitmap getKeyBaseBitmap() {
		// A null holder means never loaded, and a cleared holder means the collector took the
		// bitmap; both cases reload it.
		if(keyBaseCache==null||keyBaseCache.get()==null)
		{
			Bitmap bitmap = BitmapHelper.getCachedRawBitmap(R.drawable.new_test_key_base_round2, IControlApplication.getAppContext());
			keyBaseCache=new SoftReference<Bitmap>(bitmap);
		}
		return keyBaseCache.get();
	}
	
	private static SoftReference<Bitmap> roundA;
	private static SoftReference<Bitmap> roundB;
	private static SoftReference<Bitmap> otherA;
	private static SoftReference<Bitmap> otherB;
	private static SoftReference<Bitmap> whiteRoundA;
	private static SoftReference<Bitmap> whiteRoundB;
	private static SoftReference<Bitmap> whiteOtherA;
	private static SoftReference<Bitmap> whiteOtherB;
	
	public static Bitmap getFaceBitmap(Theme theme, KeyShape base) {
		Bitmap bm = null;
		
		// White has its own slots and any other theme uses the shared ones. Any shape other than
		// BaseRound falls to the "other" slots.
		if(theme == Theme.white ) {
			if(base == KeyShape.BaseRound) {
				if(whiteRoundA==null||whiteRoundA.get()==null)
				{
					// Round faces come from getKeyBitmap and other shapes from getKeyBitmapAlt;
					// getFaceBitmapAlt uses getKeyBitmapByStyle and getKeyBitmapFallback instead.
					Bitmap bitmap=KeyImageFetcher.getInstance().getKeyBitmap(theme);
					whiteRoundA=new SoftReference<Bitmap>(bitmap);
				}
				bm = whiteRoundA.get();
			}
			else {
				if(whiteOtherA==null||whiteOtherA.get()==null)
				{
					Bitmap bitmap=KeyImageFetcher.getInstance().getKeyBitmapAlt(theme);
					whiteOtherA=new SoftReference<Bitmap>(bitmap);
				}
				bm = whiteOtherA.get();
				
			}
		}
		else {
			if(base == KeyShape.BaseRound) {
				if(roundA==null||roundA.get()==null)
				{
					Bitmap bitmap=KeyImageFetcher.getInstance().getKeyBitmap(theme);
					roundA=new SoftReference<Bitmap>(bitmap);
				}
				bm = roundA.get();
			}
			else {
				if(otherA==null||otherA.get()==null)
				{
					Bitmap bitmap=KeyImageFetcher.getInstance().getKeyBitmapAlt(theme);
					otherA=new SoftReference<Bitmap>(bitmap);
				}
				bm = otherA.get();
			}
		}
		return bm;
	}

	/**
	 * Same branching as getFaceBitmap but fills the B slots, so the two methods never return each
	 * other's cached bitmaps.
	 */
	public static Bitmap getFaceBitmapAlt(Theme theme, KeyShape base) {
		Bitmap bm = null;
		if(theme == Theme.white ) {
			if(base == KeyShape.BaseRound) {
				if(whiteRoundB==null||whiteRoundB.get()==null)
				{
					Bitmap bitmap=KeyImageFetcher.getInstance().getKeyBitmapByStyle(theme);
					whiteRoundB=new SoftReference<Bitmap>(bitmap);
				}
				bm = whiteRoundB.get();
			}
			else {
				if(whiteOtherB==null||whiteOtherB.get()==null)
				{
					Bitmap bitmap=KeyImageFetcher.getInstance().getKeyBitmapFallback(theme);
					whiteOtherB=new SoftReference<Bitmap>(bitmap);
				}
				bm = whiteOtherB.get();
			}
		}
		else {
			if(base == KeyShape.BaseRound) {
				if(roundB==null||roundB.get()==null)
				{
					Bitmap bitmap=KeyImageFetcher.getInstance().getKeyBitmapByStyle(theme);
					roundB=new SoftReference<Bitmap>(bitmap);
				}
				bm = roundB.get();
			}
			else {
				if(otherB==null||otherB.get()==null)
				{
					Bitmap bitmap=KeyImageFetcher.getInstance().getKeyBitmapFallback(theme);
					otherB=new SoftReference<Bitmap>(bitmap);
				}
				bm = otherB.get();
			}
		}
		return bm;
	}
}
