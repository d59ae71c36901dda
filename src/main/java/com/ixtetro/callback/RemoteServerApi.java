/*
 * Every operation returns void and takes its callback last. The callback types mostly differ per
 * method, but searchRemotes and removeBinding share RemoteUpdateCallback.
 */
package com.ixtetro.callback;

import com.ixtetro.remote.entity.PageInfo;
import com.ixtetro.remote.entity.RemoteSearchParam;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.Room;

import java.util.List;

/**
 * Request entry points that answer through the paired callback instead of returning a value.
 */
public interface RemoteServerApi {
    void uploadRemote(Remote remote, RemoteResultCallback callback);
    /**
     * matchRemotes pages by PageInfo rather than by a search parameter.
     */
    void matchRemotes(PageInfo pageInfo, RemoteBatchCallback callback);
    /**
     * Takes the same RemoteSearchParam type as searchRemotes and removeBinding, but with a
     * different callback.
     */
    void getBindingRemotes(RemoteSearchParam param, RemotesLoadCallback callback);
    void searchRemotes(RemoteSearchParam param, RemoteUpdateCallback callback);
    /**
     * userId is a boxed Long, as in loadUserRemotes and uploadUserRooms, so null compiles.
     */
    void downloadSceneRemoteSettings(Long userId, RemoteListCallback callback);
    void loadUserRemotes(Long userId, RemotesCallback callback);
    /**
     * Takes rooms as input and reports back only a completion code.
     */
    void uploadUserRooms(Long userId, List<Room> rooms, DoneCallback callback);
    /**
     * This method and the next two identify the remote by a String id.
     */
    void deleteRemote(String remoteId, RemoteDeletedCallback callback);
    void loadRemote(String remoteId, RemoteLoadCallback callback);
    void loadKeysByRemoteId(String remoteId, ItemsCallback callback);
    /**
     * Five strings in a row, so swapped arguments still compile; keep this exact order.
     */
    void bindAccount(String token, String refreshToken, String userName, String nickname, String headUrl, FinishCallback callback);
    void removeBinding(RemoteSearchParam param, RemoteUpdateCallback callback);
}
