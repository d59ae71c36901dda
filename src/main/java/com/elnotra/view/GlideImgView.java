/*
 * An ImageView that loads a local file into itself through ImageLoader, logging the path and each
 * measure pass.
 */
package com.elnotra.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.elnotra.util.ImageLoader;
import com.igenhao.wlokky.R;

public class GlideImgView extends ImageView {


    private Context mContext;

    public GlideImgView(Context context) {
        super(context);
        mContext=context;
    }


    public GlideImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
        // The styled attributes are obtained and recycled at once; no value is read from them.
        TypedArray typedArray= context.obtainStyledAttributes(attrs, R.styleable.TiqiaView);
        typedArray.recycle();

    }

    public GlideImgView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext=context;
        TypedArray typedArray= context.obtainStyledAttributes(attrs, R.styleable.TiqiaView);
        typedArray.recycle();

    }

    public void loadImage(String url)
    {
        Log.e("GlideImgView","path-------"+url);
        ImageLoader.getInstance(mContext).displayImage(GlideImgView.this,"file://"+url);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only logs; measuring is left to ImageView.
        Log.e("onmeasure", "setImageFromSD 3");
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
