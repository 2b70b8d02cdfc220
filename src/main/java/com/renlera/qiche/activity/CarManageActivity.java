/*
 * Lists cars on the management screen. findview binds the title and the add button, attaches
 * MyListAdapter to the ListView and installs a row click listener. The adapter reports a fixed
 * nine rows, each inflated from more_carcontrol_item_layout and tagged with a ViewHolder, and it
 * supplies each row's position as both item and id. Tapping a row starts this activity again with
 * FLAG_ACTIVITY_SINGLE_TOP.
 */
package com.renlera.qiche.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.renlera.qiche.R;

/**
 * 车辆管理主界面
 * 
 */
public class CarManageActivity extends Activity {
	private Button btnList;
	private TextView tvTitle;
	/**
	 * 汽车列表
	 */
	private ListView lvCarManage;
	private MyListAdapter mylistAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.carmanager);

		findview();
	}

	private void findview() {
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvTitle.setText("汽车管理");
		btnList = (Button) findViewById(R.id.btnList);
		btnList.setBackgroundResource(R.drawable.manage_add);
		lvCarManage = (ListView) findViewById(R.id.lvCarManage);
		mylistAdapter = new MyListAdapter(this);
		lvCarManage.setAdapter(mylistAdapter);
		lvCarManage
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {

						// Tapping a row starts this same activity; as it is on top, no second copy is pushed.
						Intent itemintent = new Intent(CarManageActivity.this,
								CarManageActivity.class);
						itemintent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
						startActivity(itemintent);
					}
				});

	}

	/**
	 * Adapter with a constant row count that reuses row views through convertView.
	 */
	private class MyListAdapter extends BaseAdapter {
		private Context mContext;

		public MyListAdapter(Context context) {
			mContext = context;
		}

		@Override
		public Object getItem(int arg0) {
			// Items are their own positions: row 3 yields the Integer 3 here and the id 3 in
			// getItemId.
			return arg0;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		public int getCount() {
			// The count is fixed at 9 whatever the data, so the list always shows rows 0 to 8.
			return 9;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// A row is inflated only when the ListView has no recycled view to offer; recycled
			// rows already carry the ViewHolder tag set in this branch.
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.more_carcontrol_item_layout, null);
				ViewHolder viewHolder = new ViewHolder();
				convertView.setTag(viewHolder);
			} else {
				ViewHolder holder = (ViewHolder) convertView.getTag();
			}
			return convertView;
		}
	}

	/**
	 * Static, so it holds no reference to the activity; each row view keeps one as its tag.
	 */
	static class ViewHolder {
		TextView tvMessage;
	}
}
