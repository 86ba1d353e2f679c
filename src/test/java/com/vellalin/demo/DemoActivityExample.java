/*
 * Launches DemoActivity with the app server running, then clicks each button in layout order and
 * prints what it produces. Most buttons answer with an alert, but button 2 is checked through
 * AppServer and button 3 shows nothing, so the loop branches on the index.
 */
package com.vellalin.demo;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.view.ViewGroup;
import android.widget.Button;

import appserver.AppServer;
import com.talteno.ane.AirHost;
import com.vellalin.utils.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the demo screen as Android starts it and clicks its buttons: mvn -q test -Dtest=DemoActivityExample
 */
@RunWith(RobolectricTestRunner.class)
public class DemoActivityExample {

	@Test
	public void run() throws Exception {
		AppServer.start();
		ActivityController<DemoActivity> controller = Robolectric.buildActivity(DemoActivity.class).setup();
		DemoActivity activity = controller.get();
		System.out.println("alert: " + alert(null));
		// The buttons sit in the layout root, which is the content view's first child.
		ViewGroup buttons = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		for (int i = 0; i < buttons.getChildCount(); i++) {
			// Taken before the click so that alert waits for a newer dialog instead of returning
			// this one.
			AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
			System.out.println("button " + ((Button) buttons.getChildAt(i)).getText());
			buttons.getChildAt(i).performClick();
			if (i == 2) {
				String mid = Util.getValueFromSharedPreferencesSave("mg_prefix_mid", activity);
				AirHost.runUntil(() -> AppServer.sidOf(mid) != null);
				System.out.println("app server: mid " + mid + " on sid " + AppServer.sidOf(mid));
			} else if (i == 3) {
				System.out.println("mgSwitchAccount is the base class's empty default: no alert");
			} else {
				System.out.println("alert: " + alert(before));
			}
		}
		// Runs the rest of the lifecycle so that the destroy path executes too.
		controller.pause().stop().destroy();
	}

	/** Runs the main looper until an alert other than before (and not the wait box) shows, and gives its message. */
	static CharSequence alert(AlertDialog before) {
		// ProgressDialog is a subclass of AlertDialog, so without this check the wait box would
		// count as the answer.
		AirHost.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != before
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage();
	}
}
