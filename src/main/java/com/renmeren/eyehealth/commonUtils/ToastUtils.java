/*
 * Shows a short toast after cancelling and discarding any toast it still holds, so at most one
 * held toast is on screen.
 */
package com.renmeren.eyehealth.commonUtils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

	private static Toast mToastNormal;

	public static void showNOrmalToast(Context mContext,String message) {
		cancel();
		if (mToastNormal == null) {
			mToastNormal = Toast.makeText(mContext, message, Toast.LENGTH_SHORT);
		}
		mToastNormal.show();
	}
	
	public static void cancel() {
		if (mToastNormal != null) {
			mToastNormal.cancel();
			mToastNormal = null;
		}
	}
	
}
