/*
 * Turns a list of Remote entities into WidgetItem records for widget display. Each record holds
 * the brand name in the current language, the remote id and a layout resource chosen by remote
 * type. Remotes that are null or lack keys or a brand are skipped, and a null input list gives an
 * empty result. findByRemoteId then looks up one item in such a list by remote id.
 */
package com.elnotra.widget;

import android.content.Context;

import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.RemoteUtils;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.log.LanguageHelper;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.remote.entity.Remote;

import java.util.ArrayList;
import java.util.List;

public class RemoteWidgetBuilder {

    public static List<WidgetItem> buildWidgetList(List<Remote> remotes, Context context) {

        List<WidgetItem> items = new ArrayList<>();
        if (remotes != null) {
            for (Remote remote : remotes) {
                if (remote != null && remote.getKeys() != null && remote.getBrand() != null) {

                    int lang = LanguageHelper.getLang();
                    // Language codes 0 and 1 take getBrand_cn and any other code takes
                    // getBrand_en; a missing name becomes an empty string, and leading and
                    // trailing spaces are trimmed.
                    String name_tree = lang == 0
                            || lang == 1 ?
                            remote.getBrand().getBrand_cn() :
                            remote.getBrand().getBrand_en();
                    if (name_tree == null) {
                        name_tree = "";
                    }
                    name_tree = name_tree.trim();
                    Logger.d("GetRemotesList", "count:" + remotes.size() + ",电器类型：" + remote.getType() + ",RemoteId:" + remote.getId() + ",name:" + name_tree + ",name2:" + remote.getBrand().getBrand_cn() + ",Nametype:" + RemoteUtils.getRemoteTypeName(remote) + ",Text:" + remote.getName());

                    // Type codes map to widget layouts: -1 and 0 share widget_other, type 8 gets
                    // 0, which is no resource id, and any unlisted code falls back to widget_add.
                    // Types 2 and 7 also query a helper about the remote itself, so the same type
                    // code can yield two different layouts.
                    int layout_id = 0;
                    switch (remote.getType()) {
                        case 8: // no widget layout for this type
                            layout_id = 0;
                            break;
                        case 1:
                            layout_id = R.layout.widget_tv;
                            break;
                        case 10:
                            layout_id = R.layout.widget_iptv;
                            break;
                        case 11:
                            layout_id = R.layout.widget_ott;
                            break;
                        case -1:
                        case 0:
                            layout_id = R.layout.widget_other;
                            break;
                        case 9:
                            layout_id = R.layout.widget_amplifier;
                            break;
                        case 5:
                            layout_id = R.layout.widget_stb;
                            break;
                        case 3:
                            layout_id = R.layout.widget_fan;
                            break;
                        case 2:
                            if (RemoteStateManager.getInstance().isAirRemote(remote)) {
                                Logger.d("GetRemotesList", "相机");
                                layout_id = R.layout.widget_viewingscreen;
                            } else {
                                layout_id = R.layout.widget_airconditioner;
                            }
                            break;
                        case 4:
                            layout_id = R.layout.widget_projector;
                            break;
                        case 7:
                            layout_id = WidgetSendHelper.getInstance().isCameraRemote(remote) ? R.layout.widget_digital_camera : R.layout.widget_camera;
                            break;
                        case 6:
                            layout_id = R.layout.widget_dv_vc_cd_av;
                            break;
                        case 12:
                            layout_id = R.layout.widget_rsq;
                            break;
                        case 13:
                            layout_id = R.layout.widget_jhq;
                            break;
                        default:
                            layout_id = R.layout.widget_add;
                            break;
                    }
                    // Each remote that passed the null checks yields exactly one item, even when
                    // layout_id is 0, so item order follows input order.
                    items.add(new WidgetItem(name_tree, remote.getId(), layout_id));
                }
            }
        }

        return items;
    }

    /**
     * Linear scan that returns the first item whose remote id equals remoteId, or null when none
     * matches; with duplicate ids the earliest item wins. The list must be non-null, and each
     * stored id must be non-null because equals is called on it.
     */
    public static WidgetItem findByRemoteId(List<WidgetItem> items, String remoteId) {
        for (WidgetItem i : items) {
            if (i.getRemote_id().equals(remoteId)) {
                return i;
            }
        }
        return null;
    }
}
