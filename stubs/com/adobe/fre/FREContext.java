/*
 * Stand-in for the Adobe AIR runtime's FREContext (the AIR runtime can't be had here). The host
 * hands the context its activity; each status event is printed as "code level" and kept, in the
 * order dispatched, where the host reads it.
 */
package com.adobe.fre;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class FREContext {

	private Activity activity;

	private final List<String> events = new ArrayList<String>();

	public abstract Map<String, FREFunction> getFunctions();

	public abstract void dispose();

	public Activity getActivity() {
		return activity;
	}

	public void dispatchStatusEventAsync(String code, String level) {
		// Synchronous here; AIR delivers the event to ActionScript asynchronously.
		System.out.println(code + " " + level);
		events.add(code + " " + level);
	}

	/** The host's part: the activity the game runs in. */
	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	/** The host's part: every event dispatched so far, as "code level". */
	public List<String> getEvents() {
		return events;
	}
}
