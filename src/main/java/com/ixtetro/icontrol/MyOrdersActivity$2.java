/*
 * Turns a getZeroOrder reply into event 32234, 32238 or 32235, which onEventMainThread handles by
 * adding the free-goods header, clearing it, or leaving it as is before reloading the orders.
 */
package com.ixtetro.icontrol;

import com.elnotra.app.Event;
import com.elnotra.entity.UserType;
import com.elnotra.util.UserTags;
import com.elnotra.util.VariableManager;
import com.ixtetro.callback.PromoItemCallback;
import com.ixtetro.mall.model.PromoItem;
import com.ixtetro.zoreorder.product.ProductInfo;

/**
 * Result of getZeroOrder. Each outcome becomes an Event that onEventMainThread handles on the
 * main thread.
 */
class MyOrdersActivity$2 implements PromoItemCallback {

	final private MyOrdersActivity activity;
	
	MyOrdersActivity$2(MyOrdersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPromoItem(int retCode, PromoItem goods) {
		// Success needs both code 0 and a non-null item; code 0 with a null item falls to the last
		// branch and posts 32235.
		if (retCode == 0 && goods != null) {
			new Event(32234, goods).send();
		} else if (retCode == 16003) {
			// For 16003 the stored free-order info is marked as free-bought and saved back before
			// the user tag is added.
			ProductInfo info = VariableManager.getInstance().getFreeOrderInfo();
			info.setFreeBuy(true);
			VariableManager.getInstance().saveFreeOrderInfo(info);

			UserTags.INSTANCE.addUserTag(UserType.GET_ZERO_PRICE_GOODS.value());
			new Event(32238, goods).send();
		} else {

			new Event(32235).send();
		}
	}
}
