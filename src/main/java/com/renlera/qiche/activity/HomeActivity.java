/*
 * Home tab screen. onCreate reads the saved car logo resource from SharedPref before findview
 * binds the logo, the state bar, the widget bar and four small action buttons, registers this
 * activity as their click listener and applies their backgrounds. Every click goes to a fresh
 * HomeControl together with the clicked view. On resume the logo is read again from SharedPref,
 * but only while CarlogoControl.chebiao is non-zero.
 */
package com.renlera.qiche.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlera.qiche.R;
import com.renlera.qiche.control.CarlogoControl;
import com.renlera.qiche.control.HomeControl;
import com.renlera.qiche.util.SharedPref;

public class HomeActivity extends Activity implements View.OnClickListener {

	private ImageView ivCarlogo;
	private Button btnList;
	private TextView tvCarState;
	private HomeControl control;
	private PopupWindow myPopup;
	/**
	 * Drawable resource id shown in ivCarlogo; it is set in onCreate and applied by findview
	 * through setImageResource.
	 */
	public int carlogo = 0;
	private Button unlocking, lock, findcar, opentailbox;
	private TextView tvStartEngine;
	private TextView tvTitle;
	private RelativeLayout rlCarState;
	private LinearLayout hhh; 
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_layout);
		 // This has to run before findview, because findview applies carlogo to the image view.
		 carlogo =SharedPref.getCarlogo(this);
		
		findview();

	}

	private void findview() {
		ivCarlogo = (ImageView) findViewById(R.id.ivCarlogo);
		btnList = (Button) findViewById(R.id.btnList);
		tvCarState = (TextView) findViewById(R.id.tvCarState);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvTitle.setText("首页");
		tvStartEngine=(TextView) findViewById(R.id.startengine);
		rlCarState=(RelativeLayout) findViewById(R.id.rlCarState);
		hhh=(LinearLayout)findViewById(R.id.hhh);
		unlocking = (Button) findViewById(R.id.unlocking);
		lock = (Button) findViewById(R.id.lock);
		findcar = (Button) findViewById(R.id.findcar);
		opentailbox = (Button) findViewById(R.id.opentailbox);

		ivCarlogo.setOnClickListener(this);
		btnList.setOnClickListener(this);
		
		rlCarState.setOnClickListener(this);
		hhh.setOnClickListener(this);

		unlocking.setOnClickListener(this);
		lock.setOnClickListener(this);
		findcar.setOnClickListener(this);
		opentailbox.setOnClickListener(this);
		ivCarlogo.setImageResource(carlogo);
		rlCarState.setBackgroundResource(R.drawable.home_bar_cutoff_blue);
		hhh.setBackgroundResource(R.drawable.widget_bar_bg);
		unlocking.setBackgroundResource(R.drawable.home_btn_small_blue);
		lock.setBackgroundResource(R.drawable.home_btn_small_blue);
		findcar.setBackgroundResource(R.drawable.home_btn_small_blue);
		opentailbox.setBackgroundResource(R.drawable.home_btn_small_blue);
	}

	@Override
	public void onClick(View v) {
		// Each click builds a new HomeControl bound to this activity and passes the clicked view
		// on.
		control = new HomeControl(HomeActivity.this);
		control.onclick(v);

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		 // The static chebiao acts as a gate. While it is 0, the logo set in onCreate stays. Once
		 // it is non-zero, every resume reads SharedPref again, so a logo saved while this screen
		 // was paused shows up on return.
		 if (CarlogoControl.chebiao != 0) {
			 int  logo=SharedPref.getCarlogo(this.getApplicationContext());
				ivCarlogo = (ImageView) findViewById(R.id.ivCarlogo);
				ivCarlogo.setImageResource(logo);
		 }
	}
}
