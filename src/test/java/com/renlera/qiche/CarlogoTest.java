/*
 * Robolectric tests for choosing a car logo. One walks from home to the logo list, checks its
 * pinyin order, taps a row, and sees the stored logo back on home. The other checks that
 * PinyinComparator puts "#" rows after lettered ones.
 */
package com.renlera.qiche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renlera.qiche.activity.CarlogoActivity;
import com.renlera.qiche.activity.HomeActivity;
import com.renlera.qiche.bean.SortModel;
import com.renlera.qiche.util.PinyinComparator;
import com.renlera.qiche.util.SharedPref;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class CarlogoTest extends AppTestBase {

	@Test
	public void chosenLogoIsStoredAndShownAtHome() throws Exception {
		ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
		click(home.get().findViewById(R.id.ivCarlogo));
		assertEquals(CarlogoActivity.class, nextStarted());
		// Home is paused while the logo screen runs, then resumed below to check it picks up the
		// new choice.
		home.pause();

		CarlogoActivity carlogo = Robolectric.buildActivity(CarlogoActivity.class).setup().get();
		ListView list = (ListView) carlogo.findViewById(R.id.country_lvcountry);
		List<String> names = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.title)).getText().toString());
		}
		// Sorted by the initials A, B, D and F.
		assertEquals(Arrays.asList("奥迪", "本田", "大众", "丰田"), names);

		// Position 2 is the third row, 大众.
		list.performItemClick(null, 2, 2);
		assertEquals(R.drawable.dazhong, SharedPref.getCarlogo(app));
		assertTrue(carlogo.isFinishing());

		home.resume();
		ImageView logo = (ImageView) home.get().findViewById(R.id.ivCarlogo);
		assertEquals(R.drawable.dazhong, shadowOf(logo.getDrawable()).getCreatedFromResId());
	}

	/**
	 * Logo is left at 0, which this sort test never checks.
	 */
	private static SortModel model(String name, String letter) {
		SortModel model = new SortModel();
		model.setName(name);
		model.setSortLetters(letter);
		return model;
	}

	@Test
	public void nonLettersSortLast() {
		List<SortModel> models = new ArrayList<>(Arrays.asList(model("1号", "#"), model("大众", "D"), model("奥迪", "A")));
		// A plain character compare would put "#" first, since '#' sorts below 'A', but the
		// assertions expect it last.
		Collections.sort(models, new PinyinComparator());
		assertEquals("奥迪", models.get(0).getName());
		assertEquals("大众", models.get(1).getName());
		assertEquals("1号", models.get(2).getName());
	}
}
