/*
 * Handles the result of uploading a remote. On error code 0, it writes auxCopy to the database and
 * resets its brand link when a second remote is supplied. It also records analytics if the current
 * user is the author, marks remote uploaded and notifies the fragment. Any other code only
 * notifies the fragment.
 */
package com.ixtetro.icontrol;

import com.elnotra.app.IControlApplication;
import com.elnotra.db.DataBaseManager;
import com.elnotra.util.AnalyticsEvents;
import com.elnotra.util.JsonUtil;
import com.elnotra.util.VariableManager;
import com.ixtetro.callback.RemoteResultCallback;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.User;

class RemoteUploadCallback implements RemoteResultCallback {
  final Remote auxCopy;
  final Remote remote;
  final NormalIrRemoteFragment fragment;

  RemoteUploadCallback(NormalIrRemoteFragment fragment, Remote remote, Remote remote2) {
    this.fragment = fragment;
    this.remote = remote;
    this.auxCopy = remote2;
  }

  @Override
  public void onRemoteResult(int errorCode, Remote exBrand) {
    if (errorCode == 0) {
      Logger.e("123456", "上传成功！！！！！！！，传输此次传输的遥控器名称和id .....remote_name=" + this.remote.getName() + ",remote_id=" + this.remote.getId());
      DataBaseManager.getInstance().updateRemote(this.auxCopy);
      if (exBrand != null) {
        Logger.e("NormalIrRemoteFragment", "上传成功....##########..........需要重置品牌关联....exBrand = " + JsonUtil.toJSONString(exBrand));
        DataBaseManager.getInstance().resetControllerBrand(exBrand.getBrand(), this.auxCopy);
      }
      // The author check compares ids, so a null user or someone else's remote records no
      // analytics event.
      User user = VariableManager.getInstance().getCurrentUser();
      if (user != null && this.remote.getAuthor_id() == user.getId()) {
        AnalyticsEvents.trackUploadDiyedControllers(IControlApplication.getAppContext());
      }
      this.remote.setUploaded(true);
      // The result messages 1111106 for success and 1111107 for failure go to mHandler only while
      // the fragment is not destroyed.
      if (!this.fragment.isDestroyed()) {
        this.fragment.mHandler.sendMessage(this.fragment.mHandler.obtainMessage(1111106));
        return;
      }
      return;
    }
    if (!this.fragment.isDestroyed()) {
      this.fragment.mHandler.sendMessage(this.fragment.mHandler.obtainMessage(1111107));
    }
  }
}
