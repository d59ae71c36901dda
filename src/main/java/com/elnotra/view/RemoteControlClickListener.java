/*
 * Handles the remote-control tap on a plug row. After hiding the keyboard and checking the
 * network, it activates the plug held in the shared PlugConfig, picks a remote and posts event
 * 80001 on the EventBus. The event carries a RemoteHolder with that remote and its room. When no
 * remote can be found, the owner's remote picker opens for this row instead. A
 * RemoteStateCheckRunnable starts on its own thread just before the event is built.
 */
package com.elnotra.view;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.elnotra.app.Event;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.voice.util.RemoteHolder;
import com.igenhao.wlokky.R;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.Room;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;
import com.ixtetro.icontrol.log.DeviceUtil;

import de.greenrobot.event.EventBus;

import java.util.Iterator;
import java.util.List;

// 遥控
class RemoteControlClickListener
  implements View.OnClickListener
{
  final DeviceListAdapter owner;
  final int position;
  final WifiPlugItemViews views;

  RemoteControlClickListener(DeviceListAdapter deviceListAdapter, WifiPlugItemViews itemViews, int position)
  {
    this.owner = deviceListAdapter;
    this.views = itemViews;
    this.position = position;
  }

  public void onClick(View view)
  {
    ((InputMethodManager)this.owner.context.getApplicationContext().getSystemService(
      "input_method")).hideSoftInputFromWindow(this.views.nameEdit
      .getWindowToken(), 0);
    if (!DeviceUtil.isNetworkAvailable())
    {
      Toast.makeText(this.owner.context, this.owner.context.getResources().getString(R.string.webservice_base_msg_no_net), Toast.LENGTH_SHORT).show();
      return;
    }
    // Activates the plug currently stored in the shared PlugConfig, which is read here rather than
    // taken from this row.
    WifiPlug plugTemp = WifiPlugManager.getInstance().getPlugConfig().getWifiPlug();
    WifiPlugManager.getInstance().activatePlug(plugTemp, true);

    List<Remote> list = RemoteStateManager.getInstance().getAllRemotes();
    if ((list == null) || (list.size() <= 0))
    {
      this.owner.showRemotePicker(this.position, this.owner.wifiPlugs.get(this.position), null);
      return;
    }

    // The remote is chosen in this order: the last used one, then the last remote of the current
    // scene, then the last remote of the first scene whose remote list is non-empty.
    Remote remote = RemoteStateManager.getInstance().getLastUsedRemote();
    Room room;
    if (remote == null)
    {
      room = RemoteStateManager.getInstance().getCurrentScene();
      if ((room.getRemotes() == null) || (room.getRemotes().size() <= 0))
      {
        List<Room> scenes = RemoteStateManager.getInstance().getScenes();
        Iterator<Room> iterator = scenes.iterator();
        while (iterator.hasNext())
        {
          Room scene = iterator.next();
          if ((scene.getRemotes() == null) || (scene.getRemotes().size() <= 0))
            continue;
          int index = scene.getRemotes().size() - 1;
          remote = scene.getRemotes().get(index);
          break;
        }

        // Every scene had a null or empty remote list, so the picker is shown instead.
        if (remote == null)
        {
          this.owner.showRemotePicker(this.position, this.owner.wifiPlugs.get(this.position), null);
          return;
        }
      }
      else
      {
        // Only this branch records the choice as last used; a remote taken from another scene is
        // not stored.
        RemoteStateManager.getInstance().setLastUsedRemote(room.getRemotes().get(-1 + room.getRemotes().size()));
        remote = room.getRemotes().get(-1 + room.getRemotes().size());
      }
    }

    if (remote == null)
      return;
    new Thread(new RemoteStateCheckRunnable(this)).start();


    RemoteHolder remoteHolder = new RemoteHolder();
    remoteHolder.setRemote(remote);
    List<Room> scenesList = RemoteStateManager.getInstance().getScenes();
    room = RemoteStateManager.getInstance().getCurrentScene();
    // Prefers the current scene as the room; otherwise the first scene containing the remote. The
    // room stays unset if none contains it; a null remote list counts as not containing it.
    if ((room.getRemotes() == null) || !room.getRemotes().contains(remote))
    {
      Iterator<Room> iterator = scenesList.iterator();
      while (iterator.hasNext())
      {
        Room scene = iterator.next();
        if ((scene.getRemotes() == null) || !scene.getRemotes().contains(remote))
          continue;
        remoteHolder.setAiInfo(scene);
        break;
      }
    }
    else
    {
      remoteHolder.setAiInfo(room);
    }

    Event event = new Event();
    event.setId(80001);
    event.setObject(remoteHolder);
    EventBus.getDefault().post(event);
  }
}
