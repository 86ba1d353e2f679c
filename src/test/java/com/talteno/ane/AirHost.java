package com.talteno.ane;

import android.app.Activity;
import android.os.Looper;

import appserver.AppServer;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.talteno.ane.context.VellaLinFREExtension;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does the AIR runtime's part for the example and the tests: starts the app-server stand-in,
 * loads the extension, hands its context an activity and calls its functions by name.
 */
public class AirHost {

	public final FREContext context;
	private final Map<String, FREFunction> functions;
	private int seen;

	public AirHost(Activity activity) throws IOException {
		// The app server starts before the extension, so its first request has something to answer
		// it.
		AppServer.start();
		FREExtension extension = new VellaLinFREExtension();
		extension.initialize();
		context = extension.createContext("");
		context.setActivity(activity);
		functions = context.getFunctions();
	}

	public FREObject call(String name, FREObject... args) {
		FREObject result = functions.get(name).call(context, args);
		if (result != null) {
			System.out.println("returned: " + result.getAsString());
		}
		return result;
	}

	/** Runs the main looper until an event with this code comes, and gives its level. */
	public String await(String code) {
		List<String> events = context.getEvents();
		// Looks only past seen, so an event an earlier await consumed is never matched again.
		runUntil(() -> events.subList(seen, events.size()).stream().anyMatch(e -> e.startsWith(code + " ")));
		// Skips unrelated events and leaves seen just past the match.
		while (!events.get(seen++).startsWith(code + " ")) {
		}
		// An event is the code, a space, then the level, e.g. "MGInitFunction_Success 初始化成功" gives
		// "初始化成功".
		return events.get(seen - 1).substring(code.length() + 1);
	}

	/** Lets the main looper run the asynchronous answers until done holds (10 s at most). */
	public static void runUntil(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("no answer in 10 s");
			}
			// idle() runs queued main-thread work such as onPostExecute; yield gives background
			// requests time to progress.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.yield();
		}
	}
}
