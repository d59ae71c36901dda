/*
 * Caches one remote row's views for reuse; remote records the UploadRemote last bound into that
 * row.
 */
package com.elnotra.view;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtetro.remote.entity.Remote;

/**
 * 存放远程控制列表子项视图数据对象的容纳类
 */
public class RemoteItemViewHolder {
    public ImageView typeImage;
    public TextView brandTypeText;
    public TextView serialText;
    public Remote remote;
    public ImageView stateImage;
    Button retryButton;
}
