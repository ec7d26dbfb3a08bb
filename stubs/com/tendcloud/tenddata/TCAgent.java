// Stand-in for the TalkingData analytics SDK's TCAgent (session timing and custom events). It sends
// nothing; it keeps what it was told so that tests can read it.
package com.tendcloud.tenddata;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import android.app.Activity;
import android.content.Context;

public class TCAgent {

	/** One custom event as it was handed over. */
	public static class Event {
		public final String eventId;
		public final Map<String, Object> values;

		Event(String eventId, Map<String, Object> values) {
			this.eventId = eventId;
			this.values = values;
		}
	}

	/** Session calls in order: "onResume" or "onPause". */
	public static final List<String> CALLS = Collections.synchronizedList(new ArrayList<String>());
	/** Custom events in the order they were handed over. */
	public static final List<Event> EVENTS = Collections.synchronizedList(new ArrayList<Event>());

	public static void onResume(Activity activity) {
		CALLS.add("onResume");
	}

	public static void onPause(Activity activity) {
		CALLS.add("onPause");
	}

	/** Records a custom event; the map is copied. */
	public static void onEvent(Context context, String eventId, String label, Map<String, Object> values) {
		EVENTS.add(new Event(eventId,
				values == null ? new HashMap<String, Object>() : new HashMap<String, Object>(values)));
	}
}
