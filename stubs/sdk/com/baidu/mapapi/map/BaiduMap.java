// Stand-in for the Baidu map SDK: keeps the overlays added and the status set, and draws no map.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
	public final List<OverlayOptions> overlays = new ArrayList<OverlayOptions>();
	public MapStatus mapStatus;

	/**
	 * This returns nothing, unlike the Baidu SDK's addOverlay, which returns the Overlay it
	 * created.
	 */
	public void addOverlay(OverlayOptions options) {
		overlays.add(options);
	}

	public void setMapStatus(MapStatusUpdate update) {
		mapStatus = update.status;
	}
}
