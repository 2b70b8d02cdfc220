/*
 * Drives the login screen: checkLogin skips straight to the main screen when SharedPref reports a
 * saved login. onClick validates the typed credentials, shows a blocking progress dialog and
 * starts a worker thread. The worker sends the JSON body through IMyYayaservice.Login, stores the
 * raw reply in code and posts to handler. handler parses the reply's Code; on "1" it saves the
 * user name, password and full reply to SharedPref and opens MainActivity, and it dismisses the
 * dialog in every case.
 */
package com.renlera.qiche.control;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;
import android.widget.Toast;

import com.renlera.qiche.R;
import com.renlera.qiche.activity.LoginActivity;
import com.renlera.qiche.activity.MainActivity;
import com.renlera.qiche.util.SharedPref;
import com.renlera.qiche.util.StringUtil;
import com.renlera.qiche.webservice.IMyYayaservice;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录页事件管理
 */
public class LoginControl {
    private LoginActivity activity;
    private EditText etUserName;
    private EditText etPassword;
    private String strUserName;
    private String strPassword;
    private JSONObject login;
    private ProgressDialog progressDialog;
    private IMyYayaservice yaya;
    /**
     * Holds the raw login reply once run() finishes; the initial value is not valid JSON, so
     * parsing it would be reported as no response.
     */
    private String code = "nulll";
    private String logcode = "";

    public LoginControl(LoginActivity activity) {
        this.activity = activity;
    }


    public LoginControl(LoginActivity activity, String strUserName, String strPassword) {
        super();
        this.activity = activity;
        this.strUserName = strUserName;
        this.strPassword = strPassword;
    }


    /**
     * 登录状态检查，已登录则进入主页面
     */
    public void checkLogin() {
        // With a saved login, the main screen opens and this activity finishes, so back navigation
        // does not return here.
        boolean logState = SharedPref.checkLogin(activity);
        if (logState) {
            Intent intent = new Intent(activity, MainActivity.class);
            activity.startActivity(intent);
            activity.finish();
        }
    }

    /**
     * 登录
     */
    public void onClick() {

        etUserName = (EditText) activity.findViewById(R.id.etUserName);
        etPassword = (EditText) activity.findViewById(R.id.etPassword);

        System.out.println("(●'◡'●)");

        // Trimmed before the blank checks and before saving, so surrounding spaces are neither
        // sent nor stored.
        strUserName = etUserName.getText().toString().trim();
        strPassword = etPassword.getText().toString().trim();

        // 用户名为空
        if (StringUtil.isBlank(strUserName)) {
            Toast.makeText(activity, "请输入用户名", Toast.LENGTH_LONG).show();
        }
        // 密码为空
        else if (StringUtil.isBlank(strPassword)) {
            Toast.makeText(activity, "请输入密码！", Toast.LENGTH_LONG).show();
        }

        // 登陆操作
        else {
            login = new JSONObject();

            try {
                login.put("Id", strUserName);
                login.put("Password", strPassword);
            } catch (JSONException e) {
                e.printStackTrace();
                System.out.println("(╯▔皿▔)╯");
            }
            // 开启模态对话框，用户不能在进行其他操作
            progressDialog = ProgressDialog.show(activity, null, "登录中....");
            // The dialog is shown before the worker starts and is dismissed only in handler.
            new Thread(runnable).start();

        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            try {
                System.out.println(code);
                JSONObject jsonCode = new JSONObject(code);
                // getString also accepts a numeric Code and returns its text, so {"Code":1} yields
                // "1".
                logcode = jsonCode.getString("Code");
                System.out.println(logcode);
            } catch (JSONException e) {
                e.printStackTrace();
                System.out.println("解析错误");
                // Any parse failure, including a missing Code key, is treated as no server
                // response.
                logcode = null;
            }
            if (logcode == null) {
                Toast.makeText(activity, "服务器无响应", Toast.LENGTH_LONG).show();
            } else if (logcode.equals("1")) {
                System.out.println("b(￣▽￣)d");
                Toast.makeText(activity, "登陆成功", Toast.LENGTH_LONG).show();

                // 用户名存入本地
                SharedPref.setuserName(activity, strUserName);
                SharedPref.setPassword(activity, strPassword);
                // 用户登录信息存入本地
                SharedPref.setLoginfo(activity, code);

                Intent intent = new Intent(activity, MainActivity.class);
                activity.startActivity(intent);
                activity.finish();
            } else {
                Toast.makeText(activity, "用户名或密码错误", Toast.LENGTH_LONG).show();
            }

            // 关闭模态模式
            progressDialog.dismiss();
            // Clears the UI thread's interrupted status; it does not affect the worker.
            Thread.interrupted();
        }

    };
    private Runnable runnable = new Runnable() {

        public void run() {
            // Runs off the UI thread; message 0 is the only one handler receives, and handler
            // reads code, which this thread writes just before posting.
            yaya = new IMyYayaservice();
            code = yaya.Login(login.toString());
            handler.sendEmptyMessage(0);
        }
    };

}
