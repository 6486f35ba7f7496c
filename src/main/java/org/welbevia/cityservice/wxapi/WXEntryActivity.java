/*
 * Inherits all behavior from the Umeng social library's WXCallbackActivity and adds no members of
 * its own.
 */
package org.welbevia.cityservice.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity{

}
