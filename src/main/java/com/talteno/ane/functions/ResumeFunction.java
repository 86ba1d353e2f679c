/*
 * Forwards a resume to the SDK through mgResume. The ResumeFunction0 and ResumeFunction1 events
 * bracket the call, so seeing only the first means mgResume threw, and ResumeFunctionError
 * follows.
 */
package com.talteno.ane.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class ResumeFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		final FREContext ct = context;
		FREObject result = null;
		try {
			ct.dispatchStatusEventAsync("ResumeFunction0", "call");
			InitFunction.vellalin.mgResume(ct.getActivity());
			ct.dispatchStatusEventAsync("ResumeFunction1", "call");
		} catch (Exception e) {
			ct.dispatchStatusEventAsync("ResumeFunctionError", e.getMessage());
			System.out.println(e.getMessage());
			e.printStackTrace();
		}
		return result;
	}
}
