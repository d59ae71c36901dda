package com.welraro.callback;

import com.ixtetro.plug.bean.PlugResponse;

import java.util.List;

/**
 * onResult is final, so subclasses see only the first response's error code, or -1 when there is
 * none.
 */
public abstract class ProgressListener implements ResultCallback {

	@Override
	public final void onResult(List<PlugResponse> responses) {
		if (responses == null || responses.size() == 0) {
			onErrorCode(-1);
		} else {
			PlugResponse response = responses.get(0);
			onErrorCode(response.getErrorcode());
		}
	}

	public abstract void onErrorCode(int errorcode);

	/** What the communicators call when they answer without asking the plug, such as code 100 for a request they could not build. */
	public void onComplete(int errorcode) {
		onErrorCode(errorcode);
	}
}
