/*
 * Result callback that gives success with a Bundle, a VellalinError, a DialogError and a user
 * cancel separate methods.
 */
package com.vellalin.listener;

import android.os.Bundle;

import com.vellalin.error.DialogError;
import com.vellalin.error.VellalinError;

/**
 * 登录、切换账号等界面操作的结果回调
 */
public interface DialogListener {

	public void onComplete(Bundle values);

	public void onVellalinError(VellalinError e);

	public void onError(DialogError e);

	public void onCannel();
}
