/*
 * Drives the login screen through the test car service. A successful login stores the credentials
 * and the JSON login answer, then opens main. Blank fields and a wrong password store nothing. A
 * stored user name skips the screen entirely.
 */
package com.renlera.qiche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.widget.TextView;

import com.renlera.qiche.activity.LoginActivity;
import com.renlera.qiche.activity.MainActivity;
import com.renlera.qiche.util.SharedPref;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginTest extends AppTestBase {

	/**
	 * Builds a fresh login screen, fills both fields, taps login and waits for the request to
	 * finish.
	 */
	private LoginActivity login(String userName, String password) throws InterruptedException {
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((TextView) activity.findViewById(R.id.etUserName)).setText(userName);
		((TextView) activity.findViewById(R.id.etPassword)).setText(password);
		click(activity.findViewById(R.id.btnLogin));
		return activity;
	}

	@Test
	public void loginStoresTheAnswerAndOpensMain() throws Exception {
		LoginActivity activity = login("20140001", "123456");

		assertEquals("登陆成功", toast());
		assertEquals(MainActivity.class, nextStarted());
		assertTrue(activity.isFinishing());
		assertEquals("20140001", SharedPref.getuserName(app));
		assertEquals("123456", SharedPref.getPassword(app));
		// The raw preference under SharedPref.PASSWORD must not contain the password, yet
		// getPassword still returns it, so the stored value is transformed.
		String stored = PreferenceManager.getDefaultSharedPreferences(app).getString(SharedPref.PASSWORD, null);
		assertFalse(stored.contains("123456"));
		JSONObject loginfo = new JSONObject(SharedPref.getLoginfo(app));
		assertEquals(1, loginfo.getInt("Code"));
		assertEquals("车主一", loginfo.getJSONObject("Params").getString("nickname"));
		assertEquals("北京市东城区东长安街", loginfo.getJSONObject("Location").getString("address"));
	}

	@Test
	public void emptyFieldsAskForInput() throws Exception {
		// A user name of only spaces counts as empty.
		login("  ", "123456");
		assertEquals("请输入用户名", toast());
		login("20140001", "");
		assertEquals("请输入密码！", toast());
		// Neither rejected attempt started the main screen.
		assertNull(nextStarted());
	}

	@Test
	public void wrongPasswordStoresNothing() throws Exception {
		LoginActivity activity = login("20140001", "000000");

		assertEquals("用户名或密码错误", toast());
		assertNull(nextStarted());
		assertTrue(!activity.isFinishing());
		assertNull(SharedPref.getuserName(app));
		assertNull(SharedPref.getLoginfo(app));
	}

	@Test
	public void storedUserSkipsTheLoginScreen() throws Exception {
		// Only the user name is stored, and that alone makes the login screen forward to main and
		// finish.
		SharedPref.setuserName(app, "20140001");
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

		assertEquals(MainActivity.class, nextStarted());
		assertTrue(activity.isFinishing());
	}
}
