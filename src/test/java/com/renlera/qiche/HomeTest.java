/*
 * Tests the main tab bar and the home screen's car controls. A tab click must switch the tab and
 * give only the chosen cell the pressed look. The engine, unlock, user popup and error cases run
 * after a stored login and go through the test car service. Toasts and labels are read once the
 * click's background work has settled.
 */
package com.renlera.qiche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renlera.qiche.activity.CarlogoActivity;
import com.renlera.qiche.activity.HomeActivity;
import com.renlera.qiche.activity.MainActivity;
import com.renlera.qiche.util.SharedPref;

import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeTest extends AppTestBase {

	/**
	 * Resource id that the view's background drawable was created from.
	 */
	private static int background(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	@Test
	public void radioButtonsSwitchAndHighlightTheTab() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

		click(main.findViewById(R.id.rbDiagnosis));

		assertEquals("diagnosis", main.getTabHost().getCurrentTabTag());
		assertEquals(R.drawable.widget_bar_bg_p, background(main.findViewById(R.id.rlDiagnosisBg)));
		assertEquals(R.drawable.group_bg_diagnosis_pressed, background(main.findViewById(R.id.btnDiagonsis)));
		assertEquals(Color.WHITE, ((TextView) main.findViewById(R.id.tvDiagnosis)).getCurrentTextColor());
		// Each other cell keeps the normal background.
		for (int cell : new int[] { R.id.rlHomeBg, R.id.rlSafeBg, R.id.rlMoreBg }) {
			assertEquals(R.drawable.widget_bar_bg_n, background(main.findViewById(cell)));
		}
		assertEquals(Color.GRAY, ((TextView) main.findViewById(R.id.tvHome)).getCurrentTextColor());

		click(main.findViewById(R.id.rbMore));
		assertEquals("more", main.getTabHost().getCurrentTabTag());
		// Diagnosis loses its pressed background once More is chosen.
		assertEquals(R.drawable.widget_bar_bg_n, background(main.findViewById(R.id.rlDiagnosisBg)));
		assertEquals(R.drawable.widget_bar_bg_p, background(main.findViewById(R.id.rlMoreBg)));
	}

	/**
	 * Login data is stored before HomeActivity is built, so it is there when the screen is
	 * created.
	 */
	private HomeActivity home(String id, String password) {
		loggedIn(id, password);
		return Robolectric.buildActivity(HomeActivity.class).setup().get();
	}

	@Test
	public void engineStartsThenStalls() throws Exception {
		HomeActivity home = home("20140001", "123456");

		// The same hhh button starts the engine when it is stopped and stalls it when it is
		// running.
		click(home.findViewById(R.id.hhh));
		assertEquals("启动中", text(home, R.id.startengine));
		assertEquals("目前启动中，点击熄火", text(home, R.id.tvCarState));
		assertEquals("操作成功", toast());

		click(home.findViewById(R.id.hhh));
		assertEquals("启动", text(home, R.id.startengine));
		assertEquals("未启动", text(home, R.id.tvCarState));
		assertEquals("操作成功", toast());
	}

	@Test
	public void unlockIsSentAndSucceeds() throws Exception {
		HomeActivity home = home("20140001", "123456");
		// Threads are tracked by hand here so the toast can be read before the command finishes.
		Set<Thread> before = Start.threads();
		home.findViewById(R.id.unlocking).performClick();
		// Right after the click the toast says the command was sent. After settling it reports
		// success.
		assertEquals("指令已发送", toast());

		Start.settle(before);
		assertEquals("操作成功", toast());
	}

	@Test
	public void failedStartPutsTheTextsBack() throws Exception {
		HomeActivity home = home("20140001", "123456");
		// The stored password changes after the home screen exists and the start then fails. So
		// the password is read at click time, not at creation, and both labels return to their
		// stopped texts.
		SharedPref.setPassword(app, "000000");
		click(home.findViewById(R.id.hhh));
		assertEquals("密码验证失败", toast());
		assertEquals("启动", text(home, R.id.startengine));
		assertEquals("未启动", text(home, R.id.tvCarState));

		// With the service stopped there is no answer, and the state label stays "未启动".
		service.stop();
		click(home.findViewById(R.id.hhh));
		assertEquals("服务器无响应", toast());
		assertEquals("未启动", text(home, R.id.tvCarState));
	}

	@Test
	public void userPopupShowsTheStoredUser() throws Exception {
		// User 20140002's login answer supplies the popup rows.
		HomeActivity home = home("20140002", "654321");
		click(home.findViewById(R.id.btnList));

		PopupWindow popup = shadowOf(app).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		ListView rows = (ListView) popup.getContentView().findViewById(R.id.lv_popup_list);
		// Three rows: nickname, then "Id:" and "tel:" lines.
		assertEquals(3, rows.getAdapter().getCount());
		String[] expected = { "车主二", "Id:20140002", "tel:13800000002" };
		for (int i = 0; i < expected.length; i++) {
			View row = rows.getAdapter().getView(i, null, rows);
			assertEquals(expected[i], ((TextView) row.findViewById(R.id.tv_list_item)).getText().toString());
		}
	}

	@Test
	public void carLogoOpensTheLogoScreen() throws Exception {
		HomeActivity home = home("20140001", "123456");
		click(home.findViewById(R.id.ivCarlogo));
		assertEquals(CarlogoActivity.class, nextStarted());
	}
}
