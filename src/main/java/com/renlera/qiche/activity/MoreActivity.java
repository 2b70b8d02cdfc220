/*
 * Builds the "more" menu of tappable rows and sends each tap to another screen, to the Umeng
 * feedback page, or to logout. onCreate inflates the layout, makes this activity the click
 * listener of every row, then creates and syncs the feedback agent that the feedback row later
 * uses. The two phone setting rows pass an integer "telcase" extra, which SetTelActivity reads to
 * choose owner (1) or help (2) number mode.
 */
package com.renlera.qiche.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renlera.qiche.R;
import com.renlera.qiche.util.SharedPref;
import com.umeng.fb.FeedbackAgent;

/**
 * 更多Activity
 * 
 * 
 */
public class MoreActivity extends Activity implements View.OnClickListener {
	private RelativeLayout rlMessageCenter, rlCarControl, rlFeedBack,
			rlSetTelOfOwner, rlSetTelOfHelp, rlFunctionIntroduction,
			rlHardwareEquipment, rlLogout;// 容器
	private TextView tvTitle;// 标题
	private ImageView ivMessageCenter, ivCarControl, ivFeedBack,
			ivFunctionIntroduction, ivHardwareEquipment;// 标识按钮
	/**
	 * Created in onCreate right after findview, so it is set before any row click can reach
	 * onClick.
	 */
	FeedbackAgent agent;// 友盟反馈api
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_layout);
		findview();
		// The agent needs a Context; this same instance is reused by the feedback branch in
		// onClick.
		agent = new FeedbackAgent(this);// 友盟反馈api
		agent.sync();
	}

	private void findview() {
		rlMessageCenter = (RelativeLayout) findViewById(R.id.rlMessageCenter);
		rlCarControl = (RelativeLayout) findViewById(R.id.rlCarControl);
		rlFeedBack = (RelativeLayout) findViewById(R.id.rlFeedBack);
		rlSetTelOfOwner = (RelativeLayout) findViewById(R.id.rlSetTelOfOwner);
		rlSetTelOfHelp = (RelativeLayout) findViewById(R.id.rlSetTelOfHelp);
		rlFunctionIntroduction = (RelativeLayout) findViewById(R.id.rlFunctionIntroduction);
		rlHardwareEquipment = (RelativeLayout) findViewById(R.id.rlHardwareEquipment);
		rlLogout = (RelativeLayout) findViewById(R.id.rlLogout);
		rlMessageCenter.setOnClickListener(this);
		rlCarControl.setOnClickListener(this);
		rlFeedBack.setOnClickListener(this);
		rlFunctionIntroduction.setOnClickListener(this);
		rlHardwareEquipment.setOnClickListener(this);
		rlLogout.setOnClickListener(this);
		rlSetTelOfOwner.setOnClickListener(this);
		rlSetTelOfHelp.setOnClickListener(this);
		ivMessageCenter = (ImageView) findViewById(R.id.ivMessageCenter);
		ivCarControl = (ImageView) findViewById(R.id.ivCarControl);
		ivFeedBack = (ImageView) findViewById(R.id.ivFeedBack);
		ivFunctionIntroduction = (ImageView) findViewById(R.id.ivFunctionIntroduction);
		ivHardwareEquipment = (ImageView) findViewById(R.id.ivHardwareEquipment);
		// The backgrounds group the rows visually: message center and logout stand alone, while
		// car control through hardware equipment form one block with top, middle and bottom
		// pieces.
		rlMessageCenter.setBackgroundResource(R.drawable.common_bg_single_with);
		rlCarControl.setBackgroundResource(R.drawable.common_bg_single_with_top);
		rlFeedBack.setBackgroundResource(R.drawable.common_bg_single_with_middle);
		rlSetTelOfOwner.setBackgroundResource(R.drawable.common_bg_single_with_middle);
		rlSetTelOfHelp.setBackgroundResource(R.drawable.common_bg_single_with_middle);
		rlFunctionIntroduction.setBackgroundResource(R.drawable.common_bg_single_with_middle);
		rlHardwareEquipment.setBackgroundResource(R.drawable.common_bg_single_with_bottom);
		rlLogout.setBackgroundResource(R.drawable.common_bg_single_with);

		tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvTitle.setText("更多");
	}

	/**
	 * Chooses the action by the clicked view's id; only the eight row containers are registered,
	 * so default is reached only if some other view is wired here.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rlMessageCenter:
			Intent intentmessagecenter = new Intent(MoreActivity.this,
					MessageCenterActivity.class);
			startActivity(intentmessagecenter);
			break;
		case R.id.rlCarControl:
			Intent intentcarcontrol = new Intent(MoreActivity.this,
					CarManageActivity.class);
			startActivity(intentcarcontrol);
			break;
		case R.id.rlFeedBack:
			agent.startFeedbackActivity();
			break;
		case R.id.rlSetTelOfOwner:
			Intent intentsettelofowner = new Intent(MoreActivity.this,
					SetTelActivity.class);
			// 1 selects owner number mode in SetTelActivity, which reads the extra with a default
			// of 0 and then shows neither mode.
			intentsettelofowner.putExtra("telcase", 1);
			startActivity(intentsettelofowner);
			break;
		case R.id.rlSetTelOfHelp:
			Intent intentsettelofhelp = new Intent(MoreActivity.this,
					SetTelActivity.class);
			// 2 selects help number mode, which reads the "telofh" field instead of "telofo".
			intentsettelofhelp.putExtra("telcase", 2);
			startActivity(intentsettelofhelp);
			break;
		case R.id.rlFunctionIntroduction:
			Intent intentfunctionintroduction = new Intent(MoreActivity.this,
					FunctionIntroductionActivity.class);
			startActivity(intentfunctionintroduction);
			break;
		case R.id.rlHardwareEquipment:
			Intent intenthardwareequipment = new Intent(MoreActivity.this,
					HardwareEquipmentActivity.class);
			startActivity(intenthardwareequipment);
			break;
		case R.id.rlLogout:
			Toast.makeText(this, "退出登录", Toast.LENGTH_LONG).show();
			// Stored user data is cleared first, then the login screen opens, and finish removes
			// this screen so Back does not return to the logged-in menu.
			SharedPref.clearUserBean(MoreActivity.this);// 清除配置表
			Intent intent = new Intent(MoreActivity.this, LoginActivity.class);// 跳转到登陆界面
			startActivity(intent);
			finish();// 关闭当前界面
			break;
		default:
			break;
		}
	}

}
