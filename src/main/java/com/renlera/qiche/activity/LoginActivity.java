/*
 * Login screen. onCreate builds a LoginControl and calls checkLogin before findview binds the
 * login button, the user name and password fields and the title. A click on the login button
 * creates a new LoginControl on this activity and calls its onClick. That call takes no view, so
 * the control is not told which view was clicked.
 */
package com.renlera.qiche.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.renlera.qiche.R;
import com.renlera.qiche.control.LoginControl;

public class LoginActivity extends Activity implements View.OnClickListener {

	private Button btnLogin;//登录按钮
	private EditText etUserName;//用户名输入框
	private EditText etPassword;//密码输入框
	private TextView tvTitleLogin;//标题（登录）
	
	private LoginControl control;
	private String strUserName;
	private  String strPassword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		control = new LoginControl(this);
		// checkLogin runs before findview, so at that point this activity's own view fields are
		// still unassigned.
		control.checkLogin();
		findview();
	}

	private void findview() {
		btnLogin = (Button) findViewById(R.id.btnLogin);
		etUserName = (EditText) findViewById(R.id.etUserName);
		etPassword = (EditText) findViewById(R.id.etPassword);
		tvTitleLogin=(TextView)findViewById(R.id.tvTitleLogin);
		tvTitleLogin.setText("登录");
		
		btnLogin.setOnClickListener(this);
		btnLogin.setBackgroundResource(R.drawable.login_btn);  //将登录按钮换成背景图片
	}

	public void onClick(View v) {
		control = new LoginControl(LoginActivity.this);
		// Only btnLogin registers this listener, so every click here is a login attempt handed to
		// the new control.
		control.onClick();
	}
}
