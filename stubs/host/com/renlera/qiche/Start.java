// The start: runs the app the way a phone runs it, with Robolectric as the phone and the car
// service stand-in on loopback. Run it with: mvn -q test -Dtest=Start -Dsteps='...'
// Steps, separated by ';': "name=text" types into the view with that id, "name" clicks it,
// "name:N" clicks row N of that list. After each step it prints the screen and writes
// target/screens/NN.png.
package com.renlera.qiche;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	private final Application app = RuntimeEnvironment.getApplication();
	private final List<Screen> screens = new ArrayList<>();
	private final List<String> newToasts = new ArrayList<>();
	private int toasts;

	/** An activity on the back stack and, for a TabActivity, the activities of its tabs. */
	private static class Screen {
		final ActivityController<? extends Activity> controller;
		final Map<String, ActivityController<? extends Activity>> tabs = new HashMap<>();
		String tab;

		Screen(ActivityController<? extends Activity> controller) {
			this.controller = controller;
		}

		Activity activity() {
			return controller.get();
		}

		Activity shown() {
			return tab == null ? activity() : tabs.get(tab).get();
		}

		boolean finishing() {
			return activity().isFinishing() || shown().isFinishing();
		}

		void pause() {
			controller.pause();
			if (tab != null) {
				tabs.get(tab).pause();
			}
		}

		void resume() {
			controller.resume();
			if (tab != null) {
				tabs.get(tab).resume();
			}
		}

		void destroy(boolean resumed) {
			for (ActivityController<? extends Activity> c : tabs.values()) {
				(resumed && c == tabs.get(tab) ? c.pause() : c).stop().destroy();
			}
			(resumed ? controller.pause() : controller).stop().destroy();
		}
	}

	/** The threads that run now, to tell later which ones a step started. */
	public static Set<Thread> threads() {
		return new HashSet<>(Thread.getAllStackTraces().keySet());
	}

	/** Waits for the app's threads started since {@code before}, then runs the main looper until idle. */
	public static void settle(Set<Thread> before) throws InterruptedException {
		for (Thread thread : threads()) {
			if (!before.contains(thread) && thread.getName().startsWith("Thread-")) {
				thread.join(20000);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void run() throws Exception {
		AndroidKeyStore.install();
		CarService service = CarService.start();
		try {
			Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
			screens.add(new Screen(build(launch)));
			int n = 0;
			follow();
			report(n++, "start");
			for (String step : System.getProperty("steps", "").split(";")) {
				if (!step.trim().isEmpty() && !screens.isEmpty()) {
					Set<Thread> before = threads();
					perform(step.trim());
					settle(before);
					follow();
					report(n++, step.trim());
				}
			}
		} finally {
			service.stop();
		}
	}

	private ActivityController<? extends Activity> build(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup();
	}

	private void perform(String step) {
		String[] typed = step.split("=", 2);
		String[] row = typed[0].split(":", 2);
		View view = find(row[0].trim());
		if (view == null) {
			throw new IllegalArgumentException("no view " + row[0] + " on this screen");
		}
		PopupWindow popup = popup();
		if (popup != null && view.getRootView() != popup.getContentView().getRootView()) {
			popup.dismiss(); // a touch outside closes the popup
		}
		if (typed.length == 2) {
			((TextView) view).setText(typed[1]);
		} else if (row.length == 2) {
			AbsListView list = (AbsListView) view;
			int position = Integer.parseInt(row[1].trim());
			list.performItemClick(list.getAdapter().getView(position, null, list), position,
					list.getItemIdAtPosition(position));
		} else {
			view.performClick();
		}
		toast();
	}

	private View find(String name) {
		int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
		if (id == 0) {
			return null;
		}
		Screen top = screens.get(screens.size() - 1);
		View view = top.shown().findViewById(id);
		if (view == null) {
			view = top.activity().findViewById(id);
		}
		PopupWindow popup = popup();
		return view == null && popup != null ? popup.getContentView().findViewById(id) : view;
	}

	/** The popup that shows over the current screen, if any. */
	private PopupWindow popup() {
		PopupWindow popup = shadowOf(app).getLatestPopupWindow();
		return popup != null && popup.isShowing() && !screens.isEmpty()
				&& popup.getContentView().getContext() == screens.get(screens.size() - 1).shown() ? popup : null;
	}

	/**
	 * Starts what the step started (a single-top start of the activity on top starts none), drops what it
	 * finished and shows a TabActivity's current tab.
	 */
	private void follow() throws ClassNotFoundException {
		for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null;) {
			if ((next.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 && next.getComponent().getClassName()
					.equals(screens.get(screens.size() - 1).activity().getClass().getName())) {
				continue; // the activity on top takes the intent itself
			}
			screens.get(screens.size() - 1).pause();
			screens.add(new Screen(build(next)));
		}
		boolean topFinished = false;
		for (int i = screens.size() - 1; i >= 0; i--) {
			Screen screen = screens.get(i);
			if (screen.finishing()) {
				boolean top = i == screens.size() - 1;
				screen.destroy(top);
				screens.remove(i);
				topFinished |= top;
			}
		}
		if (screens.isEmpty()) {
			return;
		}
		Screen top = screens.get(screens.size() - 1);
		if (topFinished) {
			top.resume();
		}
		if (top.activity() instanceof TabActivity) {
			TabHost host = ((TabActivity) top.activity()).getTabHost();
			String tag = host.getCurrentTabTag();
			if (!tag.equals(top.tab)) {
				if (top.tab != null) {
					top.tabs.get(top.tab).pause();
				}
				ActivityController<? extends Activity> tab = top.tabs.get(tag);
				if (tab == null) {
					top.tabs.put(tag, build(shadowOf(shadowOf(host).getCurrentTabSpec()).getContentAsIntent()));
				} else {
					tab.resume();
				}
				top.tab = tag;
			}
		}
		toast();
	}

	/** Keeps the text of a toast shown since the last look, for the report. */
	private void toast() {
		if (ShadowToast.shownToastCount() > toasts) {
			toasts = ShadowToast.shownToastCount();
			newToasts.add(ShadowToast.getTextOfLatestToast());
		}
	}

	private void report(int n, String step) throws Exception {
		if (screens.isEmpty()) {
			System.out.println("== " + n + " " + step + ": the app has closed");
			return;
		}
		Screen top = screens.get(screens.size() - 1);
		System.out.println("== " + n + " " + step + ": " + top.activity().getClass().getSimpleName()
				+ (top.tab == null ? "" : " / " + top.shown().getClass().getSimpleName()));
		for (String toast : newToasts) {
			System.out.println("toast: " + toast);
		}
		newToasts.clear();
		View root = top.activity().getWindow().getDecorView();
		View content = top.tab == null ? null : top.shown().getWindow().getDecorView();
		View tabcontent = root.findViewById(android.R.id.tabcontent);
		if (content != null) {
			content.measure(View.MeasureSpec.makeMeasureSpec(tabcontent.getWidth(), View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(tabcontent.getHeight(), View.MeasureSpec.EXACTLY));
			content.layout(0, 0, tabcontent.getWidth(), tabcontent.getHeight());
		}
		List<String> texts = new ArrayList<>();
		collect(root, tabcontent, content, texts);
		System.out.println("texts: " + texts);
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		root.draw(canvas);
		if (content != null) {
			int[] at = new int[2];
			tabcontent.getLocationInWindow(at);
			canvas.save();
			canvas.translate(at[0], at[1]);
			content.draw(canvas);
			canvas.restore();
		}
		PopupWindow popup = popup();
		if (popup != null) {
			List<String> rows = new ArrayList<>();
			collect(popup.getContentView(), null, null, rows);
			System.out.println("popup: " + rows);
			View decor = popup.getContentView().getRootView();
			WindowManager.LayoutParams params = (WindowManager.LayoutParams) decor.getLayoutParams();
			canvas.translate(params.x, params.y);
			decor.draw(canvas);
		}
		File file = new File(String.format("target/screens/%02d.png", n));
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/**
	 * The texts of the visible text views in order, an empty field's hint in brackets; a tab's
	 * activity stands in its host's tabcontent.
	 */
	private static void collect(View view, View tabcontent, View content, List<String> texts) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view == tabcontent && content != null) {
			collect(content, null, null, texts);
		} else if (view instanceof TextView) {
			TextView text = (TextView) view;
			if (text.getText().length() > 0 || text.getHint() != null) {
				texts.add(text.getText().length() > 0 ? text.getText().toString() : "(" + text.getHint() + ")");
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), tabcontent, content, texts);
			}
		}
	}
}
