/*
 * Reacts to page changes in the remote pager. When a page is selected, it records a tracking event
 * and saves the remote on that page as the last used one. It then finds the first scene that holds
 * that remote and stores the scene number together with the remote's id. The scroll callbacks do
 * nothing.
 */
package com.elnotra.view.fragment;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.TrackingEvents;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.Room;

import java.util.Iterator;
import java.util.List;

class RemoteControlFragment$65 implements OnPageChangeListener
{

    final RemoteControlFragment fragment;

    RemoteControlFragment$65(RemoteControlFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int i)
    {
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels)
    {
    }

    @Override
    public void onPageSelected(final int position)
    {
        TrackingEvents.trackRemoteSwitched();
        // Tracking runs before this check, so a null or empty remote list still counts a switch
        // but saves nothing.
        if(fragment.remotes == null || fragment.remotes.size() <= 0)
        {
            return;
        }
        Remote remote = fragment.remotes.get(position);
        // Saves 0 as the displayed remote type before the selected remote is recorded.
        IControlApplication.getOrCreateInstance().saveDisplayedRemoteType(0);
        RemoteStateManager.getInstance().setLastUsedRemote(remote);
        List<Room> rooms = RemoteStateManager.getInstance().getScenes();
        boolean found = false;
        int scene_id = IControlApplication.getOrCreateInstance().getDisplayedSceneId();
        // Use the first scene that contains the selected remote, else keep the displayed scene
        for (Iterator sceneIterator = rooms.iterator(); sceneIterator.hasNext(); ) {
            Room scene = (Room) sceneIterator.next();
            Iterator remoteIterator = scene.getRemotes().iterator();
            while (true) {
                if (remoteIterator.hasNext()) {
                    Remote r = (Remote) remoteIterator.next();
                    // Remotes are matched by equal id, not by reference. For example, with scenes
                    // A holding {r1} and B holding {r2, r1}, selecting r1 saves A's number.
                    if (r.getId().equals(remote.getId())) {
                        found = true;
                        scene_id = scene.getNo();
                        break;
                    }
                } else break;
            }

            // The inner break only leaves the remote loop, so this break also stops the scene loop
            // and keeps later scenes from replacing the match.
            if (found)
                break;
        }
        IControlApplication.getInstance().saveRoomId(scene_id, remote.getId());
    }

}
