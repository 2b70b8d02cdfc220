/*
 * Activity that shows the message_center_activity layout on creation and fills its options menu
 * from the same-named menu resource; it keeps no state.
 */
package com.renlera.qiche;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;

public class MessageCenterActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_center_activity);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.message_center_activity, menu);
		// Returning true lets the inflated menu be shown.
		return true;
	}

}
