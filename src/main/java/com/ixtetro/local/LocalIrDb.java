package com.ixtetro.local;

import android.content.Context;

import com.elnotra.db.DataBaseManager;
import com.ixtetro.remote.entity.Infrared;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The phone's local IR code library: the remotes stored on this phone, their keys and codes.
 * It hands out the ids of new keys, codes and positions, and matches a learned code against the
 * stored codes byte for byte.
 */
public class LocalIrDb {

    private static LocalIrDb instance;
    private static final AtomicLong lastId = new AtomicLong();

    private final Context context;
    private String appKey;
    private int connTimeout;
    private int transferTimeout;

    private LocalIrDb(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized LocalIrDb getInstance(Context context) {
        if (instance == null) {
            instance = new LocalIrDb(context);
        }
        return instance;
    }

    /**
     * A new id, unique in this process and larger than every id given before: the current time
     * in milliseconds, or one more than the last id when two come in the same millisecond.
     */
    public static long nextId() {
        long now = System.currentTimeMillis();
        while (true) {
            long last = lastId.get();
            long next = Math.max(now, last + 1);
            if (lastId.compareAndSet(last, next)) {
                return next;
            }
        }
    }

    public void init(String appKey, int connTimeout, int transferTimeout) {
        this.appKey = appKey;
        this.connTimeout = connTimeout;
        this.transferTimeout = transferTimeout;
    }

    public void close() {
        synchronized (LocalIrDb.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    /** Codes of the old library are stored as they are sent; freq is kept beside them. */
    public byte[] convertIrData(int freq, byte[] data) {
        return data;
    }

    public void saveRemote(Remote remote) {
        DataBaseManager.getInstance().saveRemote(remote);
    }

    public Remote loadRemote(String remoteId, long userId) {
        return DataBaseManager.getInstance().loadRemote(remoteId);
    }

    public List<RemoteKey> loadKeys(String remoteId) {
        Remote remote = DataBaseManager.getInstance().loadRemote(remoteId);
        return remote == null ? null : remote.getKeys();
    }

    /**
     * The ids of the stored remotes of the brand that hold the code. The first entry is the count
     * of ids that follow, so a result without matches has length 1.
     */
    public String[] matchRemoteIds(byte[] data, long brandId) {
        List<String> ids = new ArrayList<String>();
        ids.add("0");
        List<Remote> remotes = DataBaseManager.getInstance().getRemotes();
        if (remotes != null && data != null) {
            for (Remote remote : remotes) {
                if (remote.getBrand_id() == brandId && findInfrared(loadRemote(remote.getId(), 0L), data, -1) != null) {
                    ids.add(remote.getId());
                }
            }
        }
        ids.set(0, String.valueOf(ids.size() - 1));
        return ids.toArray(new String[ids.size()]);
    }

    /** The mark of the stored code equal to data on a remote of the appliance type, else 0. */
    public int matchMark(byte[] data, int applianceType) {
        List<Remote> remotes = DataBaseManager.getInstance().getRemotes();
        if (remotes != null && data != null) {
            for (Remote remote : remotes) {
                Infrared infrared = findInfrared(loadRemote(remote.getId(), 0L), data, applianceType);
                if (infrared != null) {
                    return infrared.getMark();
                }
            }
        }
        return 0;
    }

    private static Infrared findInfrared(Remote remote, byte[] data, int applianceType) {
        if (remote == null || remote.getKeys() == null || (applianceType >= 0 && remote.getType() != applianceType)) {
            return null;
        }
        for (RemoteKey key : remote.getKeys()) {
            if (key != null && key.getInfrareds() != null) {
                for (Infrared infrared : key.getInfrareds()) {
                    if (infrared != null && Arrays.equals(infrared.getData(), data)) {
                        return infrared;
                    }
                }
            }
        }
        return null;
    }
}
