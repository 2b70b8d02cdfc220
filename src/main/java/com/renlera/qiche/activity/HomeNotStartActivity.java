/*
 * A minimal home variant that inflates home_notstart and sets the title; it registers no listeners
 * and holds no other state.
 */
package com.renlera.qiche.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.renlera.qiche.R;

public class HomeNotStartActivity extends Activity{

	private TextView tvTitle;
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_notstart);
		 
		findview();
	}
	
	private void findview() {
		tvTitle=(TextView) findViewById(R.id.tvTitle);
		tvTitle.setText("首页");
	}

}
