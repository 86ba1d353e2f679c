/*
 * Builds a payment from the ActionScript arguments and the stored login data, then hands it to the
 * SDK. The result arrives later through the listener as MGPayFunction with "success" or as
 * MGPayFunction_Error; call always returns null.
 */
package com.talteno.ane.functions;

import android.os.Bundle;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.vellalin.common.PaymentTO;
import com.vellalin.error.VellalinError;
import com.vellalin.listener.PaymentListener;
import com.vellalin.utils.Util;

public class PayFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		final FREContext ct = context;// 必须声明一个final的变量，以便后面的内部类访问
		final PaymentTO payment;
		try {
			final String sid = args[0].getAsString();
			final String eif = args[1].getAsString();
			final String nickname = args[2].getAsString();
			final String fixedmoney = args[3].getAsString();
			// Expects five string arguments in this order: sid, eif, nickname, fixedmoney and
			// paymoney. Fewer arguments throw and are reported as MGPayFunction_Error.
			final String paymoney = args[4].getAsString();

			ct.dispatchStatusEventAsync("Call_MGPayFunction", eif);

			payment = new PaymentTO();

			// uid and usn come from the values saved at login, so a payment made before any login
			// sends whatever the preferences hold.
			payment.uid = Util.getValueFromSharedPreferencesSave(
					"mg_prefix_mid", ct.getActivity());
			payment.usn = Util.getValueFromSharedPreferencesSave(
					"mg_prefix_username", ct.getActivity());
			// gid is the appId kept by InitFunction, and it is null if init never ran.
			payment.gid = InitFunction.gid;
			payment.sid = sid;
			payment.eif = eif;
			payment.nickname = nickname;
			payment.fixedmoney = fixedmoney;
			payment.paymoney = paymoney;

			InitFunction.vellalin.mgPayment(ct.getActivity(), payment,
					new PaymentListener() {

						@Override
						public void onComplete(Bundle values) {
							ct.dispatchStatusEventAsync("MGPayFunction",
									"success");
						}

						@Override
						public void onVellalinError(VellalinError e) {
							ct.dispatchStatusEventAsync("MGPayFunction_Error",
									e.getMessage());

						}

						@Override
						public void onError(Error e) {
							ct.dispatchStatusEventAsync("MGPayFunction_Error",
									e.getMessage());

						}

					});

		} catch (Exception e) {
			ct.dispatchStatusEventAsync("MGPayFunction_Error", e.getMessage());
			e.printStackTrace();
		}

		return null;
	}

}
