/*
 * Hosts the four main screens as TabHost tabs and drives a custom bottom bar. initTab registers
 * the Home, Safe, Diagnosis and More activities under the tags home, safe, diagnosis and more, and
 * findView wires the four radio buttons to this activity. A click switches the tab by its tag and
 * calls setBackground with 1 to 4. setBackground resets every icon, label and bar cell to its
 * normal look before highlighting the chosen one. At start only the Home label is turned white,
 * matching the first tab, which TabHost shows by default.
 */
package com.renlera.qiche.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.renlera.qiche.R;

/**
 * 底部导航条
 * 
 */
public class MainActivity extends TabActivity implements View.OnClickListener {
	private RadioButton rbHome, rbSafe, rbDiagnosis, rbMore;
	private ImageButton btnHome,btnSafe,btnDiagnosis,btnMore;
	private RelativeLayout rlHomeBg,rlSafeBg,rlDiagnosisBg,rlMoreBg;
	private TextView tvHome,tvSafe,tvDiagnosis,tvMore;
	// TabActivity中需要使用到的是android.widget.TabHost,使用TabHost来管理视图。
	TabHost tabHost;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_footer);

		initTab();
		findView();

	}

	// 添加选项卡
	@SuppressWarnings("deprecation")
	public void initTab() {
		// getTabHost requires the layout set in onCreate to contain a TabHost with the id
		// android.R.id.tabhost, so initTab must run after setContentView.
		tabHost = this.getTabHost();
		Intent intent = new Intent(this, HomeActivity.class);
		// These tag strings must match the tags passed to setCurrentTabByTag in onClick; each
		// tab's content is the activity started from its intent.
		tabHost.addTab(tabHost.newTabSpec("home").setIndicator("home").setContent(intent));

		tabHost.addTab(tabHost.newTabSpec("safe").setIndicator("safe").setContent(new Intent(this, SafeActivity.class)));

		tabHost.addTab(tabHost.newTabSpec("diagnosis").setIndicator("diagnosis").setContent(new Intent(this, DiagnosisActivity.class)));

		tabHost.addTab(tabHost.newTabSpec("more").setIndicator("more").setContent(new Intent(this, MoreActivity.class)));
	}

	private void findView() {
		btnHome=(ImageButton)findViewById(R.id.btnHome);
		btnSafe=(ImageButton)findViewById(R.id.btnSafe);
		btnDiagnosis=(ImageButton)findViewById(R.id.btnDiagonsis);
		btnMore=(ImageButton)findViewById(R.id.btnMore);
		
		rbHome = (RadioButton) findViewById(R.id.rbHome);
		// Only the radio buttons switch tabs; the ImageButtons, layouts and labels are restyled in
		// setBackground.
		rbHome.setOnClickListener(this);

		rbDiagnosis = (RadioButton) findViewById(R.id.rbDiagnosis);
		rbDiagnosis.setOnClickListener(this);

		rbSafe = (RadioButton) findViewById(R.id.rbSafe);
		rbSafe.setOnClickListener(this);

		rbMore = (RadioButton) findViewById(R.id.rbMore);
		rbMore.setOnClickListener(this);
		
		rlHomeBg = (RelativeLayout) findViewById(R.id.rlHomeBg);
		rlSafeBg = (RelativeLayout) findViewById(R.id.rlSafeBg);
		rlDiagnosisBg = (RelativeLayout) findViewById(R.id.rlDiagnosisBg);
		rlMoreBg = (RelativeLayout) findViewById(R.id.rlMoreBg);
		
		tvHome=(TextView)findViewById(R.id.tvHome);
		tvSafe=(TextView)findViewById(R.id.tvSafe);
		tvDiagnosis=(TextView)findViewById(R.id.tvDiagnosis);
		tvMore=(TextView)findViewById(R.id.tvMore);
		
		// At startup the home label is the only item changed; the home icon and its bar cell keep
		// whatever the layout defines.
		tvHome.setTextColor(Color.WHITE);
	}

	// 设置选项卡的监听事件
	@Override
	public void onClick(View v) {
		// Each case pairs a tab tag with the bar index for setBackground; tapping rbSafe, for
		// example, shows the tag safe and highlights index 2.
		switch (v.getId()) {
		case R.id.rbHome:
			tabHost.setCurrentTabByTag("home");
			setBackground(1);
			break;
		case R.id.rbSafe:
			tabHost.setCurrentTabByTag("safe");
			setBackground(2);
			break;
		case R.id.rbDiagnosis:
			tabHost.setCurrentTabByTag("diagnosis");
			setBackground(3);
			break;
		case R.id.rbMore:
			tabHost.setCurrentTabByTag("more");
			setBackground(4);
			break;
		}
	}
	
	/**
	 * Works in two passes: first all four cells get their normal drawables and gray text, then the
	 * switch highlights the cell for id (1 home, 2 safe, 3 diagnosis, 4 more). Resetting first
	 * leaves only one cell highlighted at a time, and an id outside 1 to 4 leaves all four in the
	 * normal state.
	 */
	private void setBackground(int id) {
		
		btnHome.setBackgroundResource(R.drawable.group_bg_home_normal);
		btnSafe.setBackgroundResource(R.drawable.group_bg_safe_normal);
		btnDiagnosis.setBackgroundResource(R.drawable.group_bg_diagnosis_normal);
		btnMore.setBackgroundResource(R.drawable.group_bg_set_normal);
		
		tvHome.setTextColor(Color.GRAY);
		tvSafe.setTextColor(Color.GRAY);
		tvDiagnosis.setTextColor(Color.GRAY);
		tvMore.setTextColor(Color.GRAY);
		
		rlHomeBg.setBackgroundResource(R.drawable.widget_bar_bg_n);
		rlSafeBg.setBackgroundResource(R.drawable.widget_bar_bg_n);
		rlDiagnosisBg.setBackgroundResource(R.drawable.widget_bar_bg_n);
		rlMoreBg.setBackgroundResource(R.drawable.widget_bar_bg_n);
		
		switch (id) {
		case 1:
			rlHomeBg.setBackgroundResource(R.drawable.widget_bar_bg_p);
			btnHome.setBackgroundResource(R.drawable.group_bg_home_pressed);
			tvHome.setTextColor(Color.WHITE);
			break;
		case 2:
			rlSafeBg.setBackgroundResource(R.drawable.widget_bar_bg_p);
			btnSafe.setBackgroundResource(R.drawable.group_bg_safe_pressed);
			tvSafe.setTextColor(Color.WHITE);
			break;
		case 3:
			rlDiagnosisBg.setBackgroundResource(R.drawable.widget_bar_bg_p);
			btnDiagnosis.setBackgroundResource(R.drawable.group_bg_diagnosis_pressed);
			tvDiagnosis.setTextColor(Color.WHITE);
			break;
		case 4:
			rlMoreBg.setBackgroundResource(R.drawable.widget_bar_bg_p);
			btnMore.setBackgroundResource(R.drawable.group_bg_set_pressed);
			tvMore.setTextColor(Color.WHITE);
			break;
		}
	}
}
