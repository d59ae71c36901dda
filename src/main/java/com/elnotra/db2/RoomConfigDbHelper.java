/*
 * Persists room configurations with their providers, city-provider links and channel numbers, and
 * uploads channel numbers to a remote service. saveRoomConfig first clears any earlier copy
 * through deleteRoomConfig. It then registers the provider when its id is not yet stored, writes a
 * fresh RoomConfig row and links every ChannelNum to that row's id through cfg_id. Reads attach
 * the channel numbers back with getChannelNums. enableRoomConfig clears every enabled flag before
 * setting one, and all writes go through the DataBaseManager singleton, mixing selector-based
 * calls with raw SQL strings.
 */
package com.elnotra.db2;

import android.database.Cursor;
import android.util.Log;

import com.elnotra.app.IControlApplication;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.ixtetro.callback.ChannelNumApi;
import com.ixtetro.callback.ResultCodeCallback;
import com.ixtetro.callback.client.RequestClient;
import com.ixtetro.database.DataBaseManager;
import com.ixtetro.icontrol.location.LocationCache;
import com.ixtetro.icontrol.log.DeviceUtil;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.star.model.ChannelNum;
import com.ixtetro.star.model.City;
import com.ixtetro.star.model.CityConfig;
import com.ixtetro.star.model.Provider;
import com.ixtetro.star.model.RemoteUploadData;
import com.ixtetro.star.model.RoomConfig;

import java.util.ArrayList;
import java.util.List;

public class RoomConfigDbHelper {

    /**
     * Saves a provider and returns the id it was stored under, or -1 for null. A provider whose id
     * is -1, or that is not custom, gets a fresh id one above the current maximum in
     * tb_tv_provider unless its id is the reserved value; for example, with a maximum of 40 a
     * non-custom provider is saved as 41. A custom provider with a set id keeps it.
     */
    private int saveProvider(Provider provider) {
        int provider_id = -1;
        if (provider == null) {
            return provider_id;
        }

        provider_id = provider.getId();
        if (provider_id == -1 || !provider.isCustom()) {
            // 15658734 is a reserved provider id that is saved unchanged
            if (15658734 != provider_id) {
                provider_id = getMaxProviderId() + 1;
                provider.setId(provider_id);
            }
        }

        DataBaseManager.getInstance().saveRecord(provider);

        return provider_id;
    }



    /**
     * Wraps one ChannelNum in a list so single and batch uploads share uploadChannelNums.
     */
    public static void uploadChannelNum(ChannelNum num, int cityId, int providerId, String remote_id) {
        List<ChannelNum> nums = new ArrayList<ChannelNum>();
        nums.add(num);
        uploadChannelNums(nums, cityId, providerId, remote_id);
    }

    /**
     * Builds a RemoteUploadData with the numbers, city, provider, remote id and device MAC and
     * sends it; the callback only logs the returned error code, so callers get no result back.
     */
    public static void uploadChannelNums(List<ChannelNum> nums, int cityId, int providerId, String remote_id) {
        ChannelNumApi channelNumApi = new RequestClient(IControlApplication.getAppContext());

        RemoteUploadData uploadData = new RemoteUploadData();
        uploadData.setNums(nums);

        // A cityId of 0 means the city is looked up from the cached location through the other
        // package's DataBaseManager; if no city is found the city id is left unset.
        if (cityId == 0) {
            City city = com.elnotra.db.DataBaseManager.getInstance().findCityByLocation(LocationCache.getInstance(IControlApplication.getAppContext()).getLocation());
            if (city != null) {
                uploadData.setCity_id(city.getCity_id());
            }
        } else {
            uploadData.setCity_id(cityId);
        }

        uploadData.setProvider_id(providerId);
        uploadData.setRemote_id(remote_id);
        uploadData.setMac(DeviceUtil.getMac(IControlApplication.getAppContext()));

        channelNumApi.uploadChannelNums(uploadData, new ResultCodeCallback() {

            @Override
            public void onResultCode(int errcode) {
                Logger.e("RoomConfigDbHelper", "uploadChannelNumSetting errcode = " + errcode);
            }
        });
    }

    /**
     * Writes a CityConfig row linking the city to the provider; it is called only right after a
     * new provider is saved.
     */
    private void saveCityProvider(int city_id, int provider_id) {
        CityConfig cityCfg = new CityConfig();
        cityCfg.setCity_id(city_id);
        cityCfg.setProvider_id(provider_id);
        DataBaseManager.getInstance().saveRecord(cityCfg);
    }

    /**
     * True when a Provider row with the same id is already stored; null gives false. It matches on
     * id only, so any provider reusing a stored id counts as existing.
     */
    private boolean existProvider(Provider provider) {
        Logger.d("RoomConfigDbHelper","exist_provider.......#######......................");
        boolean exist = false;
        if (provider == null) {
            return false;
        }

        Selector selector = Selector.from(Provider.class);
        selector.where(WhereBuilder.b("id", "=", provider.getId()));
        if (DataBaseManager.getInstance().countRecords(selector) > 0) {
            exist = true;
        }

        return exist;
    }

