/*
 * Lets the user edit either the owner's or the help phone number, chosen by the "telcase" intent
 * extra. onCreate reads the stored login JSON, takes the current number from its "Params" object
 * and shows it as the input hint. Clicks on submit or back are passed to a SetTelControl.
 */
package com.renlera.qiche.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.renlera.qiche.R;
import com.renlera.qiche.control.SetTelControl;
import com.renlera.qiche.util.SharedPref;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车主号码设置
 * 
 * 
 */
public class SetTelActivity extends Activity implements View.OnClickListener {
	private Button btnBack, btnSubmit;// 返回按钮
	private TextView tvTitle;// 标题
	private EditText etTel;// 车主号码文本框
	/**
	 * 0 by default; 1 means owner number and 2 help number, and any other value leaves the title
	 * and hint as the layout sets them.
	 */
	public int telcase = 0;//设置号码
	private SetTelControl control;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_tel);
		telcase = getIntent().getIntExtra("telcase", 0);
		// Must run before the telcase branches, which write to tvTitle and etTel.
		findView();
		String hint, hinttel = "";
		// 车主号码设置
		if (telcase == 1) {
			hint = SharedPref.getLoginfo(SetTelActivity.this);
			try {
				System.out.println(hint);

				JSONObject jsonTel = new JSONObject(hint);
				jsonTel = jsonTel.getJSONObject("Params");
				// If the JSON, the "Params" object or the key is missing, the catch keeps hinttel
				// at its initial value and the hint shows that.
				hinttel = jsonTel.getString("telofo");
				System.out.println(hinttel);
			} catch (JSONException e) {
				e.printStackTrace();
				System.out.println("解析错误");
			}
			tvTitle.setText("设置车主号码");// 设置标题
			etTel.setHint(hinttel);// 设置提示文字
		}
		// 求助号码设置
		if(telcase==2){
			hint = SharedPref.getLoginfo(SetTelActivity.this);
			try {
				System.out.println(hint);

				JSONObject jsonTel = new JSONObject(hint);
				jsonTel = jsonTel.getJSONObject("Params");
				hinttel = jsonTel.getString("telofh");
				System.out.println(hinttel);
			} catch (JSONException e) {
				e.printStackTrace();
				System.out.println("解析错误");
			}
			tvTitle.setText("设置求助号码");// 设置标题
			etTel.setHint(hinttel);// 设置提示文字
		}

	}

	/**
	 * 加载Layout
	 */
	public void findView() {
		btnSubmit = (Button) findViewById(R.id.btnSubmit);
		btnBack = (Button) findViewById(R.id.btnBack);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		etTel = (EditText) findViewById(R.id.etTel);
		btnSubmit.setOnClickListener(this);
		btnBack.setOnClickListener(this);
		btnSubmit.setBackgroundResource(R.drawable.login_btn);
		btnBack.setBackgroundResource(R.drawable.home_btn_back);
	}

	public void onClick(View v) {
		// The control gets this activity and the clicked view, so it tells submit and back apart
		// by view id.
		control = new SetTelControl(SetTelActivity.this);
		control.onClick(v);
	}

}
