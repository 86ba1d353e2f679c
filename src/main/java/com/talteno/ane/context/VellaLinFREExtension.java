/*
 * Extension entry point: createContext returns a fresh VellaLinFREContext whatever contextType is,
 * and initialize and dispose do nothing.
 */
package com.talteno.ane.context;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class VellaLinFREExtension implements FREExtension {

    @Override
	public FREContext createContext(String contextType) {
        return new VellaLinFREContext();
    }

    @Override
	public void dispose() {
    }

    @Override
	public void initialize() {
    }
  
}
