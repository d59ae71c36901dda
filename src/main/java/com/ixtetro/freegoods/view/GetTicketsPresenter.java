/*
 * Implemented by GetTicketsPresenterImpl. onCreate replaces the context with the application
 * context, and detachView must be called when the screen goes because async callbacks check the
 * view for null.
 */
package com.ixtetro.freegoods.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.ixtetro.freegoods.model.FreeGoodsTask;

/**
 * Presenter of the get-tickets screen: loads its banners, tasks and ticket count, and carries a
 * task through its steps (accept, download, upload pictures, share, claim). A task row's button
 * click comes in as onClick, its row index in the button's tag.
 */
public interface GetTicketsPresenter extends View.OnClickListener {

    void onCreate(Context context);

    void detachView(GetTicketsView view);

    void refresh();

    /**
     * The index into the picture list of the last clicked upload task.
     */
    void deletePicture(int index);

    void submitTask(FreeGoodsTask task);

    void acceptTask(Activity activity, FreeGoodsTask task);

    void onBannerClick(int position);

    void recordShare(FreeGoodsTask task);

    void submitUpload(FreeGoodsTask task, String remark);
}