    /**
     * Reads the largest id in tb_tv_provider with raw SQL, starting from 0; the loop keeps the
     * value of the last row read, and the cursor is closed before returning.
     */
    private int getMaxProviderId() {
        Logger.d("RoomConfigDbHelper","getMaxProviderId.......#######......................");
        int provider_id = 0;
        String sql = "select max(id) as max_id from tb_tv_provider";
        Cursor cursor = DataBaseManager.getInstance().execQuery(sql);
        while(cursor.moveToNext()) {
            provider_id = cursor.getInt(cursor.getColumnIndex("max_id"));
        }
        cursor.close();
        return provider_id;
    }

    // Doubles the given quote character so a value cannot end its SQL string literal early
    private static String escapeSqlLiteral(String value, String quote) {
        // For example, with a single quote as the quote character, it's becomes it''s; null is
        // returned as null.
        if (value == null) {
            return null;
        }
        return value.replace(quote, quote + quote);
    }

    /**
     * Replaces any stored config matching roomCfg's id, or its remote id when the id is not
     * positive, with a newly written one.
     */
    public void saveRoomConfig(RoomConfig roomCfg) {
        Logger.d("RoomConfigDbHelper","saveRoomConfig.......#######......................");

        if (roomCfg == null) {
            return;
        }

        // Deleting first removes the old row and its channel numbers before the new row is
        // written.
        deleteRoomConfig(roomCfg);

        if (roomCfg.getProvider() != null) {
            // A provider already stored under its id is not saved again, and roomCfg then keeps
            // its own provider_id; only a new provider gets an id and a city link.
            if (!existProvider(roomCfg.getProvider())) {
                int provider_id = saveProvider(roomCfg.getProvider());
                saveCityProvider(roomCfg.getCity_id(), provider_id);
                roomCfg.setProvider_id(provider_id);
            }
        }
        roomCfg.setEnable(true);
        roomCfg.setConfig_name("cfg");

        // A new RoomConfig is built from selected fields instead of saving roomCfg itself, so only
        // these columns are written; its id, read after the save, is copied to every ChannelNum
        // and finally back onto roomCfg.
        RoomConfig c = new RoomConfig();
        c.setCity_id(roomCfg.getCity_id());
        c.setConfig_name(roomCfg.getConfig_name());
        c.setEnable(true);
        c.setRemote_id(roomCfg.getRemote_id());
        c.setProvince_id(roomCfg.getProvince_id());
        c.setProvider_id(roomCfg.getProvider_id());
        DataBaseManager.getInstance().saveBindingRecord(c);
        Log.e("RoomConfigDbHelper", "" + DataBaseManager.getInstance().getAllRecords(RoomConfig.class));

        // Each channel number is saved with cfg_id pointing at the new row, which is how
        // getChannelNums finds it later.
        if (roomCfg.getChannelNums() != null && roomCfg.getChannelNums().size() > 0) {
            for (ChannelNum cn : roomCfg.getChannelNums()) {
                cn.setCfg_id(c.getId());
            }
            DataBaseManager.getInstance().saveAllRecords(roomCfg.getChannelNums());
        }
        roomCfg.setId(c.getId());
    }

    /**
     * Loads the first config with this remote id and fills in its channel numbers; returns null
     * when none exists.
     */
    public RoomConfig getRoomConfigByRemote(String remote_id) {
        Selector selector = Selector.from(RoomConfig.class);
        selector.where(WhereBuilder.b("remote_id", "=", remote_id));
        RoomConfig cfg = null;
        List<RoomConfig> cfgs = DataBaseManager.getInstance().queryRecords(selector);
        if (cfgs != null && cfgs.size() > 0) {
            cfg = cfgs.get(0);
            cfg.setChannelNums(getChannelNums(cfg.getId()));
        }
        return cfg;
    }

    /**
     * Clears the enable flag on every config first, then sets it on cfg's id; the reverse order
     * would clear the flag just set. A null cfg leaves every config disabled.
     */
    public void enableRoomConfig(RoomConfig cfg) {
        Logger.d("RoomConfigDbHelper","enableRoomConfig.......#######......................");
        String sql = "update tb_room_config set enable=0 where enable=1";
        DataBaseManager.getInstance().execNonQuery(sql);

        if (cfg != null) {
            sql = "update tb_room_config set enable=1 where id=" + cfg.getId();
            DataBaseManager.getInstance().execNonQuery(sql);
        }
    }

