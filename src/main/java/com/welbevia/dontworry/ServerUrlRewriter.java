/*
 * Hands Volley each request URL as AppPaths.serverUrl maps it; hosts without a setting pass
 * through unchanged.
 */
package com.welbevia.dontworry;

import com.android.volley.toolbox.HurlStack;

/** 请求队列发出的每个请求都按服务器设置改写地址 */
class ServerUrlRewriter implements HurlStack.UrlRewriter {

	@Override
	public String rewriteUrl(String originalUrl) {
		return AppPaths.serverUrl(originalUrl);
	}
}
