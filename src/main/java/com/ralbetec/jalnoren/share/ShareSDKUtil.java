/*
 * Passes a context to ShareService.start and ShareService.stop, the service that ShareNoAdBo
 * shares through.
 */
package com.ralbetec.jalnoren.share;

import android.content.Context;

import com.ralbetec.jalnoren.stubs.share.ShareService;

/**
 * 分享服务的启动和停止
 */
public class ShareSDKUtil {

	public static void init(Context context) {
		ShareService.start(context);
	}

	public static void destroy(Context context) {
		ShareService.stop(context);
	}
}
