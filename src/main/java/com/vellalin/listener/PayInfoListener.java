/*
 * Receives the Order obtained for a payment, in one callback.
 */
package com.vellalin.listener;

import com.vellalin.bean.Order;

public interface PayInfoListener {

	public void onGotPayInfo(Order order);
}
