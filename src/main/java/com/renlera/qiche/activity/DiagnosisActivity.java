/*
 * Builds the car diagnosis menu. findview binds the title, a list button and twelve RelativeLayout
 * rows, registers this activity as the click listener on all thirteen views, and gives the rows
 * grouped backgrounds. Each click creates a DiagnosisControl on this activity and passes it the
 * clicked view, so the control, not this class, decides what a tap on each view does.
 */
package com.renlera.qiche.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlera.qiche.R;
import com.renlera.qiche.control.DiagnosisControl;

public class DiagnosisActivity extends Activity implements View.OnClickListener {

	private Button btnList;
	private TextView tvTitle;
	private DiagnosisControl control;
	/**
	 * The twelve tappable rows; findview looks up each one by its id in diagnosis_layout.
	 */
	private RelativeLayout rlOneKeyDiagnosis, rlCardoor, rlCarWindow,
			rlCarLight, rlTailBox, rlHood, rlHandBrake, rlIgnitionSwitch,
			rlAverageGasoline, rlAverageSpeed, rlMileage, rlVoltage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.diagnosis_layout);
		findview();
	}

	private void findview() {
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvTitle.setText("爱车诊断");
		btnList = (Button) findViewById(R.id.btnList);

		rlOneKeyDiagnosis = (RelativeLayout) findViewById(R.id.rlOneKeyDiagnosis);
		rlCardoor = (RelativeLayout) findViewById(R.id.rlCarDoor);
		rlCarWindow = (RelativeLayout) findViewById(R.id.rlCarWindow);
		rlCarLight = (RelativeLayout) findViewById(R.id.rlCarLight);
		rlTailBox = (RelativeLayout) findViewById(R.id.rlTailBox);
		rlHood = (RelativeLayout) findViewById(R.id.rlHood);
		rlHandBrake = (RelativeLayout) findViewById(R.id.rlHandBrake);
		rlIgnitionSwitch = (RelativeLayout) findViewById(R.id.rlIgnitionSwitch);
		rlAverageGasoline = (RelativeLayout) findViewById(R.id.rlAverageGasoline);
		rlAverageSpeed = (RelativeLayout) findViewById(R.id.rlAverageSpeed);
		rlMileage = (RelativeLayout) findViewById(R.id.rlMileage);
		rlVoltage = (RelativeLayout) findViewById(R.id.rlVoltage);

		// All thirteen views share this one listener, so onClick receives them all and only the
		// clicked view tells them apart.
		btnList.setOnClickListener(this);
		rlOneKeyDiagnosis.setOnClickListener(this);
		rlCardoor.setOnClickListener(this);
		rlCarWindow.setOnClickListener(this);
		rlCarLight.setOnClickListener(this);
		rlTailBox.setOnClickListener(this);
		rlHood.setOnClickListener(this);
		rlHandBrake.setOnClickListener(this);
		rlIgnitionSwitch.setOnClickListener(this);
		rlAverageGasoline.setOnClickListener(this);
		rlAverageSpeed.setOnClickListener(this);
		rlMileage.setOnClickListener(this);
		rlVoltage.setOnClickListener(this);

		// The backgrounds group the rows. The one-key row stands alone. The next seven form one
		// block: top, five middle, bottom. The last four form a second block: top, two middle,
		// bottom. Adding or removing a row means adjusting its neighbours' top, middle and bottom
		// drawables.
		rlOneKeyDiagnosis.setBackgroundResource(R.drawable.common_bg_single_with);
		rlCardoor.setBackgroundResource(R.drawable.common_bg_single_with_top);
		rlCarWindow
				.setBackgroundResource(R.drawable.common_bg_single_with_middle);
		rlCarLight
				.setBackgroundResource(R.drawable.common_bg_single_with_middle);
		rlTailBox
				.setBackgroundResource(R.drawable.common_bg_single_with_middle);
		rlHood.setBackgroundResource(R.drawable.common_bg_single_with_middle);
		rlHandBrake
				.setBackgroundResource(R.drawable.common_bg_single_with_middle);
		rlIgnitionSwitch
				.setBackgroundResource(R.drawable.common_bg_single_with_bottom);
		rlAverageGasoline
				.setBackgroundResource(R.drawable.common_bg_single_with_top);
		rlAverageSpeed
				.setBackgroundResource(R.drawable.common_bg_single_with_middle);
		rlMileage
				.setBackgroundResource(R.drawable.common_bg_single_with_middle);
		rlVoltage
				.setBackgroundResource(R.drawable.common_bg_single_with_bottom);
	}

	@Override
	public void onClick(View v) {
		// A new control is made for every tap and handed the tapped view.
		control = new DiagnosisControl(this);
		control.onclick(v);
	}
}
