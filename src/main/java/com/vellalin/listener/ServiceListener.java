/*
 * Gives the same three outcomes as PaymentListener, here for mgLogout, with no cancel path.
 */
package com.vellalin.listener;

import android.os.Bundle;

import com.vellalin.error.VellalinError;

/**
 * 注销等服务调用的结果回调
 */
public interface ServiceListener {

	public void onComplete(Bundle values);

	public void onVellalinError(VellalinError e);

	public void onError(Error e);
}
