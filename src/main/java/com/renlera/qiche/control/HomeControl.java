/*
 * Handles clicks on the home screen: a user popup built from saved login data, a link to the logo
 * screen, and five remote car commands (start, stall, unlock, lock, find). For a command, onclick
 * fills the shared fields send, aData, carmsg and code, then starts a worker thread running
 * runnable. runnable calls the matching IMyYayaservice method, stores the raw reply in code and
 * posts a message to handler. handler runs on the looper this object was built on, turns the reply
 * into a toast, a sound and status labels, and re-enables the start button. waitHandler shows the
 * interim "please wait" label for start and stall before the reply arrives.
 */
package com.renlera.qiche.control;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.renlera.qiche.R;
import com.renlera.qiche.activity.CarlogoActivity;
import com.renlera.qiche.activity.HomeActivity;
import com.renlera.qiche.util.SharedPref;
import com.renlera.qiche.webservice.IMyYayaservice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主页面事件管理
 */
public class HomeControl {
    /**
     * Multiplier for the popup height in iniPopupWindow; the height is the list's measured height
     * times this value, plus 4.
     */
    private int NUM_OF_VISIBLE_LIST_ROWS = 3; // 弹出窗口中可显示列表数量
    /**
     * Selects the service call run() makes: 1 start, 2 stall, 3 unlock, 4 lock, 5 find. onclick
     * sets it before the worker starts, and run() reads it on the worker thread.
     */
    private int carmsg = 0;
    private HomeActivity activity = null;
    /**
     * Raw login reply read back from SharedPref in iniData, parsed there for its Params object.
     */
    private String logcode = "";
    private ListView lvPopupList;
    private PopupWindow myPopup;
    /**
     * Rows for the popup list, rebuilt by iniData on each list click; each map holds one string
     * under share_key, which SimpleAdapter binds to tv_list_item.
     */
    List<Map<String, String>> userList;
    /**
     * Sound id returned by sp.load for the current command; handler plays it only on a success
     * reply. The find-car branch loads nothing, so its success plays whatever id an earlier
     * command left here (0 if none).
     */
    private int music;
    /**
     * Created lazily on the first click with up to 10 simultaneous streams on the system stream;
     * static, so every HomeControl instance loads into the same pool.
     */
    private static SoundPool sp; // 各次点击共用一个声音池
    /**
     * Shared between threads: onclick puts a command label here, run() overwrites it with the
     * service reply, and handler compares that reply with exact JSON strings and then replaces it
     * with a result word such as success or timeout.
     */
    private String code = "";
    private String Id = null;
    private String Password = null;
    /**
     * Request body, rebuilt on each click; it holds Id and Password, plus Param 0 for engine
     * start.
     */
    private JSONObject send;
    private String aData;
    /**
     * what codes for waitHandler only; as compile-time constants they are valid case labels.
     */
    private final int HHHSTART = 1;
    private final int HHHSTALL = 2;
    private TextView tvStartEngine;
    private TextView tvCarState;

    /**
     * Keeps the activity for view lookups, toasts and SharedPref. Both handlers are created during
     * construction, so they bind to the looper of the constructing thread.
     */
    public HomeControl(HomeActivity activity) {
        this.activity = activity;

    }

    /**
     * 按钮的点击事件
     */

