/*
 * Checks small entry points: the title of the not-started home screen, the message center's
 * options menu, and BusinessHelper's success and failure paths against the test car service.
 */
package com.renlera.qiche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.Menu;
import android.view.Window;

import com.renlera.qiche.activity.HomeNotStartActivity;
import com.renlera.qiche.helper.BusinessHelper;
import com.renlera.qiche.internet.PostParameter;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;

public class EntryPointsTest extends AppTestBase {

	@Test
	public void homeNotStartedShowsItsTitle() {
		HomeNotStartActivity activity = Robolectric.buildActivity(HomeNotStartActivity.class).setup().get();
		assertEquals("首页", text(activity, R.id.tvTitle));
	}

	@Test
	public void messageCenterMenuHoldsSettings() {
		MessageCenterActivity activity = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
		Menu menu = new RoboMenu(activity);
		// The panel only shows when this returns true, and the settings item must then be in the
		// menu.
		assertTrue(activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu));
		assertEquals("设置", menu.findItem(R.id.action_settings).getTitle().toString());
	}

	@Test
	public void businessHelperPostsAndReadsJson() throws Exception {
		// The answer holds model, method and each parameter. Reading "a&b=车" back intact shows
		// that the &, = and non-ASCII characters survived the request encoding.
		JSONObject answer = new BusinessHelper().call("car", "state",
				Arrays.asList(new PostParameter("Id", "20140001"), new PostParameter("note", "a&b=车")));
		assertEquals("car", answer.getString("model"));
		assertEquals("state", answer.getString("method"));
		assertEquals("20140001", answer.getString("Id"));
		assertEquals("a&b=车", answer.getString("note"));

		answer = new BusinessHelper().download(Arrays.asList(new PostParameter("version", "1.0")));
		assertEquals("1.0", answer.getString("version"));
	}

	@Test
	public void missingServerThrowsSystemException() {
		// With the service stopped the connection fails. fail() runs only if download returns
		// without throwing SystemException.
		service.stop();
		try {
			new BusinessHelper().download(Arrays.asList(new PostParameter("version", "1.0")));
			fail();
		} catch (SystemException expected) {
		}
	}
}
