/*
 * Shows the hardware screen from its layout under the title "硬件设备". Its only interaction is the
 * back button, which closes the screen.
 */
package com.renlera.qiche.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renlera.qiche.R;

/**
 * 硬件设备界面
 * 
 */
public class HardwareEquipmentActivity extends Activity implements
		View.OnClickListener {

	private Button btnBack;
	private TextView tvTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_hardwareequipment);
		findViewBy();
	}

	/**
	 * 控件的初始化
	 */
	private void findViewBy() {
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvTitle.setText("硬件设备");
		btnBack = (Button) findViewById(R.id.btnBack);

		// The only view given this listener is btnBack, so any click closes the screen.
		btnBack.setOnClickListener(this);
		btnBack.setBackgroundResource(R.drawable.home_btn_back);
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
