/*
 * Follows the diagnosis menu. The list button opens a one-row popup, and that row starts the
 * description screen. That screen loads the bundled page into its WebView, and its back button
 * closes it.
 */
package com.renlera.qiche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renlera.qiche.activity.DescriptionActivity;
import com.renlera.qiche.activity.DiagnosisActivity;

import java.io.InputStream;

import org.junit.Test;
import org.robolectric.Robolectric;

public class DiagnosisTest extends AppTestBase {

	@Test
	public void popupOpensTheShippedDescription() throws Exception {
		DiagnosisActivity diagnosis = Robolectric.buildActivity(DiagnosisActivity.class).setup().get();
		// click waits for any threads the button starts before the popup is read.
		click(diagnosis.findViewById(R.id.btnList));

		PopupWindow popup = shadowOf(app).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		ListView rows = (ListView) popup.getContentView().findViewById(R.id.lv_popup_list);
		assertEquals(1, rows.getAdapter().getCount());
		assertEquals("诊断说明", ((TextView) rows.getAdapter().getView(0, null, rows)).getText().toString());
		// Row 0 is the only row in the popup.
		rows.performItemClick(null, 0, 0);
		assertEquals(DescriptionActivity.class, nextStarted());

		DescriptionActivity description = Robolectric.buildActivity(DescriptionActivity.class).setup().get();
		String url = shadowOf((WebView) description.findViewById(R.id.webView1)).getLastLoadedUrl();
		assertEquals("file:///android_asset/description.html", url);
		try (InputStream page = app.getAssets().open(url.substring("file:///android_asset/".length()))) {
			assertTrue(new String(page.readAllBytes(), "UTF-8").contains("点火开关"));
		}

		click(description.findViewById(R.id.btnBack));
		assertTrue(description.isFinishing());
	}
}
