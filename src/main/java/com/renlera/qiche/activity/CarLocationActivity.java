/*
 * Shows the car location screen. onCreate initialises the Baidu map SDK before inflating the
 * layout, asks a CarlocationControl built on this activity for the car state and the location, and
 * then binds the title, the back button and the detail text views. The MapView receives the
 * activity's resume, pause and destroy callbacks. Back-button clicks go to a new control instance.
 */
package com.renlera.qiche.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.MapView;
import com.renlera.qiche.R;
import com.renlera.qiche.control.CarlocationControl;

/**
 * 车辆定位详细页面
 * 
 */
public class CarLocationActivity extends Activity implements View.OnClickListener {

	private Button btnBack;
	private TextView tvTitle;
	private CarlocationControl control;
	private TextView tvaddress;
	private TextView tvlasthbdt;
	private TextView tvspd;

	private MapView mMapView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The SDK must be initialised before setContentView, because the layout holds a Baidu
		// MapView that needs the SDK when it is inflated.
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.activity_car_location);
		control = new CarlocationControl(this);
		control.getCarState();
		// onResume, onPause and onDestroy dereference this field, so it has to be assigned during
		// onCreate.
		mMapView = (MapView) findViewById(R.id.bmapView);
		control.location();

		findview();
	}

	private void findview() {
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvTitle.setText("车辆定位");
		btnBack = (Button) findViewById(R.id.btnBack);

		tvaddress = (TextView) findViewById(R.id.tvaddress_detail);
		tvlasthbdt = (TextView) findViewById(R.id.tvlasthbdt_detail);
		tvspd = (TextView) findViewById(R.id.tvspd_detail);

		btnBack.setBackgroundResource(R.drawable.home_btn_back);
		btnBack.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// Every click builds a new control bound to this activity and hands it the clicked view;
		// the instance made in onCreate is replaced.
		control = new CarlocationControl(CarLocationActivity.this);
		control.onclick(v);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// MapView keeps its own lifecycle, so each activity callback is forwarded to it after the
		// super call.
		mMapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mMapView.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mMapView.onDestroy();
	}
}
