/*
 * Names where a remote comes from, each with an int code from 0 to 5. fromValue turns a stored
 * code back into a source.
 */
package com.ixtetro.icontrol.entity.remote;

public enum RemoteSource {
    // 派生源（来源），0-默认，1-从服务器下载，2-手机本地定制版，3-短遥控器，4-943s网络云端遥控器，5-943s定制版
    _default(0), // 默认
    download(1), // 从服务器下载，对应value:1
    local_diy(2), //手机本地定制版，对应value:2
    short_remote(3), //短遥控器，对应value:3
    oppo_831s(4), // 943s网络云端遥控器对应value:4
    oppo_831s_diy(5); // 943s定制版对应value:5
    
    private final int value;
    
    private RemoteSource(int value) {
        this.value = value;
    }
    
    public int value() {
        return value;
    }
    
    /**
     * The inverse of value(), with its cases written out by hand. A code not listed falls back to
     * _default instead of failing, so 7 and -1 both give _default. An unknown stored code is
     * therefore read back the same as 0.
     */
    public static RemoteSource fromValue(int value) {
        RemoteSource remoteModel;
        switch (value) {
            case 0:
                remoteModel = RemoteSource._default;
                break;
            case 1:
                remoteModel = RemoteSource.download;
                break;
            case 2:
                remoteModel = RemoteSource.local_diy;
                break;
            case 3:
                remoteModel = RemoteSource.short_remote;
                break;
            case 4:
                remoteModel = RemoteSource.oppo_831s;
                break;
            case 5:
                remoteModel = RemoteSource.oppo_831s_diy;
                break;
            default:
                remoteModel = RemoteSource._default;
                break;
        }
        return remoteModel;
    }
    
}
