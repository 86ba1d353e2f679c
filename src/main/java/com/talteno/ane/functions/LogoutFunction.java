/*
 * Asks the SDK to log the user out and reports the result as a status event. Success and both
 * kinds of error share the code MGLogoutFunction, so the level text is the only way to tell them
 * apart: "logout ok" on success, the error message otherwise.
 */
package com.talteno.ane.functions;

import android.os.Bundle;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.vellalin.error.VellalinError;
import com.vellalin.listener.ServiceListener;

public class LogoutFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject result = null;
		final FREContext ct = context;// 必须声明一个final的变量，以便后面的内部类访问

		try {

			ct.dispatchStatusEventAsync("Call_MGLogoutFunction", "call");

			// A null vellalin before init throws here and is reported as LogoutFunctionError.
			InitFunction.vellalin.mgLogout(ct.getActivity(), new ServiceListener() {

				@Override
				public void onComplete(Bundle values) {
					ct.dispatchStatusEventAsync("MGLogoutFunction", "logout ok");

				}

				@Override
				public void onVellalinError(VellalinError e) {
					ct.dispatchStatusEventAsync("MGLogoutFunction", e.getMessage());

				}

				@Override
				public void onError(Error e) {
					ct.dispatchStatusEventAsync("MGLogoutFunction", e.getMessage());

				}

			});

		} catch (Exception e) {
			ct.dispatchStatusEventAsync("LogoutFunctionError", e.getMessage());
			System.out.println(e.getMessage());
			e.printStackTrace();
		}
		return result;
	}

}
