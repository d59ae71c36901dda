package com.ixtetro.icontrol;

import com.elnotra.db.DataBaseManager;
import com.elnotra.util.VariableManager;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.star.model.RoomConfig;
import com.ixtetro.wifi.plug.WifiPlugUploadInfo;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

import java.util.ArrayList;

    /**
     * Loads local scenes, room configs and wifi plugs, then reports through onLocalSettingsLoaded;
     * the callback runs on whatever thread runs this.
     */
    class SceneRemoteSettingSyncActivity$6 implements Runnable{
		final /* synthetic */ SceneRemoteSettingSyncActivity activity;

        SceneRemoteSettingSyncActivity$6(SceneRemoteSettingSyncActivity activity) {
            this.activity=activity;
        }

		@Override
		public void run() {
			activity.localRooms = DataBaseManager.getInstance().loadSceneRemotes();
			activity.localSettings = activity.buildSettings(activity.localRooms); 
			
			// roomConfigs can be null; every later use checks for that.
			activity.roomConfigs = activity.filterRoomConfigs(DataBaseManager.getInstance().getRoomConfigs());

            activity.wifiPlugs = WifiPlugManager.getInstance().getWifiPlugs();
            activity.plugsType1 = new ArrayList<>();
            activity.plugsType0 = new ArrayList<>();
            if (activity.wifiPlugs != null && activity.wifiPlugs.size() > 0) {
                // Plug state queries start at index 0 and go on by chaining through
                // syncPlugDevices.
                SceneRemoteSettingSyncActivity.syncPlugDevices(activity, VariableManager.getInstance().getCurrentUser().getToken(), activity.wifiPlugs, 0);
                for (WifiPlugUploadInfo plugUploadInfo : activity.wifiPlugs) {
                    // Plugs with device types other than 0 or 1 go into neither list.
                    if (plugUploadInfo.getDevice_type() == 1)
                        activity.plugsType1.add(plugUploadInfo);
                    else if (plugUploadInfo.getDevice_type() == 0)
                        activity.plugsType0.add(plugUploadInfo);
                }
            }

			if( activity.roomConfigs!=null && activity.roomConfigs.size()>0 )
			{
				for(RoomConfig config : activity.roomConfigs ){
				    if( config.getRemote_id()!=null ){
						Remote remote = DataBaseManager.getInstance().loadRemoteFull(config.getRemote_id());
						if( remote!=null )
							config.setRemote(remote);
                    }

                    // A provider id of 0 means no provider to look up.
                    if( config.getProvider()==null && config.getProvider_id()!=0 ){
                        config.setProvider(com.ixtetro.database.DataBaseManager.getInstance().getProviderById(config.getProvider_id()));
                    }
				}

                // Configs whose remote could not be loaded are dropped; the loop runs backwards so
                // removals do not shift indices still to be visited.
                for(int i=activity.roomConfigs.size()-1; i >=0; i--){
					if( activity.roomConfigs.get(i).getRemote()==null )
						activity.roomConfigs.remove(i);
				}
			}

			activity.onLocalSettingsLoaded();
		}
	}
