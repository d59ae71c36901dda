/*
 * Holds a single shared brand list, parsed with fastjson from a bundled asset text file the first
 * time it is needed, and finds the entry whose brand number matches a remote's brand id.
 * loadBrands only fills the list while it is null or empty, so clearBrands makes the next
 * findBrand call read and parse the asset again. brandAdMap is a public map that callers share and
 * that this code never touches.
 */
package com.ixtetro.icontrol.baseremote;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.IControlApplication;
import com.ixtetro.ads.model.BrandAd;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.remote.entity.Remote;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public enum  BrandIndex {
    INSTANCE;

    /**
     * Starts empty so that the first findBrand call parses the asset; it is later replaced as a
     * whole by the parsed list.
     */
    private List<BrandEntry> brandList = new ArrayList<BrandEntry>();



    public Map<Long, List<BrandAd>> brandAdMap = new HashMap<Long, List<BrandAd>>();

    /**
     * If the asset text comes back empty, the list is left as it was and the next call tries the
     * read again.
     */
    private void loadBrands() {
        if (brandList == null || brandList.isEmpty()) {
            String json = readAssetText("brand/brandservice.txt", IControlApplication.getOrCreateInstance());
            if (json != null && json.length() > 0) {
                brandList = JSON.parseArray(json, BrandEntry.class);
            }
        }
    }

    public BrandEntry findBrand(Remote remote) {
        BrandEntry tmp = null;
        BrandEntry brand = null;

        // Returns null before anything is loaded when the remote has no model, even if its brand
        // id would match an entry.
        if (remote.getModel() == null)
            return brand;

        loadBrands();

        Long brandNumber = remote.getBrand_id();
        Logger.e("BRAND", "search brandNumber:" + brandNumber);

        // A linear scan where the first match wins, so a duplicated brand number resolves to the
        // earlier entry in the file; if nothing matches, null is returned.
        for (Iterator<BrandEntry> iterator = brandList.iterator(); iterator.hasNext(); ) {
            tmp = iterator.next();
            Logger.e("BRAND", "brand:" + tmp.getBrand_name() + "id:" + tmp.getBrand_number());
            if (brandNumber.equals(tmp.getBrand_number())) {
                brand = tmp;
                break;
            }
        }

        return brand;
    }

    public void clearBrands() {
        brandList = null;
    }

    /**
     * Reads the whole asset into one buffer sized by available() and decodes it as UTF-8; any
     * exception gives back the empty string instead of being thrown.
     */
    public String readAssetText(String assetsFilePath, Context context) {

        String ret = "";
        try {

            InputStream input = context.getAssets().open(assetsFilePath);
            int size = input.available();
            byte[] buffer = new byte[size];
            input.read(buffer);
            ret = new String(buffer, "UTF-8");

        } catch (Exception e) {

        }

        return ret;
    }
}
