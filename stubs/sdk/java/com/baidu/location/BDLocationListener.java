// Stand-in for the Baidu location SDK's BDLocationListener (not available here): receives position fixes.
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
