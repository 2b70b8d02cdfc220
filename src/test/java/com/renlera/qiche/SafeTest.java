/*
 * Tests the safety tab. A row tap flips its alarm switch. The location row opens a screen that
 * shows the logged-in car's address, time and speed, and centres the map on a marker at the car.
 */
package com.renlera.qiche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ToggleButton;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.renlera.qiche.activity.CarLocationActivity;
import com.renlera.qiche.activity.SafeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SafeTest extends AppTestBase {

	@Test
	public void alarmRowTogglesItsSwitch() throws Exception {
		SafeActivity safe = Robolectric.buildActivity(SafeActivity.class).setup().get();
		ToggleButton toggle = (ToggleButton) safe.findViewById(R.id.toggleShakeAlarm);

		click(safe.findViewById(R.id.rlShakeAlarm));
		// The switch starts unchecked, so one tap checks it and a second tap unchecks it.
		assertTrue(toggle.isChecked());
		click(safe.findViewById(R.id.rlShakeAlarm));
		assertFalse(toggle.isChecked());
	}

	@Test
	public void carLocationShowsTheStoredPosition() throws Exception {
		// User 20140002's login answer carries the location shown below.
		loggedIn("20140002", "654321");
		SafeActivity safe = Robolectric.buildActivity(SafeActivity.class).setup().get();
		click(safe.findViewById(R.id.rlCarLocation));
		assertEquals(CarLocationActivity.class, nextStarted());

		CarLocationActivity location = Robolectric.buildActivity(CarLocationActivity.class).setup().get();
		assertEquals("上海市黄浦区人民大道", text(location, R.id.tvaddress_detail));
		assertEquals("2014-06-01 09:00:00", text(location, R.id.tvlasthbdt_detail));
		assertEquals("60km/h", text(location, R.id.tvspd_detail));
		BaiduMap map = ((MapView) location.findViewById(R.id.bmapView)).getMap();
		// The first overlay is the car marker. The map centre and the marker share the same
		// coordinates.
		MarkerOptions marker = (MarkerOptions) map.overlays.get(0);
		assertEquals(31.23, marker.position.latitude, 1e-9);
		assertEquals(121.473, marker.position.longitude, 1e-9);
		assertEquals(31.23, map.mapStatus.target.latitude, 1e-9);
		assertEquals(121.473, map.mapStatus.target.longitude, 1e-9);

		// The back button closes the location screen.
		click(location.findViewById(R.id.btnBack));
		assertTrue(location.isFinishing());
	}
}
