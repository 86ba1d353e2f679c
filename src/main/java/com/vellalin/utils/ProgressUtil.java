/*
 * Wraps ProgressDialog so that callers get a cancelable wait box and a dismiss that accepts null.
 */
package com.vellalin.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

public class ProgressUtil {

	/**
	 * 显示可取消的等待框,取消时回调cancelListener
	 */
	public static ProgressDialog show(Context context, DialogInterface.OnCancelListener cancelListener) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage("请稍候...");
		// Cancelable lets the back key end the wait, and cancelListener is how the caller learns
		// that the user gave up.
		dialog.setCancelable(true);
		dialog.setOnCancelListener(cancelListener);
		dialog.show();
		return dialog;
	}

	public static void dismiss(ProgressDialog dialog) {
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
