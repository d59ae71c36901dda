/*
 * Loads local state for the sync screen: scene remotes plus a cloned copy, room configs with full
 * remotes and providers attached, and Wi-Fi plug states split by device type. It starts plug
 * syncing when plugs exist, drops room configs left without a remote, and ends by sending message
 * 5 to the activity handler.
 */
package com.ixtetro.icontrol;

import com.elnotra.db.DataBaseManager;
import com.elnotra.util.VariableManager;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.star.model.RoomConfig;
import com.ixtetro.wifi.plug.WifiPlugUploadInfo;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

import java.util.ArrayList;

    class SceneRemoteSettingSyncActivity$6 implements Runnable{
		final /* synthetic */ SceneRemoteSettingSyncActivity activity;

        SceneRemoteSettingSyncActivity$6(SceneRemoteSettingSyncActivity activity) {
            this.activity=activity;
        }

		@Override
		public void run() {
			activity.localScenes = DataBaseManager.getInstance().loadSceneRemotes();
			activity.localScenesCopy = activity.cloneRemoteScenes(activity.localScenes); 
			
			activity.localRemoteItems = activity.convertRoomConfigs(DataBaseManager.getInstance().getRoomConfigs());

            activity.localPlugs = WifiPlugManager.getInstance().getPlugStates();
            // Both type lists are replaced on each run; plugs whose device type is neither 0 nor 1
            // go in neither list.
            activity.plugsType1 = new ArrayList<>();
            activity.plugsType0 = new ArrayList<>();
            if (activity.localPlugs != null && activity.localPlugs.size() > 0) {
                // Plug syncing starts with the full list and last argument 0, before the list is
                // split by type.
                SceneRemoteSettingSyncActivity.syncPlugDevices(activity, VariableManager.getInstance().getCurrentUser().getToken(), activity.localPlugs, 0);
                for (WifiPlugUploadInfo plugUploadInfo : activity.localPlugs) {
                    if (plugUploadInfo.getDevice_type() == 1)
                        activity.plugsType1.add(plugUploadInfo);
                    else if (plugUploadInfo.getDevice_type() == 0)
                        activity.plugsType0.add(plugUploadInfo);
                }
            }

			if( activity.localRemoteItems!=null && activity.localRemoteItems.size()>0 )
			{
				for(RoomConfig config : activity.localRemoteItems ){
				    if( config.getRemote_id()!=null ){
						Remote remote = DataBaseManager.getInstance().loadRemoteFull(config.getRemote_id());
						if( remote!=null )
							config.setRemote(remote);
                    }

                    // A provider is looked up only when none is set and the id is non-zero; this
                    // uses a different DataBaseManager from the remote lookup.
                    if( config.getProvider()==null && config.getProvider_id()!=0 ){
                        config.setProvider(com.ixtetro.database.DataBaseManager.getInstance().getProviderById(config.getProvider_id()));
                    }
				}

                // Walks backward so a removal never shifts an entry not yet checked; e.g. [A, B
                // with no remote, C] checks C, removes B, keeps A, leaving [A, C].
                for(int i=activity.localRemoteItems.size()-1; i >=0; i--){
					if( activity.localRemoteItems.get(i).getRemote()==null )
						activity.localRemoteItems.remove(i);
				}
			}

			if (activity.mHandler != null) activity.mHandler.sendEmptyMessage(5);
		}
	}
