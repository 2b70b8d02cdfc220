package com.renlera.qiche.control;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.renlera.qiche.R;
import com.renlera.qiche.activity.SetTelActivity;
import com.renlera.qiche.util.SharedPref;
import com.renlera.qiche.util.StringUtil;
import com.renlera.qiche.webservice.IMyYayaservice;

import org.json.JSONException;
import org.json.JSONObject;

public class SetTelControl {
	private SetTelActivity activity;
	private EditText etTel;
	private String code = "";
	private int telcase = 0;
	private String strTel = "";
	private final int SETTELOFOWNER = 1;
	private final int SETTELOFHELP = 2;
	private String aData;

	public SetTelControl(SetTelActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnSubmit:
			etTel = (EditText) activity.findViewById(R.id.etTel);
			strTel = etTel.getText().toString().trim();
			if (!StringUtil.isBlank(strTel)) {
				String Id = SharedPref.getuserName(activity);
				String Password = SharedPref.getPassword(activity);
				JSONObject send = new JSONObject();
				telcase = activity.telcase;
				try {
					send.put("Id", Id);
					send.put("Password", Password);
					send.put("TelNo", strTel);
					aData = send.toString();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				new Thread(runnable).start();
			} else {
				Toast.makeText(activity, "请输入电话号码", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.btnBack:
			this.activity.finish();
			break;
		}
	}

	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			IMyYayaservice yaya = new IMyYayaservice();
			switch (telcase) {
			case SETTELOFOWNER:
				code = yaya.SetTelNoOfOwners(aData);
				handler.sendEmptyMessage(SETTELOFOWNER);
				break;
			case SETTELOFHELP:
				code = yaya.SetTelNoOfHelp(aData);
				handler.sendEmptyMessage(SETTELOFHELP);
				break;
			default:
				break;
			}
		}
	};
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case SETTELOFOWNER:
				if (code.equals("{\"Code\":1}")) {
					Toast.makeText(activity, "车主号码" + strTel + "设置成功",
							Toast.LENGTH_LONG).show();
					System.out.println("设置成功");
				} else {
					Toast.makeText(activity, "设置失败", Toast.LENGTH_LONG).show();
				}
				break;
			case SETTELOFHELP:
				if (code.equals("{\"Code\":1}")) {
					Toast.makeText(activity, "求助号码" + strTel + "设置成功",
							Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(activity, "设置失败", Toast.LENGTH_LONG).show();
				}
				break;
			default:
				break;
			}
		}
	};
}
