/*
 * Builds one remote's key images. create asks RemoteKeyListFactory for the remote's key list and
 * copies fixed key positions into seven arrays of RemoteKeyImage. create also stores the context
 * in the static field that every RemoteKeyImage uses to decode and re-decode its bitmap, so it has
 * to run before any image with a bitmap id is built. recycleAll frees the bitmaps in every slot,
 * and each image can decode again on its next getBitmap.
 */
package com.elnotra.standardremote;

import android.content.Context;
import android.util.Log;

import com.elnotra.remotekeys.KeyItem;
import com.elnotra.remotekeys.RemoteKeyListFactory;
import com.ixtetro.remote.entity.Remote;

import java.util.List;

public class RemoteKeyBitmaps {

    public RemoteKeyImage[] topKeys;

    public RemoteKeyImage[] numberKeys;

    public RemoteKeyImage[] volumeKeys;

    public RemoteKeyImage[] channelKeys;

    public RemoteKeyImage[] menuKeys;

    public RemoteKeyImage[] navKeys;

    public RemoteKeyImage[] extraKeys;

    /**
     * 上下文信息
     */
    static Context context;

    /**
     * Array sizes match the slots create fills: 3, 5, 3, 3, 3, 3 and 11.
     */
    private RemoteKeyBitmaps() {
        topKeys = new RemoteKeyImage[3];
        numberKeys = new RemoteKeyImage[5];
        volumeKeys = new RemoteKeyImage[3];
        channelKeys = new RemoteKeyImage[3];
        menuKeys = new RemoteKeyImage[3];
        navKeys = new RemoteKeyImage[3];
        extraKeys = new RemoteKeyImage[11];
    }

    /**
     * 创建遥控器按键图片集合
     *
     * @param context
     * @param remote
     * @param shape
     * @return
     */
    public static RemoteKeyBitmaps create(Context context, Remote remote, int shape) {
        // Set before any RemoteKeyImage is built, because their constructors read it when a key
        // has a bitmap id.
        RemoteKeyBitmaps.context = context;
        List<KeyItem> allKeys = RemoteKeyListFactory.buildKeyList(context, remote, shape);

        RemoteKeyBitmaps thekeys = new RemoteKeyBitmaps();
        // When no key has the position, findByPosition returns null and RemoteKeyImage keeps no
        // bitmap and an empty keyInfo, so every slot is non-null.
        thekeys.topKeys[0] = new RemoteKeyImage(findByPosition(allKeys, 4));
        thekeys.topKeys[1] = new RemoteKeyImage(findByPosition(allKeys, 12));
        thekeys.topKeys[2] = new RemoteKeyImage(findByPosition(allKeys, 20));
        thekeys.numberKeys[0] = new RemoteKeyImage(findByPosition(allKeys, 2));
        thekeys.numberKeys[1] = new RemoteKeyImage(findByPosition(allKeys, 11));
        thekeys.numberKeys[2] = new RemoteKeyImage(findByPosition(allKeys, 18));
        thekeys.numberKeys[3] = new RemoteKeyImage(findByPosition(allKeys, 9));
        thekeys.numberKeys[4] = new RemoteKeyImage(findByPosition(allKeys, 10));
        thekeys.volumeKeys[0] = new RemoteKeyImage(findByPosition(allKeys, 5));
        thekeys.volumeKeys[1] = new RemoteKeyImage(findByPosition(allKeys, 13));
        thekeys.volumeKeys[2] = new RemoteKeyImage(findByPosition(allKeys, 21));
        thekeys.channelKeys[0] = new RemoteKeyImage(findByPosition(allKeys, 6));
        thekeys.channelKeys[1] = new RemoteKeyImage(findByPosition(allKeys, 14));
        thekeys.channelKeys[2] = new RemoteKeyImage(findByPosition(allKeys, 22));
        thekeys.menuKeys[0] = new RemoteKeyImage(findByPosition(allKeys, 7));
        thekeys.menuKeys[1] = new RemoteKeyImage(findByPosition(allKeys, 15));
        thekeys.menuKeys[2] = new RemoteKeyImage(findByPosition(allKeys, 23));
        thekeys.navKeys[0] = new RemoteKeyImage(findByPosition(allKeys, 8));
        thekeys.navKeys[1] = new RemoteKeyImage(findByPosition(allKeys, 16));
        thekeys.navKeys[2] = new RemoteKeyImage(findByPosition(allKeys, 24));
        // The extra keys take the consecutive positions 48 to 58, one per slot.
        thekeys.extraKeys[0] = new RemoteKeyImage(findByPosition(allKeys, 48));
        thekeys.extraKeys[1] = new RemoteKeyImage(findByPosition(allKeys, 49));
        thekeys.extraKeys[2] = new RemoteKeyImage(findByPosition(allKeys, 50));
        thekeys.extraKeys[3] = new RemoteKeyImage(findByPosition(allKeys, 51));
        thekeys.extraKeys[4] = new RemoteKeyImage(findByPosition(allKeys, 52));
        thekeys.extraKeys[5] = new RemoteKeyImage(findByPosition(allKeys, 53));
        thekeys.extraKeys[6] = new RemoteKeyImage(findByPosition(allKeys, 54));
        thekeys.extraKeys[7] = new RemoteKeyImage(findByPosition(allKeys, 55));
        thekeys.extraKeys[8] = new RemoteKeyImage(findByPosition(allKeys, 56));
        thekeys.extraKeys[9] = new RemoteKeyImage(findByPosition(allKeys, 57));
        thekeys.extraKeys[10] = new RemoteKeyImage(findByPosition(allKeys, 58));

        return thekeys;
    }

    /**
     * 从所有的按键中按照position找到按键
     *
     * @param allKeys
     * @param position
     * @return
     */
    private static KeyItem findByPosition(List<KeyItem> allKeys, int position) {
        // Linear scan that returns the first key with the position. Later duplicates are ignored,
        // and no match gives null.
        for (KeyItem key : allKeys) {
            if (key.getPositon() == position) {
                return key;
            }
        }
        return null;
    }

    /**
     * Recycles each slot's bitmap and skips null slots. The RemoteKeyImage objects stay in place,
     * so getBitmap can decode them again.
     */
    public void recycleAll() {
        Log.v("bitmapmemory", "释放内存");
        for (RemoteKeyImage key : topKeys) {
            if (key != null) {
                key.recycle();
            }
        }
        for (RemoteKeyImage key : volumeKeys) {
            if (key != null) {
                key.recycle();
            }
        }
        for (RemoteKeyImage key : channelKeys) {
            if (key != null) {
                key.recycle();
            }
        }
        for (RemoteKeyImage key : menuKeys) {
            if (key != null) {
                key.recycle();
            }
        }
        for (RemoteKeyImage key : numberKeys) {
            if (key != null) {
                key.recycle();
            }
        }
        for (RemoteKeyImage key : navKeys) {
            if (key != null) {
                key.recycle();
            }
        }
        for (RemoteKeyImage key : extraKeys) {
            if (key != null) {
                key.recycle();
            }
        }
    }
}
