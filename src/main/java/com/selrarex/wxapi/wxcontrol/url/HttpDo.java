package com.selrarex.wxapi.wxcontrol.url;

import com.selrarex.wxapi.wxcontrol.Util;
import com.selrarex.wxapi.wxcontrol.listener.BaseInterface;

public class HttpDo {

	public static byte[] doHttpGet(String url) {
		return Util.httpGet(url);
	}

	public static byte[] doHttpPost(String url, String entity) {
		return Util.httpPost(url, entity);
	}

	/**
	 * Reports an error to the listener when the response is missing or empty.
	 *
	 * @return true if the response was missing or empty
	 */
	public static boolean check(byte[] buf, BaseInterface listner) {
		if (buf == null || buf.length == 0) {
			// The listener is only used on failure, so a null listener throws only when the
			// response is empty.
			listner.backError();
			return true;
		}

		return false;
	}
}
