/*
 * Builds the ordered list of personal-center menu entries, choosing which ones appear from the
 * system default language and the app edition. getMenuItems calls createMenuItem for each entry,
 * which resolves the label through the application context and attaches the icon and menu id.
 * Gated entries are left out, so on an English system the list is remote request, cloud sync, add
 * device and help. On Simplified Chinese outside the IXTETRO edition, the order entry comes first.
 */
package com.ixtetro.seckill.data;

import com.elnotra.app.IControlApplication;
import com.elnotra.entity.AppEdition;
import com.elnotra.util.VariableManager;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.seckill.menu.PersonalMenuItem;

import java.util.ArrayList;
import java.util.List;

public enum MenuBuilder {
    INSTANCE;


    /**
     * The label is resolved from a string resource through the application context, so it follows
     * the locale. The item then receives true together with the icon and menu id through
     * setEnableDrawable.
     */
    private PersonalMenuItem createMenuItem(int menuNameId, int drawableId, int menuId) {
        PersonalMenuItem menuItem = new PersonalMenuItem(IControlApplication.getAppContext().getString(menuNameId));
        menuItem.setEnableDrawable(true, drawableId, menuId);

        return menuItem;
    }


    public List<PersonalMenuItem> getMenuItems() {

        List<PersonalMenuItem> menus = new ArrayList<>();
        Language language = Language.getSystemDefault();
        // VIP, mall, free goods, electrician and school entries appear only for Simplified Chinese
        // on the IXTETRO edition.
        if (language == Language.SIMPLIFIED_CHINESE && IControlApplication.appOwner == AppEdition.IXTETRO) {
            PersonalMenuItem item = createMenuItem(R.string.vip_area, R.drawable.my_icon_vip, PersonalMenuItem.VIP);
            menus.add(item);
        }



        // The order entry needs only Simplified Chinese, not the IXTETRO edition.
        if (Language.getSystemDefault() == Language.SIMPLIFIED_CHINESE) {
            // The free-order tip flag from VariableManager decides whether this item carries a
            // tag, which the adapter shows as a badge.
            PersonalMenuItem item = createMenuItem(R.string.my_order, R.drawable.my_icon_dingdan, PersonalMenuItem.ORDER);
            //toggle order menu tip visibility
            item.setContainTag( VariableManager.getInstance().shouldShowFreeOrderTip());
            menus.add(item);
        }


        // Remote request, cloud sync, add device and help are added under every language and
        // edition, so the list always holds at least four items.
        menus.add(createMenuItem(R.string.want_remote, R.drawable.my_icon_qiuma, PersonalMenuItem.ASKREMOTE));


        menus.add(createMenuItem(R.string.cloud_sync, R.drawable.my_icon_tongbu, PersonalMenuItem.CONFIG));


        // When this is skipped, add device directly follows cloud sync.
        if (language == Language.SIMPLIFIED_CHINESE && IControlApplication.appOwner == AppEdition.IXTETRO) {
            menus.add(createMenuItem(R.string.ixtetro_shop, R.drawable.my_icon_shop, PersonalMenuItem.MALL));
        }

        menus.add(createMenuItem(R.string.add_device, R.drawable.my_icon_u, PersonalMenuItem.DEVICES));

        if (language == Language.SIMPLIFIED_CHINESE && IControlApplication.appOwner == AppEdition.IXTETRO) {
            menus.add(createMenuItem(R.string.free_goods, R.drawable.my_icon_snatch, PersonalMenuItem.FREE_GOODS));
        }


        menus.add(createMenuItem(R.string.txt_app_help, R.drawable.my_icon_jiaochen, PersonalMenuItem.HELP));


        // Electrician and school are added together as the last two entries, so they appear or
        // vanish as a pair.
        if (Language.getSystemDefault() == Language.SIMPLIFIED_CHINESE && IControlApplication.appOwner == AppEdition.IXTETRO) {
            menus.add(createMenuItem(R.string.find_electrician, R.drawable.my_icon_diangong, PersonalMenuItem.ELECTRICIAN));
            menus.add(createMenuItem(R.string.ixtetro_school, R.drawable.my_icon_school, PersonalMenuItem.CHARITY));
        }



        // A new list is built on each call, so the caller owns it.
        return menus;
    }
}
