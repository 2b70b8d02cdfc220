// Stand-in for the Umeng feedback SDK's feedback screen: it only shows its title.
package com.umeng.fb;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class ConversationActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView title = new TextView(this);
		title.setText("意见反馈");
		title.setTextSize(20);
		title.setGravity(Gravity.CENTER_HORIZONTAL);
		setContentView(title);
	}
}
