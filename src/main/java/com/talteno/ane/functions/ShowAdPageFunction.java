/*
 * Shows or stops an activity ad page. One ActivityAdPage is created on the first call, bound to
 * that call's activity, and reused by all later calls through a static field. args[0] then picks
 * onResume when it is 0 and onStop for any other value.
 */
package com.talteno.ane.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.baidu.gamesdk.ActivityAdPage;

/**
 * 显示或停止活动页窗口（ActivityAdPage）。
 */
public class ShowAdPageFunction implements FREFunction {

	private static final String ADPAGE_EVENT = "SDK_FUNCTION_ADPAGE_RESULT";

	// 活动页对象
	private static ActivityAdPage activityAdPage = null;
	private static FREContext freContext = null;

	@Override
	public FREObject call(FREContext context, FREObject[] args) {

		try {
			freContext = context;
			
			// The start, start1, enter and on events only trace progress; any exception, such as a
			// missing args[0], is printed and not sent as an event.
			context.dispatchStatusEventAsync("start","");

			if (activityAdPage == null) {
				// 只需创建一次该对象
				activityAdPage = new ActivityAdPage(context.getActivity(),
						new ActivityAdPage.Listener() {
							@Override
							public void onClose() { // 玩家关闭活动页广告会回调
							}
						});
			}
			
			context.dispatchStatusEventAsync("start1","");

			// args[0]:ad_page_status 0:resume ActivityAdPage 
			//                        其他:stop ActivityAdPage
			if(args[0].getAsInt()==0){ //  start AdPage
				context.dispatchStatusEventAsync("enter0","");
				activityAdPage.onResume();
				context.dispatchStatusEventAsync("onResume1","");
			}
			else {
				context.dispatchStatusEventAsync("enter1","");
				activityAdPage.onStop();
				context.dispatchStatusEventAsync("onStop1","");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
}
