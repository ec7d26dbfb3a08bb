package com.ralbetec.jalnoren.box.bo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.ralbetec.jalnoren.clothes.R;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;

/**
 * 网络：检查应用更新
 */
public class NetBo {
	private static final int TIMEOUT_MS = 5000;

	/**
	 * Asks the update service (R.string.update_url) off the main thread for this app's newest
	 * version, {"versionCode":N,"url":"..."}. When N is newer than the installed version, a dialog
	 * over the layer's activity offers to open the url. No answer or a bad answer shows nothing.
	 *
	 * @param layer the layer that asks; the dialog shows over the game's activity
	 */
	public void checkSingleAppUpdate(Node layer) {
		final Activity activity = (Activity) Director.getInstance().getContext();
		final String updateUrl = activity.getString(R.string.update_url);
		final long installed;
		try {
			PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
			installed = Build.VERSION.SDK_INT >= 28 ? info.getLongVersionCode() : info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return;
		}
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				JSONObject answer = fetch(updateUrl);
				if (answer == null) {
					return;
				}
				long newest = answer.optLong("versionCode", -1);
				final String downloadUrl = answer.optString("url", "");
				if (newest <= installed || downloadUrl.length() == 0) {
					return;
				}
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						showUpdateDialog(activity, downloadUrl);
					}
				});
			}
		}, "update-check");
		thread.setDaemon(true);
		thread.start();
	}

	/** The JSON answer, or null when there is none or it is not a JSON object. */
	private static JSONObject fetch(String address) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(address).openConnection();
			connection.setConnectTimeout(TIMEOUT_MS);
			connection.setReadTimeout(TIMEOUT_MS);
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			StringBuilder text = new StringBuilder();
			BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(),
					StandardCharsets.UTF_8));
			try {
				String line;
				while ((line = in.readLine()) != null) {
					text.append(line).append('\n');
				}
			} finally {
				in.close();
			}
			return new JSONObject(text.toString());
		} catch (IOException | JSONException | RuntimeException e) {
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	private static void showUpdateDialog(final Activity activity, final String downloadUrl) {
		if (activity.isFinishing() || activity.isDestroyed()) {
			return;
		}
		new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.update_title))
				.setMessage(activity.getString(R.string.update_message))
				.setPositiveButton(activity.getString(R.string.yes), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						try {
							activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
						} catch (ActivityNotFoundException e) {
							// No browser: nothing opens.
						}
					}
				}).setNegativeButton(activity.getString(R.string.no), null).show();
	}
}
