package com.ixtetro.net.request;

import com.ixtetro.plug.bean.PlugRecord2;

import java.util.List;

public interface ItemListCallback {
    void onItemListResult(int errCode, List<PlugRecord2> data);
}
