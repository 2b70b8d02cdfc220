/*
 * Loads the description page bundled with the app into the screen's WebView, and closes the screen
 * when back is pressed.
 */
package com.renlera.qiche.control;

import android.view.View;
import android.webkit.WebView;

import com.renlera.qiche.R;
import com.renlera.qiche.activity.DescriptionActivity;

/**
 * 诊断说明页事件管理
 */
public class DescriptionControl {
	private DescriptionActivity activity;

	public DescriptionControl(DescriptionActivity activity) {
		this.activity = activity;
	}

	/**
	 * 加载随应用附带的诊断说明页面
	 */
	public void webView() {
		WebView webView = (WebView) activity.findViewById(R.id.webView1);
		webView.loadUrl("file:///android_asset/description.html");
	}

	public void onclick(View v) {
		switch (v.getId()) {
		// Clicks from other view ids are ignored.
		case R.id.btnBack:
			activity.finish();
			break;
		}
	}
}
