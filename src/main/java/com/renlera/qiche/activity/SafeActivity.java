/*
 * Displays the safety screen with shake alarm, intrusion alarm and car location rows and two
 * toggle switches. Row clicks are handed to a SafeControl built from this activity, while the
 * toggles are only styled and have their change listener cleared here.
 */
package com.renlera.qiche.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.renlera.qiche.R;
import com.renlera.qiche.control.SafeControl;

/**
 * 安全防护Activity
 * 
 * 
 */
public class SafeActivity extends Activity implements
		CompoundButton.OnCheckedChangeListener, View.OnClickListener {
	private TextView tvTitle;// 标题
	private RelativeLayout rlShakeAlarm, rlInvadeAlarm, rlCarLocation;// 容器
	private ToggleButton toggleShakeAlarm, toggleInvadeAlarm;// 切换按钮(摇动警报,侵入警报)
	private SafeControl control;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Uses the main_layout resource, which must contain the title, alarm rows and toggles with
		// the ids looked up in findview.
		setContentView(R.layout.main_layout);
		findview();
	}

	/**
	 * 加载Layout
	 */
	private void findview() {
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvTitle.setText("安全防护");
		rlShakeAlarm = (RelativeLayout) findViewById(R.id.rlShakeAlarm);
		rlInvadeAlarm = (RelativeLayout) findViewById(R.id.rlInvadeAlarm);
		rlCarLocation = (RelativeLayout) findViewById(R.id.rlCarLocation);
		rlShakeAlarm.setOnClickListener(this);
		rlInvadeAlarm.setOnClickListener(this);
		rlCarLocation.setOnClickListener(this);
		rlShakeAlarm.setBackgroundResource(R.drawable.common_bg_single_with_top);
		rlInvadeAlarm.setBackgroundResource(R.drawable.common_bg_single_with_bottom);
		rlCarLocation.setBackgroundResource(R.drawable.common_bg_single_with);
		toggleShakeAlarm = (ToggleButton) findViewById(R.id.toggleShakeAlarm);
		toggleInvadeAlarm = (ToggleButton) findViewById(R.id.toggleInvadeAlarm);
		// Passing null removes any checked-change listener, so this activity's onCheckedChanged is
		// not attached to either toggle.
		toggleShakeAlarm.setOnCheckedChangeListener(null);
		toggleInvadeAlarm.setOnCheckedChangeListener(null);
		toggleShakeAlarm.setBackgroundResource(R.drawable.common_bg_toggle);//指定切换按钮的样式
		toggleInvadeAlarm.setBackgroundResource(R.drawable.common_bg_toggle);
	}

	// 重写ToggleButton的OnCheckedChangeListener接口
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		
	}

	public void onClick(View v) {
		// A new SafeControl is built on every click and gets the clicked view, so it must decide
		// by view id which row was tapped.
		control = new SafeControl(this);
		control.onClick(v);
	}

}
