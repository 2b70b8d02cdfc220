package com.renlera.qiche;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.renlera.qiche.util.SharedPref;
import com.renlera.qiche.webservice.IMyYayaservice;

import java.io.IOException;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The key store and car service stand-ins around each test, and the steps that the tests share. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected final Application app = RuntimeEnvironment.getApplication();
	protected CarService service;

	@Before
	public void startService() throws IOException {
		AndroidKeyStore.install();
		service = CarService.start();
	}

	@After
	public void stopService() {
		service.stop();
	}

	/** Stores the user and the service's login answer, as a login does. */
	protected void loggedIn(String id, String password) {
		SharedPref.setuserName(app, id);
		SharedPref.setPassword(app, password);
		SharedPref.setLoginfo(app, new IMyYayaservice().Login("{\"Id\":\"" + id + "\",\"Password\":\"" + password + "\"}"));
	}

	/** Clicks the view and waits for the threads and messages that the click started. */
	protected static void click(View view) throws InterruptedException {
		// Threads alive before the click are recorded, so settle waits only for those the click
		// started.
		Set<Thread> before = Start.threads();
		view.performClick();
		Start.settle(before);
	}

	protected Class<?> nextStarted() throws ClassNotFoundException {
		Intent intent = shadowOf(app).getNextStartedActivity();
		// Null when nothing was started; each call takes one started intent off the queue.
		return intent == null ? null : Class.forName(intent.getComponent().getClassName());
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}
}
