/*
 * Hosts the car logo picker. onCreate inflates activity_carlogo, calls initViews on a
 * CarlogoControl built on this activity, and then binds the title and a back button whose click
 * finishes the activity.
 */
package com.renlera.qiche.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renlera.qiche.R;
import com.renlera.qiche.control.CarlogoControl;

/**
 * 车标界面
 * 
 */
public class CarlogoActivity extends Activity implements View.OnClickListener {

	private Button btnBack;
	private TextView tvTitle;
	private CarlogoControl control;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_carlogo);
		control = new CarlogoControl(this);
		control.initViews();
		findView();

	}

	private void findView() {
		btnBack = (Button) findViewById(R.id.btnBack);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvTitle.setText("车标选择");
		btnBack.setOnClickListener(this);
		btnBack.setBackgroundResource(R.drawable.home_btn_back);
	}

	@Override
	public void onClick(View v) {
		// Only the back button registers this listener, so any click closes the screen and returns
		// to the previous activity.
		finish();
	}
}
