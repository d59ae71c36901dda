/*
 * Applies the TV channel upload result to the same ChannelSetting objects that
 * uploadLocalTvChannels marked state 2: result 0 sets each to state 1 and any other result sets
 * each to state -1. It then sends message 15 when a Handler exists.
 */
package com.elnotra.util;

import android.os.Handler;
import android.os.Message;

import com.elnotra.tv.model.ChannelSetting;
import com.ixtetro.client.SettingsUploadCallback;

import java.util.Iterator;
import java.util.List;

class TvChannelUploadCallback implements SettingsUploadCallback {
    final RemoteSettingsUploader owner;
    final List tvChannels;
    final Handler handler;

    TvChannelUploadCallback(RemoteSettingsUploader owner, List tvChannels, Handler handler)
    {
        this.owner = owner;
        this.tvChannels = tvChannels;
        this.handler = handler;
    }

    @Override
    public void onUploaded(int i)
    {
        if(i == 0)
        {
            if(tvChannels != null && tvChannels.size() > 0)
            {
                ChannelSetting provider;
                // The update clause runs setState after each next(), so every element is marked
                // exactly once; a null or empty list is skipped.
                for(Iterator iterator = tvChannels.iterator(); iterator.hasNext(); provider.setState(1))
                    provider = (ChannelSetting)iterator.next();

            }
        } else
        if(tvChannels != null && tvChannels.size() > 0)
        {
            ChannelSetting failedProvider;
            for(Iterator iterator1 = tvChannels.iterator(); iterator1.hasNext(); failedProvider.setState(-1))
                failedProvider = (ChannelSetting)iterator1.next();

        }
        if(handler != null)
        {
            Message message = handler.obtainMessage(15);
            handler.sendMessage(message);
        }
    }
}
