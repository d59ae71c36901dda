/*
 * Receives the raw list of plug responses; the abstract callbacks here parse it.
 */
package com.welraro.callback;

import com.ixtetro.plug.bean.PlugResponse;

import java.util.List;

public interface ResultCallback {

	void onResult(List<PlugResponse> responses);
}
