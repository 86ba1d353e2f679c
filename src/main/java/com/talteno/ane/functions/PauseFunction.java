/*
 * Forwards a pause to the SDK through mgStop. The PauseFunction0 and PauseFunction1 events bracket
 * the call, so seeing only the first means mgStop threw, and PauseFunctionError follows.
 */
package com.talteno.ane.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class PauseFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		final FREContext ct = context;
		FREObject result = null;

		try {
			
			ct.dispatchStatusEventAsync("PauseFunction0", "call");
			
			InitFunction.vellalin.mgStop(ct.getActivity());
			
			ct.dispatchStatusEventAsync("PauseFunction1", "call");

		} catch (Exception e) {
			ct.dispatchStatusEventAsync("PauseFunctionError", e.getMessage());
			System.out.println(e.getMessage());
			e.printStackTrace();
		}
		return result;
	}
}
