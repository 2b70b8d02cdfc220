/*
 * Shows the message center screen with a fixed title and a back button; the activity is its own
 * click listener, and any click it receives closes the screen.
 */
package com.renlera.qiche.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renlera.qiche.R;

/**
 * 信息中心Activity
 * 
 * 
 */
public class MessageCenterActivity extends Activity implements View.OnClickListener {
	private Button btnBack;// 返回按钮
	private TextView tvTitle;// 标题

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_center_activity);
		findview();
	}

	/**
	 * 加载Layout
	 */
	private void findview() {
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvTitle.setText("信息中心");
		btnBack = (Button) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(this);
		btnBack.setBackgroundResource(R.drawable.home_btn_back);
	}

	/**
	 * Only btnBack is registered with this listener, so finish runs without checking the view id.
	 */
	public void onClick(View v) {
		finish();// 返回
	}
}
