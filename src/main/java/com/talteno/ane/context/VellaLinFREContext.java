/*
 * Supplies the native side of the extension: one context whose function map binds each name that
 * ActionScript calls to an FREFunction object. The runtime reads this table through getFunctions
 * and routes each call by name to the matching class. Seven of the ten functions act on the shared
 * SDK object that InitFunction stores, so MG_InitFunction has to be called before them.
 */
package com.talteno.ane.context;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.talteno.ane.functions.DestroyFunction;
import com.talteno.ane.functions.GetUserInfoFunction;
import com.talteno.ane.functions.InitFunction;
import com.talteno.ane.functions.LoginFunction;
import com.talteno.ane.functions.LogoutFunction;
import com.talteno.ane.functions.PauseFunction;
import com.talteno.ane.functions.PayFunction;
import com.talteno.ane.functions.ResumeFunction;
import com.talteno.ane.functions.SendCpSidFunction;
import com.talteno.ane.functions.ShowAdPageFunction;

import java.util.HashMap;
import java.util.Map;

public class VellaLinFREContext extends FREContext {

    /**
     * Empty, because the context holds no resources of its own to free.
     */
    @Override
	public void dispose() {
    }

    @Override
	public Map<String, FREFunction> getFunctions() {
        // Keys must match the names used on the ActionScript side exactly; MG_ShowAdFunction is
        // the only key whose name differs from its class, ShowAdPageFunction.
        Map<String, FREFunction> functions = new HashMap<String, FREFunction>();
        	functions.put("MG_InitFunction", new InitFunction());
        	functions.put("MG_LoginFunction", new LoginFunction());
        	functions.put("MG_PayFunction", new PayFunction());
        	functions.put("MG_LogoutFunction", new LogoutFunction());
        	functions.put("MG_SendCpSidFunction", new SendCpSidFunction());
        	functions.put("MG_GetUserInfoFunction", new GetUserInfoFunction());
        	functions.put("MG_DestroyFunction", new DestroyFunction());
            functions.put("MG_PauseFunction", new PauseFunction());
            functions.put("MG_ResumeFunction", new ResumeFunction());
        	functions.put("MG_ShowAdFunction", new ShowAdPageFunction());
        return functions;
    }

}
