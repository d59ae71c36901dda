/*
 * Shows one image in a zoomable PhotoView, from either a local path or a network address.
 * newInstance stores the address and a network flag in the argument bundle under fixed keys, and
 * onCreateView reads them back, so the view relies on arguments set by newInstance.
 */
package com.elnotra.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elnotra.util.AppUtils;
import com.elnotra.util.ImageLoader;
import com.igenhao.wlokky.R;

import uk.co.senab.photoview.PhotoView;

/**
 * Fragment que exibe a pré-visualização de uma foto local ou da rede
 */

public class PhotoPreviewFragment extends Fragment {
    /**
     * 创建实例
     *
     * @param uri 图片地址
     * @param net 是否为网络图片
     */
    public static Fragment newInstance(String uri, boolean net) {
        PhotoPreviewFragment fragment = new PhotoPreviewFragment();

        Bundle bundle = new Bundle();
        bundle.putString("URI", uri);
        bundle.putBoolean("NET", net);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View preview_view = inflater.inflate(R.layout.fragment_photo_preview, null);
        String uri = getArguments().getString("URI");
        boolean net = getArguments().getBoolean("NET");

        PhotoView imgView = (PhotoView) preview_view.findViewById(R.id.imgView);

        // A blank URI skips loading, leaving the image view empty.
        if (!AppUtils.isBlank(uri)) {
            if (!net) {
                ImageLoader.getInstance(getActivity()).loadImage(imgView, "file://" + uri);
            } else {
                ImageLoader.getInstance(getActivity()).loadImage(imgView, uri);
            }
        }

        return preview_view;
    }
}
