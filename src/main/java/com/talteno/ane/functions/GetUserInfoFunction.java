/*
 * Returns the stored login details to ActionScript without calling the SDK. It reads the mid,
 * username and token saved in shared preferences and returns them as one comma-joined string.
 */
package com.talteno.ane.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.vellalin.utils.Util;

public class GetUserInfoFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject result = null;
		final FREContext ct = context;

		try {
			ct.dispatchStatusEventAsync("GetUserInfoFunction", "call");
			String mid = Util.getValueFromSharedPreferencesSave(
					"mg_prefix_mid", ct.getActivity());
			String username = Util.getValueFromSharedPreferencesSave(
					"mg_prefix_username", ct.getActivity());
			String token = Util.getValueFromSharedPreferencesSave(
					"mg_prefix_token", ct.getActivity());
			// The order is mid,username,token, so the values 42, bob and abc give "42,bob,abc";
			// LoginFunction's success event uses a different order.
			result = FREObject.newObject(mid + "," + username + ","+ token);
			ct.dispatchStatusEventAsync("GetUserInfoFunction_Result", "mid="+mid+",username="+username+",token="+token);
		} catch (Exception e) {
			ct.dispatchStatusEventAsync("GetUserInfoFunctionError",
					e.getMessage());
			System.out.println(e.getMessage());
			e.printStackTrace();
		}
		return result;
	}

}
