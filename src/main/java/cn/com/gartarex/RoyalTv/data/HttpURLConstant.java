/*
 * All three addresses are the same server. The meta-data is read on every call, so a changed
 * SERVER_URL applies to the next request.
 */
package cn.com.gartarex.RoyalTv.data;

import cn.com.gartarex.RoyalTv.RoyalTvApplication;
import cn.com.gartarex.common.utils.PhoneInfoTools;

/**
 * The middleware's addresses. The server is the manifest's meta-data SERVER_URL; the parameter p
 * names what is asked.
 */
public class HttpURLConstant {

	private static String getServer() {
		return PhoneInfoTools.getAppMetaData(RoyalTvApplication.getInstance(), "SERVER_URL");
	}

	public static String getUpdataAppInfo() {
		return getServer();
	}

	public static String getChannelsList() {
		return getServer();
	}

	public static String getActivate() {
		return getServer();
	}
}
