/*
 * Payment entry point for adapters: takes the game's PaymentTO and answers only through the
 * PaymentListener.
 */
package com.vellalin.appserver;

import android.content.Context;

import com.vellalin.common.PaymentTO;
import com.vellalin.listener.PaymentListener;

/**
 * 支付接口
 */
public interface MGPaymentInterface {

	public void mgPayment(Context activity, PaymentTO payment, PaymentListener listener);
}
