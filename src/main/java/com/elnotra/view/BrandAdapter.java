/*
 * Builds a sectioned list of the brands for one device type. rebuildList turns the brands list
 * into dataMaps, one map per row, and listTag, the section labels seen so far. Letter sections get
 * a header row ahead of their first brand. In Chinese locales, popular or pinned brands are cloned
 * into a leading '*' section. getView draws the rows, getFlagPosition maps an index letter to its
 * header row, and getSectionTitle labels the rows in view. reload fetches the brands again and
 * rebuilds, and every row drawn posts a message to the caller's handler.
 */
package com.elnotra.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elnotra.app.IControlApplication;
import com.elnotra.db.DataBaseManager;
import com.elnotra.entity.AppEdition;
import com.elnotra.util.BrandUtils;
import com.elnotra.util.JsonUtil;
import com.elnotra.util.RemoteUtils;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.remote.entity.Brand;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrandAdapter extends BaseAdapter {
    /**
     * Order used by getFlagPosition to fall back to an earlier letter when the one asked for has
     * no header; '#' is first, so the fallback stops there.
     */
    private static final char[] INDEX_LETTERS = { '#', 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z' };
    private Context mContext;
    private List<Brand> brands; // 所有的品牌
    /**
     * Header rows have map_key_is_flag true, the section char and the section label. Brand rows
     * have it false, the section char, the Brand under map_key_brand_ref and a main and a
     * secondary name.
     */
    private List<Map<String, Object>> dataMaps;
    private Integer deviceType;
    /**
     * Labels that already have a header row, so each header is added only once per rebuild;
     * cleared at the start of rebuildList.
     */
    private List<String> listTag = null;
    private Handler mHandler;
    boolean areaMode;
    private boolean showOtherOption;
    private boolean showMoreOption;

    public BrandAdapter(Context context, Integer deviceType, boolean area_mode, Handler handler, boolean show_others, boolean show_more) {
        this.mContext = context;
        this.deviceType = deviceType;
        this.brands = DataBaseManager.getInstance().getBrandsBySelection(this.deviceType);
        this.mHandler = handler;
        this.areaMode = area_mode;
        this.showOtherOption = show_others;
        this.showMoreOption = show_more;
        rebuildList();
    }

    /**
     * Adds pinned, popular and extra entries to brands itself, so it must run right after a fresh
     * fetch, as in the constructor and reload; running it again on the same list would add them a
     * second time.
     */
    private void rebuildList() {
        if (brands == null) {
            brands = new ArrayList<Brand>();
        }
        if (dataMaps == null) {
            dataMaps = new ArrayList<Map<String, Object>>();
        } else {
            dataMaps.clear();
        }

        if (listTag == null) {
            listTag = new ArrayList<String>();
        } else {
            listTag.clear();
        }

        // Holds clones for the leading section; the contains test on this list further down
        // decides which rows are labelled as that section.
        List<Brand> pop_brands = new ArrayList<Brand>();

        // 特定版本下置顶的品牌
        if (IControlApplication.appOwner == AppEdition.LENOVO && (deviceType == 1 || deviceType == 4)) {
            for (Brand brand : brands) {
                if (brand != null && (brand.getId() == 1103806847037L)) {
                    pop_brands.add(brand.clone());
                    break;
                }
            }
        }

        Language language = Language.getSystemDefault();
        switch (language) {
            case SIMPLIFIED_CHINESE:
            case TRADITIONAL_CHINESE: {
                List<String> pop_brand_ids = null;
                // In area mode the popular ids are looked up with the fixed value 10 instead of
                // the device type; ids come back as strings and are matched against String.valueOf
                // of each brand id.
                if (areaMode) {
                    pop_brand_ids = RemoteUtils.getPopularBrands(mContext, 10);
                } else {
                    pop_brand_ids = RemoteUtils.getPopularBrands(mContext, deviceType);
                }

                for (Brand brand : brands) {
                    if (brand != null && pop_brand_ids != null && pop_brand_ids.contains(String.valueOf(brand.getId()))) {
                        pop_brands.add(brand.clone());
                    }
                }
                break;
            }
        }

        if (pop_brands.size() > 0) {
            // Walks backwards and inserts at 0 each time, so the clones keep their order at the
            // head: for [A, B, C] it inserts C, then B before it, then A, giving A, B, C, then the
            // rest.
            for (int i = pop_brands.size() - 1; i >= 0; --i) {
                Brand br = pop_brands.get(i);
                if (br != null) {
                    brands.add(0, br);
                }
            }
        }

        // Both extra entries go at the end of brands; when both flags are set, the one from
        // createAllBrand comes before the one from createOtherBrand.
        if (showOtherOption) {
            brands.add(brands.size(), BrandUtils.createAllBrand());
        }

        if (showMoreOption) {
            brands.add(brands.size(), BrandUtils.createOtherBrand());
        }

        Language current_lang = Language.getSystemDefault();
        for (Brand br : brands) {
            Logger.e("BrandListAdapter", "initGroup..........brand = " + JsonUtil.toJSONString(br));
            if (br != null) {
                char first_letter;
                String key;
                // Entries found in pop_brands get the section char '*' and a localized label: the
                // area label for device type 5 outside area mode, the popular label otherwise.
                if (pop_brands.contains(br)) {
                    if ((deviceType == 5) && (!areaMode)) {
                        key = mContext.getString(R.string.brand_select_area);
                        first_letter = '*';
                    } else {
                        key = mContext.getString(R.string.brand_select_pop_brands);
                        first_letter = '*';
                    }
                } else {
                    first_letter = Character.toUpperCase(RemoteUtils.getFirstLetter(br));
                    key = String.valueOf(first_letter);
                }
                Logger.d("BrandListAdapter", "initGroup..........first_letter = " + first_letter);

                // A blank first letter drops the brand altogether, with no header and no row.
                if (first_letter == ' ') {
                    continue;
                }

                // A first letter such as '3', or any char outside 'A' to 'Z', becomes '#', so all
                // such brands share one '#' section.
                if (first_letter != '*' && (first_letter < 'A' || first_letter > 'Z')) {
                    first_letter = '#';
                    key = "#";
                }

                // A header is added before the first brand of each new label. A brand with id 0 or
                // -1 never opens one, so it joins whatever section came before it.
                if ((!listTag.contains(key)) && (br.getId() != 0) && (br.getId() != -1)) {
                    Map<String, Object> tagItem = new HashMap<String, Object>();
                    tagItem.put("map_key_is_flag", true);
                    tagItem.put("map_key_brand_first_char", first_letter);
                    tagItem.put("map_key_brand_first_name", key);
                    listTag.add(String.valueOf(key));
                    dataMaps.add(tagItem);
                }

                Map<String, Object> item = new HashMap<String, Object>();
                item.put("map_key_is_flag", false);
                item.put("map_key_brand_first_char", first_letter);
                item.put("map_key_brand_ref", br);
                // In Simplified Chinese the main name is brand_cn, and the secondary name is
                // brand_en or, if that is empty, the pinyin. Without brand_cn, brand_en is used
                // for both names. A brand with neither gets no row, though its header may already
                // have been added.
                if (current_lang == Language.SIMPLIFIED_CHINESE) {
                    if (br.getBrand_cn() != null && !br.getBrand_cn().equals("")) {
                        item.put("map_key_brand_name_main", br.getBrand_cn());
                        if (br.getBrand_en() == null || br.getBrand_en().equals("")) {
                            item.put("map_key_brand_name_other", br.getPinyin());
                        } else {
                            item.put("map_key_brand_name_other", br.getBrand_en());
                        }
                    } else if (br.getBrand_en() != null && !br.getBrand_en().equals("")) {
                        item.put("map_key_brand_name_main", br.getBrand_en());
                        item.put("map_key_brand_name_other", br.getBrand_en());
                    } else {
                        continue;
                    }
                } else if (current_lang == Language.TRADITIONAL_CHINESE) {
                    if (br.getBrand_tw() != null && !br.getBrand_tw().equals("")) {
                        item.put("map_key_brand_name_main", br.getBrand_tw());
                        if (br.getBrand_en() == null || br.getBrand_en().equals("")) {
                            item.put("map_key_brand_name_other", br.getPinyin());
                        } else {
                            item.put("map_key_brand_name_other", br.getBrand_en());
                        }
                    } else if (br.getBrand_en() != null && !br.getBrand_en().equals("")) {
                        item.put("map_key_brand_name_main", br.getBrand_en());
                        item.put("map_key_brand_name_other", br.getBrand_en());
                    } else {
                        continue;
                    }
                } else {
                    // In any other language a brand needs a non-empty brand_en, used for both
                    // names, or it gets no row.
                    if (br.getBrand_en() != null && !br.getBrand_en().equals("")) {
                        item.put("map_key_brand_name_main", br.getBrand_en());
                        item.put("map_key_brand_name_other", br.getBrand_en());
                    } else {
                        continue;
                    }
                }
                Logger.d("BrandListAdapter", "getFirstLetter..........item = " + item);
                dataMaps.add(item);
            }
        }
    }

    /**
     * Sends message 1290 to the handler given to the constructor, if there is one; getView calls
     * this once for every row it draws.
     */
    private void notifyRefresh() {
        if (mHandler != null) {
            Message msg = mHandler.obtainMessage(1290);
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Fetches again so that rebuildList starts from a list with no clones or extras, then tells
     * the list to redraw.
     */
    public void reload() {
        brands = DataBaseManager.getInstance().getBrandsBySelection(deviceType);
        rebuildList();
        notifyDataSetChanged();
    }

    /**
     * Ids follow the order of brands, so the leading clones come first and the extra entries last;
     * ids 0 and -1 are skipped.
     */
    public ArrayList<Long> getBrandIds() {
        ArrayList<Long> ids = null;
        if (brands == null) {
            return ids;
        }
        ids = new ArrayList<Long>();
        for (Brand brand : brands) {
            if (brand != null) {
                if (brand.getId() == 0 || brand.getId() == -1) {
                    continue;
                }

                ids.add(brand.getId());
            }
        }
        return ids;
    }

    /**
     * Returns the section char, as a string, of the first header at or after firstVisibleItem. If
     * no header is found, it uses the row at firstVisibleItem. Returns null if firstVisibleItem is
     * outside dataMaps.
     */
    public String getSectionTitle(int firstVisibleItem, int visibleItemCount) {
        String ret = null;
        if (dataMaps == null) {
            return ret;
        }
        if (firstVisibleItem >= 0 && firstVisibleItem < dataMaps.size()) {
            int selected_pos = firstVisibleItem;
            for (int i = firstVisibleItem; i <= visibleItemCount; ++i) {
                Map<String, Object> map = dataMaps.get(i);
                if (map == null) {
                    continue;
                }
                // The identity test works because put with true autoboxes to the shared
                // Boolean.TRUE.
                if (map.get("map_key_is_flag") == Boolean.TRUE) {
                    selected_pos = i;
                    break;
                }
            }
            Map<String, Object> map = dataMaps.get(selected_pos);
            if (map != null && map.get("map_key_brand_first_char") != null) {
                ret = String.valueOf(map.get("map_key_brand_first_char"));
            }
        }
        return ret;
    }

    @Override
    public int getCount() {
        return dataMaps == null ? 0 : dataMaps.size();
    }

    @Override
    public Object getItem(int position) {
        return dataMaps == null ? null : dataMaps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Inflates a fresh header layout or brand layout on every call, chosen by map_key_is_flag.
     * Header rows show the section label, and brand rows show the main name and, when present, the
     * secondary one.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Map<String, Object> item = dataMaps.get(position);

        if ((Boolean) item.get("map_key_is_flag")) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_brand_select_tag, null);
            TextView txttag = (TextView) convertView.findViewById(R.id.txtview_brand_select_tag);
            txttag.setText((String) item.get("map_key_brand_first_name"));
        } else {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_brand_select, null);

            String brand_name_main = (String) item.get("map_key_brand_name_main");

            TextView txtview_main = (TextView) convertView.findViewById(R.id.txtview_brand_main);
            txtview_main.setText(brand_name_main);

            if (item.get("map_key_brand_name_other") != null) {
                String brand_name_other = (String) item.get("map_key_brand_name_other");
                TextView txtview_other = (TextView) convertView.findViewById(R.id.txtview_brand_other);

                // An empty secondary name hides its view but keeps its space; a null one leaves
                // the view as inflated.
                if (!brand_name_other.equals("")) {
                    txtview_other.setText(brand_name_other);
                } else {
                    txtview_other.setVisibility(View.INVISIBLE);
                }
            }
        }

        notifyRefresh();
        return convertView;
    }

    /**
     * Returns the index of the header row for letter, or 0 if letter is a space or no header can
     * be found. A letter without a header falls back to earlier letters: asking for 'C' when only
     * 'A' and 'D' have headers recurses to 'B', then to 'A', and returns the 'A' header index.
     */
    public int getFlagPosition(char letter) {
        int ret_pos = 0;
        Logger.d("BrandListAdapter", "getFlagPosition.......letter = " + letter);

        if ((dataMaps == null) || (listTag == null) || (letter == ' ')) {
            Logger.w("BrandListAdapter", "getFlagPosition.......dataMaps==null||listTag==null||letter == ' '");
            return ret_pos;
        }
        Logger.v("BrandListAdapter", "getFlagPosition....listTag = " + JsonUtil.toJSONString(listTag));
        // '*' is never in listTag, which holds that section's localized label, and it is not in
        // INDEX_LETTERS, so it skips this block and the scan below finds the leading header by its
        // char.
        if (!listTag.contains(String.valueOf(letter))) {
            // 从该字母在索引表中的位置开始，向前依次找到首个存在于 listTag 中的字母的位置
            for (int i = 0; i < INDEX_LETTERS.length; ++i) {
                if (INDEX_LETTERS[i] == letter) {
                    // Index 0 is '#', where the fallback ends with 0.
                    if (i > 0) {
                        char next_letter = INDEX_LETTERS[i - 1];
                        Logger.v("BrandListAdapter", "getFlagPosition....@@@...\u9012\u5f52\u5bfb\u627e\u4e0b\u4e00\u5b57\u6bcd\u6240\u5728\u4f4d\u7f6e next_letter = " + next_letter);
                        return getFlagPosition(next_letter);
                    }
                    Logger.v("BrandListAdapter", "getFlagPosition....@@@...\u6ca1\u627e\u5230\u5b57\u6bcd\u6240\u5728\u4f4d\u7f6e \u8fd4\u56de 0 ");
                    return ret_pos;
                }
            }
        }

        Logger.d("BrandListAdapter", "getFlagPosition.......listTag \u4e2d\u5305\u542b\u6b64\u5b57\u6bcd\u3002\u5bfb\u627e\u5176\u5728 list \u4e2d\u7684\u4f4d\u7f6e  letter-\u300b" + letter);
        // Matches on the stored section char, not the label, so both letter and '*' headers are
        // found here.
        for (int i = 0; i < dataMaps.size(); ++i) {
            Map<String, Object> map = dataMaps.get(i);
            if (map != null && map.get("map_key_is_flag") != null && ((Boolean) map.get("map_key_is_flag"))) {
                if (map.get("map_key_brand_first_char") != null && (((Character) map.get("map_key_brand_first_char")).charValue() == letter)) {
                    Logger.i("BrandListAdapter", "getFlagPosition.......\u627e\u5230\u5b57\u6bcd\u6240\u5728\u4f4d\u7f6e  --> " + i);
                    return i;
                }
            }
        }
        Logger.d("BrandListAdapter", "getFlagPosition.......\u5c45\u7136\u6ca1\u627e\u5230 -_-!!");
        return ret_pos;
    }

    /**
     * Returns the Brand of a brand row, or null for a header row, which has no map_key_brand_ref;
     * position must be within dataMaps.
     */
    public Brand getBrandAt(int position) {
        Brand ret = null;
        if (dataMaps == null) {
            return ret;
        }
        Map<String, Object> map = dataMaps.get(position);
        if (map != null && map.get("map_key_brand_ref") != Boolean.TRUE) {
            ret = (Brand) (map.get("map_key_brand_ref") != null ? map.get("map_key_brand_ref") : null);
        }
        return ret;
    }

    @Override
    public boolean isEnabled(int position) {
        return (!listTag.contains(getItem(position))) && super.isEnabled(position);
    }

}
