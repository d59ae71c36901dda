package com.ixtetro.callback;

import com.ixtetro.remote.entity.PageInfo;
import com.ixtetro.remote.entity.RemoteSearchParam;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.Room;

import java.util.List;

/**
 * Request entry points that answer through the paired callback instead of returning a value.
 */
public interface RemoteCallbacks {
    void onRemote(Remote remote, RemoteResultCallback callback);
    void onDevice(PageInfo pageInfo, RemoteBatchCallback callback);
    void onBinding(RemoteSearchParam param, RemotesLoadCallback callback);
    void onBindingList(RemoteSearchParam param, RemoteUpdateCallback callback);
    void onIdResult(Long id, RemoteListCallback callback);
    void onIdResultList(Long id, RemotesCallback callback);
    /**
     * Takes rooms as input and reports back only a completion code.
     */
    void onIdListResult(Long id, List<Room> rooms, DoneCallback callback);
    void onNameResult(String code, ErrorCallback callback);
    void onNameRemote(String code, RemoteLoadCallback callback);
    void onNameList(String code, ItemsCallback callback);
    /**
     * Five strings in a row, so swapped arguments still compile; keep this exact order.
     */
    void onCredentials(String token, String refreshToken, String userName, String nickname, String headUrl, FinishCallback callback);
    void onBindingRemoved(RemoteSearchParam param, RemoteUpdateCallback callback);
}
