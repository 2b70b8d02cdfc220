/*
 * Routes clicks on the safety screen. The two alarm rows flip their toggle switches and the
 * location row opens the car-location screen. Any other id does nothing.
 */
package com.renlera.qiche.control;

import android.content.Intent;
import android.view.View;
import android.widget.ToggleButton;

import com.renlera.qiche.R;
import com.renlera.qiche.activity.CarLocationActivity;
import com.renlera.qiche.activity.SafeActivity;

/**
 * 安全防护页事件管理
 */
public class SafeControl {
	private SafeActivity activity;

	public SafeControl(SafeActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		switch (v.getId()) {
		// Tapping anywhere on the row flips its switch, just as tapping the switch itself would.
		case R.id.rlShakeAlarm:
			((ToggleButton) activity.findViewById(R.id.toggleShakeAlarm)).toggle();
			break;
		case R.id.rlInvadeAlarm:
			((ToggleButton) activity.findViewById(R.id.toggleInvadeAlarm)).toggle();
			break;
		case R.id.rlCarLocation:
			activity.startActivity(new Intent(activity, CarLocationActivity.class));
			break;
		}
	}
}
