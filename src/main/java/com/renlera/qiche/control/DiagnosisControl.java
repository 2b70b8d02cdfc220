/*
 * Opens a drop-down list under the btnList button on the diagnosis screen, and its single entry
 * starts DescriptionActivity. Each click rebuilds the row data and a new PopupWindow sized from
 * the measured list, then shows or dismisses it.
 */
package com.renlera.qiche.control;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.renlera.qiche.R;
import com.renlera.qiche.activity.DescriptionActivity;
import com.renlera.qiche.activity.DiagnosisActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiagnosisControl {
	private DiagnosisActivity activity;
	// 设置PopupWindow高度计数器
	private int NUM_OF_VISIBLE_LIST_ROWS = 1;
	private ListView lvPopupList;
	private PopupWindow myPopup;
	List<Map<String, String>> list;

	public DiagnosisControl(DiagnosisActivity activity) {
		this.activity = activity;
	}

	public void onclick(View v) {
		switch (v.getId()) {
		case R.id.btnList:
			// iniData must run first, because iniPopupWindow hands list to the SimpleAdapter.
			iniData();
			iniPopupWindow();
			if (myPopup.isShowing()) {
				myPopup.dismiss();
			} else {
				myPopup.showAsDropDown(activity.findViewById(R.id.btnList)); // 设置myPopupWindow出现
			}
			break;
		}
	}

	private void iniData() {
		list = new ArrayList<Map<String, String>>();
		Map<String, String> map = new HashMap<String, String>();
		map.put("share_key", "诊断说明");
		list.add(map);
	}

	private void iniPopupWindow() {
		// 加载PopupWindow布局
		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.head_user_popupwindow, null);
		// 得到子ListView并装备数据
		lvPopupList = (ListView) layout.findViewById(R.id.lv_popup_list);
		myPopup = new PopupWindow(layout);
		myPopup.setFocusable(true);
		lvPopupList.setAdapter(new SimpleAdapter(activity, list,
				R.layout.list_item_popupwindow, new String[] { "share_key" },
				new int[] { R.id.tv_list_item }));
		// The clicked position is ignored: any row shows a toast and opens DescriptionActivity.
		lvPopupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Toast.makeText(activity, "(￣o￣) . z Z", Toast.LENGTH_LONG)
						.show();
				Intent intent = new Intent(activity, DescriptionActivity.class);
				activity.startActivity(intent);
			}
		});

		// Measuring with UNSPECIFIED lets the list report its natural size, which then sets the
		// popup's width and height.
		lvPopupList.measure(View.MeasureSpec.UNSPECIFIED,
				View.MeasureSpec.UNSPECIFIED);
		myPopup.setWidth(lvPopupList.getMeasuredWidth());
		myPopup.setHeight(lvPopupList.getMeasuredHeight()
				* NUM_OF_VISIBLE_LIST_ROWS);
		// A background drawable together with setOutsideTouchable lets a touch outside the popup
		// close it.
		myPopup.setBackgroundDrawable(activity.getResources().getDrawable(
				R.drawable.widget_bar_bg_p));
		myPopup.setOutsideTouchable(true);
	}

}
