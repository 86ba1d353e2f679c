/*
 * Sets up the SDK and keeps it for the other functions. It reads appId, appKey and an orientation
 * flag, builds the SDK object, and stores it with the appId in static fields that the login, pay,
 * logout, pause, resume, destroy and send-sid functions read. Init, logout and account-switch
 * results come back as status events from listener callbacks.
 */
package com.talteno.ane.functions;

import android.os.Bundle;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.vellalin.appserver.MGBaseAbstract;
import com.vellalin.appserver.MGCallbackListener;
import com.vellalin.error.DialogError;
import com.vellalin.error.VellalinError;
import com.vellalin.listener.DialogListener;
import com.vellalin.listener.ServiceListener;
import com.vellalin.mg.Constant;
import com.vellalin.mg.Vellalin;
import com.vellalin.utils.Util;

public class InitFunction implements FREFunction {

	/**
	 * Set to true only by a successful init callback; as a boxed Boolean it stays null until then.
	 */
	public static Boolean inited;
	/**
	 * Shared SDK handle; it is null until getInstance runs, so functions called before init throw
	 * inside their own try blocks.
	 */
	public static MGBaseAbstract vellalin;
	public static String gid;
	

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		final FREContext ct = context;// 必须声明一个final的变量，以便后面的内部类访问
		FREObject result = null;

		try {

			final String appId = args[0].getAsString();
			final String appKey = args[1].getAsString();
			// Expects appId and appKey as strings and isLandscape as a boolean; a shorter array
			// throws, and the exception is only printed.
			final boolean isLandscape = args[2].getAsBool();

			ct.dispatchStatusEventAsync("Call_MGInitFunction", "appId=" + appId	+ ",appKey=" + appKey);
			
			gid = appId;

			vellalin = MGBaseAbstract.getInstance(Vellalin.class, ct.getActivity(),appId, appKey);

			vellalin.mgInit(ct.getActivity(), isLandscape,
					new MGCallbackListener() {

						@Override
						public void callback(int code, String msg) {
							// Only CALLBACK_INIT_SUCCESS sets inited; any other code is sent as
							// MGInitFunction_Fail with the SDK's message.
							if (code == Constant.CALLBACK_INIT_SUCCESS) {
								inited = true;
								ct.dispatchStatusEventAsync("MGInitFunction_Success",msg);
							} else {
								ct.dispatchStatusEventAsync("MGInitFunction_Fail",msg);
							}
						}
					});
			
			// A logout completed from the SDK side raises the same MGSwitchFunction_succ event
			// with an empty level as the account-switch listener below; errors appear as an
			// on-screen alert, not as events.
			vellalin.setMgLogoutListener(new ServiceListener()
			{
				@Override
				public void onComplete(Bundle bundle)
				{
					ct.dispatchStatusEventAsync("MGSwitchFunction_succ","");
				}

				@Override
				public void onVellalinError(VellalinError error)
				{
					Util.alert(ct.getActivity(),"onError:"+error.getMessage());
				}

				@Override
				public void onError(Error error)
				{
					Util.alert(ct.getActivity(),"onError:"+error.getMessage());
				}
			});
			
			vellalin.setMgSwitchAccmoutListener(new DialogListener()
			{
				@Override
				public void onVellalinError(VellalinError error)
				{
				}

				@Override
				public void onError(DialogError error)
				{
				}

				@Override
				public void onComplete(Bundle bundle)
				{
					ct.dispatchStatusEventAsync("MGSwitchFunction_succ","");
				}

				@Override
				public void onCannel()
				{
				}
			});
			
			vellalin.mgOther(ct.getActivity(), new DialogListener()
			{

				@Override
				public void onVellalinError(VellalinError error)
				{
				}

				@Override
				public void onError(DialogError error)
				{
				}

				@Override
				public void onComplete(Bundle bundle)
				{
				}

				@Override
				public void onCannel()
				{
				}
				
			});

		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}
}
