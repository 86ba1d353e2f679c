/*
 * Payment result callback; unlike DialogListener it has no cancel method, and its onError takes
 * java.lang.Error.
 */
package com.vellalin.listener;

import android.os.Bundle;

import com.vellalin.error.VellalinError;

/**
 * 支付结果回调
 */
public interface PaymentListener {

	public void onComplete(Bundle values);

	public void onVellalinError(VellalinError e);

	public void onError(Error e);
}
