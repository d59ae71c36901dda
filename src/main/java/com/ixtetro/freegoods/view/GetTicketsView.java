/*
 * Everything the tickets presenter drives on screen, with loading calls from LoadingView.
 * checkStoragePermission and showRuleDialog are the two branches for accepting a download task,
 * and setTicketCount receives the umoney value from the loaded data.
 */
package com.ixtetro.freegoods.view;

import com.ixtetro.freegoods.model.FreeGoodsTask;
import com.ixtetro.mall.model.MallBanner;

import java.util.List;

/**
 * The get-tickets screen: banners, the ticket tasks and the ticket count, and the dialogs and
 * pages a task step opens.
 */
public interface GetTicketsView extends LoadingView {

    void openLink(MallBanner banner);

    void showBanners(List<MallBanner> banners);

    void showTasks(List<FreeGoodsTask> tasks);

    void share(FreeGoodsTask task);

    void checkStoragePermission(FreeGoodsTask task);

    void showRuleDialog(FreeGoodsTask task);

    void setTicketCount(double count);

    void onUploadClicked(FreeGoodsTask task);

    void openAppDownload(FreeGoodsTask task);

    void showWarning(String warning);

    void showTaskDetail(FreeGoodsTask task);
}
