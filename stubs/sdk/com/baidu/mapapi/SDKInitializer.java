// Stand-in for the Baidu map SDK, which draws its maps from a remote service with native
// libraries: only the members the app calls, with no map data.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

	/** Nothing to set up: the stand-in has no native library or map service. */
	public static void initialize(Context context) {
	}
}
