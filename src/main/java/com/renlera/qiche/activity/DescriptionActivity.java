/*
 * Shows the diagnosis description page. After inflating activity_description it calls webView on a
 * DescriptionControl, then binds the title and the back button. Back-button clicks go to a fresh
 * DescriptionControl, which receives the clicked view.
 */
package com.renlera.qiche.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renlera.qiche.R;
import com.renlera.qiche.control.DescriptionControl;

/**
 * 诊断说明界面
 * 
 */
public class DescriptionActivity extends Activity implements View.OnClickListener {

	private Button btnBack;
	private TextView tvTitle;
	private DescriptionControl control;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_description);

		control = new DescriptionControl(this);
		control.webView();

		findview();

	}

	private void findview() {
		btnBack = (Button) findViewById(R.id.btnBack);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvTitle.setText("诊断说明");
		btnBack.setOnClickListener(this);
		btnBack.setBackgroundResource(R.drawable.home_btn_back);
	}

	@Override
	public void onClick(View v) {
		// A new control bound to this activity is built for each click, and it replaces the one
		// created in onCreate.
		control = new DescriptionControl(DescriptionActivity.this);
		control.onclick(v);
	}

}
