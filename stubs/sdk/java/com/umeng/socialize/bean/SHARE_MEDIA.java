// Stand-in for the Umeng social SDK's SHARE_MEDIA (not available here): the social platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA
}