    public void onclick(View v) {
        // A fresh object per click, so keys from an earlier command, such as Param, never carry
        // into the next request.
        send = new JSONObject();
        if (sp == null) {
            sp = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        }
        // Credentials are read from SharedPref on every click, so a newly saved login takes effect
        // on the next command.
        Id = SharedPref.getuserName(activity);
        Password = SharedPref.getPassword(activity);

        switch (v.getId()) {

            case R.id.btnList:
                // iniData must run first, because the adapter in iniPopupWindow binds the userList
                // it builds.
                iniData();
                // A new popup is built on every click, so the rows reflect the currently saved
                // login data.
                iniPopupWindow();

                if (myPopup.isShowing()) {
                    myPopup.dismiss();
                } else {
                    myPopup.showAsDropDown(activity.findViewById(R.id.btnList));
                }
                break;

            /**
             * 点击启动按钮
             */
            case R.id.hhh:
                LinearLayout hhh = (LinearLayout) activity.findViewById(R.id.hhh);
                // Stays disabled until handler runs for this command, which blocks a second start
                // or stall while a request is in flight and while the label shows interim text
                // that matches neither branch below.
                hhh.setClickable(false);
                tvCarState = (TextView) activity.findViewById(R.id.tvCarState);
                Toast.makeText(activity, "指令已发送", Toast.LENGTH_LONG).show();
                /**
                 * 未启动！！！！！！！！！！！！！
                 */
                if (tvCarState.getText().equals("未启动")) {
                    music = sp.load(activity, R.raw.start, 1);
                    // Queued on the same looper, so the interim label appears after this click
                    // handler returns, while the worker is running; it is queued before the worker
                    // starts, so it runs before handler's reply message.
                    waitHandler.sendEmptyMessage(HHHSTART);
                    try {
                        send.put("Id", Id);
                        send.put("Password", Password);
                        // Param 0 is sent only with start; the stall body carries just Id and
                        // Password.
                        send.put("Param", 0);
                        carmsg = 1;
                        aData = send.toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (tvCarState.getText()
                        .equals("目前启动中，点击熄火")) {
                    waitHandler.sendEmptyMessage(HHHSTALL);
                    try {
                        send.put("Id", Id);
                        send.put("Password", Password);
                        carmsg = 2;
                        aData = send.toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // If the label matched neither string, send has no keys (aData is "{}") and carmsg
                // keeps the previous command's value, which is what run() then dispatches on.
                aData = send.toString();
                // Placeholder label; run() replaces it with the service reply before handler reads
                // it.
                code = "start";
                // A new thread per click keeps the network call off the UI thread.
                new Thread(runnable).start();
                break;


            /**
             * 解锁！！！！！！！！！！！！！！
             */

            case R.id.unlocking:
                // Loading is asynchronous; the sound is played only later, from handler, after a
                // success reply arrives.
                music = sp.load(activity, R.raw.unlock, 1);
                Toast.makeText(activity, "指令已发送", Toast.LENGTH_LONG).show();
                try {
                    send.put("Id", Id);
                    send.put("Password", Password);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                aData = send.toString();
                // Unlock, lock and find post message codes 12, 13 and 14, which handler's switches
                // ignore. These commands therefore change no status label and get only the toast,
                // the sound on success and the re-enabling of the start button.
                carmsg = 3;

                code = "unlock";
                new Thread(runnable).start();

                break;


            /**
             * 锁车！！！！！！！！！！！！！！
             */
            case R.id.lock:
                // Same request body as unlock; only the sound, carmsg and the service call differ.
                music = sp.load(activity, R.raw.lock, 1);
                Toast.makeText(activity, "指令已发送", Toast.LENGTH_LONG).show();
                try {
                    send.put("Id", Id);
                    send.put("Password", Password);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                aData = send.toString();
                carmsg = 4;

                code = "lock";
                new Thread(runnable).start();
                break;


            /**
             * 寻车！！！！！！！！！！！！！！
             */
            case R.id.findcar:
                Toast.makeText(activity, "指令已发送", Toast.LENGTH_LONG).show();
                try {
                    send.put("Id", Id);
                    send.put("Password", Password);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                aData = send.toString();
                // carmsg 5 routes run() to SeekVehicle; no sound was loaded for this command.
                carmsg = 5;

                code = "findcar";
                new Thread(runnable).start();
                break;

            case R.id.ivCarlogo:
                // Opens the car logo screen without sending a request, although send and the
                // credentials were already prepared above.
                Intent intentcarlogo = new Intent(activity, CarlogoActivity.class);
                activity.startActivity(intentcarlogo);
                break;
        }
    }

    /**
     * Looks the views up on each message and caches them in fields that handler later writes to.
     * handler's engine-label updates rely on this having run for the same start or stall click.
     */
    private Handler waitHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            tvStartEngine = (TextView) activity.findViewById(R.id.startengine);
            tvCarState = (TextView) activity.findViewById(R.id.tvCarState);

            switch (msg.what) {
                case HHHSTART:
                    tvCarState.setText("正在启动，请稍候");
                    break;
                case HHHSTALL:

                    tvCarState.setText("正在熄火，请稍候");
                    break;
                default:
                    break;
            }
        }

    };


    /**
     * Result handler for every command. The reply must equal one of the listed JSON strings
     * character for character; a reply with extra fields or spaces, or any unlisted code, falls to
     * the last branch and is reported as no response. Example: {"Code":1} after a start request
     * plays the start sound and sets the labels to running, while {"Code":-2} after the same
     * request restores them to not started.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            LinearLayout hhh = (LinearLayout) activity.findViewById(R.id.hhh);
            // Re-enabled for every reply, including unlock, lock and find, which never disabled
            // it.
            hhh.setClickable(true);


            if (code.equals("{\"Code\":1}")) {
                sp.play(music, 1, 1, 0, 0, 1);

                switch (msg.what) {
                    case SETENGINESTART:
                        tvStartEngine.setText("启动中");
                        tvCarState.setText("目前启动中，点击熄火");
                        break;
                    case SETENGINESTALL:
                        tvStartEngine.setText("启动");
                        tvCarState.setText("未启动");
                        break;
                }
                System.out.println("操作成功:" + code);
                Toast.makeText(activity, "操作成功", Toast.LENGTH_LONG)
                        .show();
                // After handling, code holds a plain result word instead of the raw reply.
                code = "success";
            } else if (code.equals("{\"Code\":0}")) {
                System.out.println("超时:" + code);
                Toast.makeText(activity, "超时", Toast.LENGTH_LONG).show();
                code = "timeout";
                // Every failure branch undoes the interim label: a failed start returns both
                // labels to not started, and a failed stall puts the state label back to running
                // while leaving tvStartEngine unchanged.
                switch (msg.what) {
                    case SETENGINESTART:
                        tvStartEngine.setText("启动");
                        tvCarState.setText("未启动");
                        break;
                    case SETENGINESTALL:
                        tvCarState.setText("目前启动中，点击熄火");
                        break;
                }
            } else if (code.equals("{\"Code\":-1}")) {
                System.out.println("未知:" + code);
                Toast.makeText(activity, "未知", Toast.LENGTH_LONG).show();
                code = "unknown";
                switch (msg.what) {
                    case SETENGINESTART:
                        tvStartEngine.setText("启动");
                        tvCarState.setText("未启动");
                        break;
                    case SETENGINESTALL:
                        tvCarState.setText("目前启动中，点击熄火");
                        break;
                }
            } else if (code.equals("{\"Code\":-2}")) {
                System.out.println("请求太频繁，服务器拒绝:" + code);
                Toast.makeText(activity, "请求太频繁，服务器拒绝",
                        Toast.LENGTH_LONG).show();
                code = "toooften";
                switch (msg.what) {
                    case SETENGINESTART:
                        tvStartEngine.setText("启动");
                        tvCarState.setText("未启动");
                        break;
                    case SETENGINESTALL:
                        tvCarState.setText("目前启动中，点击熄火");
                        break;
                }
            } else if (code.equals("{\"Code\":-10}")) {
                System.out.println("设备休眠(不在线):" + code);
                Toast.makeText(activity, "设备休眠(不在线)", Toast.LENGTH_LONG)
                        .show();
                code = "offline";
                switch (msg.what) {
                    case SETENGINESTART:
                        tvStartEngine.setText("启动");
                        tvCarState.setText("未启动");
                        break;
                    case SETENGINESTALL:
                        tvCarState.setText("目前启动中，点击熄火");
                        break;
                }
            } else if (code.equals("{\"Code\":-11}")) {
                System.out.println("操作失败:" + code);
                Toast.makeText(activity, "操作失败", Toast.LENGTH_LONG).show();
                code = "operationfailed";
                switch (msg.what) {
                    case SETENGINESTART:
                        tvStartEngine.setText("启动");
                        tvCarState.setText("未启动");
                        break;
                    case SETENGINESTALL:
                        tvCarState.setText("目前启动中，点击熄火");
                        break;
                }
            } else if (code.equals("{\"Code\":-1001}")) {
                System.out.println("解析失败:" + code);
                Toast.makeText(activity, "解析失败", Toast.LENGTH_LONG).show();
                code = "analysisfailed";
                switch (msg.what) {
                    case SETENGINESTART:
                        tvStartEngine.setText("启动");
                        tvCarState.setText("未启动");
                        break;
                    case SETENGINESTALL:
                        tvCarState.setText("目前启动中，点击熄火");
                        break;
                }
            } else if (code.equals("{\"Code\":-1002}")) {
                System.out.println("密码验证失败:" + code);
                Toast.makeText(activity, "密码验证失败", Toast.LENGTH_LONG)
                        .show();
                code = "passwordfailed";
                switch (msg.what) {
                    case SETENGINESTART:
                        tvStartEngine.setText("启动");
                        tvCarState.setText("未启动");
                        break;
                    case SETENGINESTALL:
                        tvCarState.setText("目前启动中，点击熄火");
                        break;
                }
            } else if (code.equals("{\"Code\":-1003}")) {
                System.out.println("无操作权限:" + code);
                Toast.makeText(activity, "无操作权限", Toast.LENGTH_LONG).show();
                code = "nopermission";
                switch (msg.what) {
                    case SETENGINESTART:
                        tvStartEngine.setText("启动");
                        tvCarState.setText("未启动");
                        break;
                    case SETENGINESTALL:
                        tvCarState.setText("目前启动中，点击熄火");
                        break;
                }
            } else if (code.equals("{\"Code\":-1004}")) {
                System.out.println("账号不存在:" + code);
                Toast.makeText(activity, "账号不存在", Toast.LENGTH_LONG).show();
                code = "accountdoesnotexist";
                switch (msg.what) {
                    case SETENGINESTART:
                        tvStartEngine.setText("启动");
                        tvCarState.setText("未启动");
                        break;
                    case SETENGINESTALL:
                        tvCarState.setText("目前启动中，点击熄火");
                        break;
                }
            } else {
                // Reached for any reply not matched above, including a known code with different
                // formatting.
                System.out.println("服务器无响应:" + code);
                Toast.makeText(activity, "服务器无响应", Toast.LENGTH_LONG).show();
                code = "noresponse";
                switch (msg.what) {
                    case SETENGINESTART:
                        tvStartEngine.setText("启动");
                        tvCarState.setText("未启动");
                        break;
                    case SETENGINESTALL:
                        tvCarState.setText("目前启动中，点击熄火");
                        break;
                }
            }
            // Clears the interrupted status of the UI thread that runs this handler; it does not
            // touch the worker thread.
            Thread.interrupted();
        }
    };
    /**
     * Message codes that run() posts to handler; only 10 and 11 have cases there. Because they are
     * compile-time constants, they can serve as case labels above their declaration.
     */
    private final int SETENGINESTART = 10; // 启动：更改状态信息，播放声音
    private final int SETENGINESTALL = 11; // 熄火：更改状态信息
    private final int SETSECURITYOFF = 12; // 解锁：播放声音
    private final int SETSECURITYON = 13; // 上锁：播放声音
    private final int SEEKVEHICLE = 14; // 寻车：播放声音

    /**
     * 线程部分
     */
    private Runnable runnable = new Runnable() {

        // Runs on the worker thread and reads carmsg and aData as onclick set them just before the
        // start. A carmsg outside 1 to 5 makes no call and posts no message.
        public void run() {
            IMyYayaservice yaya = new IMyYayaservice();

            switch (carmsg) {
                case 1:
                    code = yaya.SetEngineStart(aData);
                    handler.sendEmptyMessage(SETENGINESTART);
                    break;
                case 2:
                    code = yaya.SetEngineStall(aData);
                    handler.sendEmptyMessage(SETENGINESTALL);
                    break;
                case 3:
                    code = yaya.SetSecurityOff(aData);
                    handler.sendEmptyMessage(SETSECURITYOFF);
                    break;
                case 4:
                    code = yaya.SetSecurityOn(aData);
                    handler.sendEmptyMessage(SETSECURITYON);
                    break;
                case 5:
                    code = yaya.SeekVehicle(aData);
                    handler.sendEmptyMessage(SEEKVEHICLE);
                    break;
            }
        }
    };

    /**
     * Builds the three popup rows in order: the nickname, "Id:" plus the saved user name, and
     * "tel:" plus the owner phone, all taken from the Params object of the saved login reply. If
     * parsing fails, values not yet read stay empty, so the rows can show "", "Id:…" and "tel:".
     */
    private void iniData() {
        String nickname = "";
        String telofowner = "";

        logcode = SharedPref.getLoginfo(activity);
        String id = SharedPref.getuserName(activity);

        try {
            JSONObject jsonCode = new JSONObject(logcode);
            // getString throws if nickname or telofo is missing, and the catch then leaves any
            // value not yet read as an empty string.
            nickname = jsonCode.getJSONObject("Params").getString("nickname");
            telofowner = jsonCode.getJSONObject("Params").getString("telofo");
        } catch (JSONException e) {
            e.printStackTrace();
            System.out.println("解析错误");
        }

        userList = new ArrayList<Map<String, String>>();
        Map<String, String> map = new HashMap<String, String>();
        map.put("share_key", nickname);

        userList.add(map);

        Map<String, String> map1 = new HashMap<String, String>();
        map1.put("share_key", "Id:" + id);

        userList.add(map1);

        Map<String, String> map2 = new HashMap<String, String>();
        map2.put("share_key", "tel:" + telofowner);

        userList.add(map2);

    }

    /**
     * 初始化弹出窗口
     */
    private void iniPopupWindow() {
        // 引入窗口配置文件
        View view = ((LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.head_user_popupwindow, null);
        // The layout is inflated with a null parent, so its root layout params are not applied;
        // the popup size is set explicitly below.
        lvPopupList = (ListView) view.findViewById(R.id.lv_popup_list);
        myPopup = new PopupWindow(view);
        // 设置能够获取focus,默认情况无法获取焦点
        myPopup.setFocusable(true);

        lvPopupList.setAdapter(new SimpleAdapter(activity, userList,
                R.layout.list_item_popupwindow,
                new String[] {"share_key"},
                new int[] {R.id.tv_list_item}));

        lvPopupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // A row tap only shows a toast; the rows are for display.
                Toast.makeText(activity, "(￣o￣) . z Z", Toast.LENGTH_LONG).show();
            }
        });

        // Measured with mode UNSPECIFIED and size 0, so the list reports its natural size without
        // a parent limit; that width and height set the popup size.
        lvPopupList.measure(
                View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED
        );

        myPopup.setWidth(lvPopupList.getMeasuredWidth());
        // Example: a measured height of 50 px gives 50 × 3 + 4 = 154 px.
        myPopup.setHeight((lvPopupList.getMeasuredHeight() * NUM_OF_VISIBLE_LIST_ROWS)
                + 4);

        // 下面的代码保证，点击空白区域可以让popwindow消失
        myPopup.setBackgroundDrawable(activity.getResources().getDrawable(
                R.drawable.widget_bar_bg_p));
        myPopup.setOutsideTouchable(true);

    }

}
