/*
 * Passes a server id from ActionScript, together with the stored mid, to the SDK's mgSendCpSid. It
 * returns null and sends no event after the initial call notice.
 */
package com.talteno.ane.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.vellalin.utils.Util;

public class SendCpSidFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject result = null;
		final FREContext ct = context;

		try {

			ct.dispatchStatusEventAsync("MGSendCpSidFunction", "call");

			String mid = Util.getValueFromSharedPreferencesSave(
					"mg_prefix_mid", ct.getActivity());
			// args[0] must be a string; if it is missing the line throws, and
			// MGSendCpSidFunctionError is sent.
			String sid = args[0].getAsString();

			InitFunction.vellalin.mgSendCpSid(ct.getActivity(), mid, sid);

		} catch (Exception e) {
			ct.dispatchStatusEventAsync("MGSendCpSidFunctionError",
					e.getMessage());
			System.out.println(e.getMessage());
			e.printStackTrace();
		}
		return result;
	}

}
