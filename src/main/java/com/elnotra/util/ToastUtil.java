/*
 * Shows toasts from any thread by packing the text and duration into a Message bundle and posting
 * it to a Handler on the main looper. That handler reuses one shared Toast, so a later message
 * replaces the current text and duration instead of stacking a new toast.
 */
package com.elnotra.util;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.ixtetro.icontrol.log.Logger;

public class ToastUtil {


	static Context mContext;
	private static Handler handler = new Handler(Looper.getMainLooper()) {

		public void handleMessage(Message msg) {
			Bundle data = msg.getData();
			String msgStr = data.getString("msg");
			int time = data.getInt("len");
			if(currentToast!=null) {
				currentToast.setText(msgStr);
				currentToast.setDuration(time);
			} else {
				// Only the first toast is built here, using the application context stored by the
				// latest showToast call; after that the same Toast object is only updated.
				currentToast = Toast.makeText(mContext, msgStr, time) ;
			}
            Logger.i("ToastUtil", "now show the toast with msg : " + msgStr);
			currentToast.show() ;
		}
	};

	static Toast currentToast = null ;
    private static final Object toastLock = new Object();
	public static void showToast(Context context, String message, int duration) {
		// A null context drops the message silently, without logging.
		if (context != null) {
            synchronized (toastLock) {
                Logger.e("ToastUtil", "will show the toast with msg : " + message);
                Message msg = new Message();
                Bundle b = new Bundle();
                b.putInt("len", duration);
                b.putString("msg", message);
                msg.setData(b);
                mContext = context.getApplicationContext();
                handler.sendMessage(msg);
            }
		}
	}

	public static void showShortToast(Context context, String message) {
		showToast(context, message, Toast.LENGTH_SHORT);
	}

}