    /**
     * Deletes a config together with its channel numbers. With a positive id both deletes key on
     * that id. Otherwise the stored rows are looked up by remote_id, every config row with that
     * remote id is removed, and channel numbers are removed for the first match's id.
     */
    public void deleteRoomConfig(RoomConfig cfg) {
        if (cfg == null) {
            Log.e("RoomConfigDbHelper", "delete room config cfg=null");
            return;
        }

        if (cfg.getId() > 0) {
            Log.e("RoomConfigDbHelper", "delete room config by id, id=" + cfg.getId());
            Selector selector = Selector.from(RoomConfig.class);
            selector.where(WhereBuilder.b("id", "=", cfg.getId()));

            String sql = "delete from tb_room_config where id=" + cfg.getId();
            DataBaseManager.getInstance().execNonQuery(sql);

            sql = "delete from tb_channel_num where cfg_id=" + cfg.getId();
            DataBaseManager.getInstance().execNonQuery(sql);
        } else {
            Log.e("RoomConfigDbHelper", "delete room config by remote id, id=" + cfg.getRemote());
            Selector selector = Selector.from(RoomConfig.class);
            selector.where(WhereBuilder.b("remote_id", "=", cfg.getRemote_id()));
            List<RoomConfig> localCfg = DataBaseManager.getInstance().queryRecords(selector);
            if (localCfg != null && localCfg.size() > 0) {
                // The remote id is wrapped in double quotes, so escapeSqlLiteral doubles any
                // double quote inside it.
                String sql = "delete from tb_room_config where remote_id=\"" + escapeSqlLiteral(cfg.getRemote_id(), "\"") + "\"";
                DataBaseManager.getInstance().execNonQuery(sql);

                sql = "delete from tb_channel_num where cfg_id=" + localCfg.get(0).getId();
                DataBaseManager.getInstance().execNonQuery(sql);
            }
        }

    }

    /**
     * Returns the channel numbers whose cfg_id links them to the given config.
     */
    public List<ChannelNum> getChannelNums(int cfgId) {
        Selector selector = Selector.from(ChannelNum.class);
        selector.where(WhereBuilder.b("cfg_id", "=", cfgId));
        return DataBaseManager.getInstance().queryRecords(selector);
    }

    /**
     * Same steps as saveRoomConfig, except that deleteRoomConfig is not called before the new row
     * is written.
     */
    public void saveRoomConfigKeepOld(RoomConfig roomCfg) {
        Logger.d("RoomConfigDbHelper","saveRoomConfig.......#######......................");

        if (roomCfg == null) {
            return;
        }

        if (roomCfg.getProvider() != null) {
            if (!existProvider(roomCfg.getProvider())) {
                int provider_id = saveProvider(roomCfg.getProvider());
                saveCityProvider(roomCfg.getCity_id(), provider_id);
                roomCfg.setProvider_id(provider_id);
            }
        }
        roomCfg.setEnable(true);
        roomCfg.setConfig_name("cfg");

        RoomConfig c = new RoomConfig();
        c.setCity_id(roomCfg.getCity_id());
        c.setConfig_name(roomCfg.getConfig_name());
        c.setEnable(true);
        c.setRemote_id(roomCfg.getRemote_id());
        c.setProvince_id(roomCfg.getProvince_id());
        c.setProvider_id(roomCfg.getProvider_id());
        DataBaseManager.getInstance().saveBindingRecord(c);
        Log.e("RoomConfigDbHelper", "" + DataBaseManager.getInstance().getAllRecords(RoomConfig.class));
        if (roomCfg.getChannelNums() != null && roomCfg.getChannelNums().size() > 0) {
            for (ChannelNum cn : roomCfg.getChannelNums()) {
                cn.setCfg_id(c.getId());
            }
            DataBaseManager.getInstance().saveAllRecords(roomCfg.getChannelNums());
        }
        roomCfg.setId(c.getId());
    }

    /**
     * Removes only the channel numbers of cfg's id; the config row itself stays.
     */
    public void deleteChannelNums(RoomConfig cfg) {
        String sql = "delete from tb_channel_num where cfg_id=" + cfg.getId();
        DataBaseManager.getInstance().execNonQuery(sql);
    }

    /**
     * Moves every config from oldId to newId; both values are escaped for their single-quoted
     * literals.
     */
    public void updateRemoteId(String oldId, String newId) {
        String sql = "update tb_room_config set remote_id = '" + escapeSqlLiteral(newId, "'") + "' where remote_id='" + escapeSqlLiteral(oldId, "'") + "'";
        DataBaseManager.getInstance().execNonQuery(sql);
    }

    /**
     * Returns all configs with their channel numbers attached, one query per config.
     */
    public List<RoomConfig> getAllRoomConfigs() {
        List<RoomConfig> cfgs = DataBaseManager.getInstance().getAllRecords(RoomConfig.class);
        if (cfgs != null && cfgs.size() > 0) {
            for (RoomConfig c : cfgs) {
                c.setChannelNums(getChannelNums(c.getId()));
            }
        }
        return cfgs;
    }

    /**
     * Deletes each stored config through deleteRoomConfig, so its channel numbers are removed with
     * it.
     */
    public void deleteAllRoomConfigs() {
        Log.e("RoomConfigDbHelper", "deleteAllRoomConfig");
        List<RoomConfig> local = DataBaseManager.getInstance().getAllRecords(RoomConfig.class);
        if (local != null) {
            Log.e("RoomConfigDbHelper", "deleteAllRoomConfig local size=" + local);
            for (RoomConfig cfg : local) {
                deleteRoomConfig(cfg);
            }
        }
    }

}
