/*
 * Opens the SDK login dialog and reports the outcome only through status events, so call always
 * returns null. On success the mid, token and username are read from shared preferences, not from
 * the callback's Bundle.
 */
package com.talteno.ane.functions;

import android.os.Bundle;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.vellalin.error.DialogError;
import com.vellalin.error.VellalinError;
import com.vellalin.listener.DialogListener;
import com.vellalin.utils.Util;

public class LoginFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject result = null;
		final FREContext ct = context;// 必须声明一个final的变量，以便后面的内部类访问

		try {

			ct.dispatchStatusEventAsync("Call_MGLoginFunction", "call");

			// If InitFunction has not run, vellalin is null and this line throws, which is
			// reported as LoginFunctionError.
			InitFunction.vellalin.mgLogin(ct.getActivity(),

			new DialogListener() {
				@Override
				public void onComplete(Bundle values) {
					String mid = Util.getValueFromSharedPreferencesSave(
							"mg_prefix_mid", ct.getActivity());
					String username = Util.getValueFromSharedPreferencesSave(
							"mg_prefix_username", ct.getActivity());
					String token = Util.getValueFromSharedPreferencesSave(
							"mg_prefix_token", ct.getActivity());
					// The order here is mid,token,username, unlike the mid,username,token order of
					// GetUserInfoFunction.
					ct.dispatchStatusEventAsync("MGLoginFunction_Success", mid
							+ "," + token + "," + username);
				}

				@Override
				public void onVellalinError(VellalinError e) {
					ct.dispatchStatusEventAsync("MGLoginFunction_Error",
							e.getMErrorMessage());
				}

				@Override
				public void onError(DialogError e) {
					ct.dispatchStatusEventAsync("MGLoginFunction_Error",
							e.getMessage());
				}

				@Override
				public void onCannel() {
					// A cancel uses the event code MGLoginFunction_Cannel, with a fixed message
					// saying that login was cancelled.
					ct.dispatchStatusEventAsync("MGLoginFunction_Cannel","取消登录");
				}
			});

		} catch (Exception e) {
			ct.dispatchStatusEventAsync("LoginFunctionError", e.getMessage());
			System.out.println(e.getMessage());
			e.printStackTrace();
		}
		return result;
	}

}
