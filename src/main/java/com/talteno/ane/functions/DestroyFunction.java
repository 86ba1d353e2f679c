package com.talteno.ane.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class DestroyFunction implements FREFunction{

	/**
	 * Needs InitFunction to have run first; otherwise vellalin is null and the resulting exception is
	 * reported as DestroyFunctionError.
	 */
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject result = null;
        final FREContext ct = context;
		
        try {
        	ct.dispatchStatusEventAsync("DestroyFunction","call");
        	InitFunction.vellalin.mgDestroy(ct.getActivity());
		} catch (Exception e) {
			ct.dispatchStatusEventAsync("DestroyFunctionError",e.getMessage());
			System.out.println(e.getMessage());
			e.printStackTrace();
		}
		return result;
	}

}
