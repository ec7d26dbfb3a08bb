package com.ralbetec.jalnoren.box.bo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import android.content.Context;
import android.content.SharedPreferences;

import com.tendcloud.tenddata.TCAgent;
import com.wiyun.engine.nodes.Director;

/**
 * 统计：记录每段游戏时间，下次启动时交给统计服务
 */
public class CollectDataBo {
	/** The statistics event of one play period. */
	public static final String EVENT_PLAY_TIME = "play_time";

	private static final String PREFERENCES = "jalnoren_collect";
	/** Start (ms) of the period being timed, absent when none. */
	private static final String KEY_START = "start";
	/** Ended periods, "start-end" in ms, separated by ';'. */
	private static final String KEY_PERIODS = "periods";

	private SharedPreferences preferences() {
		return Director.getInstance().getContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}

	/** Starts timing a play period now. */
	public void startCollection() {
		preferences().edit().putLong(KEY_START, System.currentTimeMillis()).commit();
	}

	/** Ends the period being timed, if any, and keeps it. */
	public void endCollection() {
		SharedPreferences sp = preferences();
		long start = sp.getLong(KEY_START, -1);
		if (start < 0) {
			return;
		}
		long end = Math.max(start, System.currentTimeMillis());
		String periods = sp.getString(KEY_PERIODS, "");
		periods = (periods.length() == 0 ? "" : periods + ";") + start + "-" + end;
		sp.edit().remove(KEY_START).putString(KEY_PERIODS, periods).commit();
	}

	/** Hands the kept periods to the statistics service, forgets them, and starts timing. */
	public void uploadDataAndStartCollection() {
		Context context = Director.getInstance().getContext();
		SharedPreferences sp = preferences();
		String periods = sp.getString(KEY_PERIODS, "");
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
		for (String period : periods.split(";")) {
			String[] startEnd = period.split("-");
			if (startEnd.length != 2) {
				continue;
			}
			long start, end;
			try {
				start = Long.parseLong(startEnd[0]);
				end = Long.parseLong(startEnd[1]);
			} catch (NumberFormatException e) {
				continue;
			}
			Map<String, Object> values = new HashMap<String, Object>();
			values.put("start", format.format(new Date(start)));
			values.put("end", format.format(new Date(end)));
			values.put("seconds", (end - start) / 1000);
			// The label is the day the period started.
			TCAgent.onEvent(context, EVENT_PLAY_TIME, format.format(new Date(start)).substring(0, 10), values);
		}
		sp.edit().remove(KEY_PERIODS).commit();
		startCollection();
	}
}
