/*
 * Draws the car's last known position on a Baidu map and fills in the address, upload time and
 * speed fields, all read from the "Location" object of the login JSON saved by SharedPref.
 * location and getCarState look up their views through the owning activity, so they must be called
 * after its content view is set. onclick handles only the back button.
 */
package com.renlera.qiche.control;

import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.renlera.qiche.R;
import com.renlera.qiche.activity.CarLocationActivity;
import com.renlera.qiche.util.SharedPref;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车辆定位控制类
 * 
 * 
 */
public class CarlocationControl {
	private CarLocationActivity activity;
	private BaiduMap mBaiduMap;
	private MapView mMapView;// 百度地图控件
	private TextView tvaddress, tvlasthbdt, tvspd;

	public CarlocationControl(CarLocationActivity activity) {
		this.activity = activity;
	}

	/**
	 * Adds a marker with the launcher icon at the stored coordinates and centers the map there at
	 * zoom level 18.
	 */
	public void location() {
		mMapView = (MapView) activity.findViewById(R.id.bmapView);
		mBaiduMap = mMapView.getMap();
		// 获取userbean
		String logcode = SharedPref.getLoginfo(activity);
		double lng = 0;
		double lat = 0;
		try {
			JSONObject jsonCode = new JSONObject(logcode);
			lng = jsonCode.getJSONObject("Location").getDouble("lng");// 获取经度
			// If parsing fails, lat and lng stay 0, so the marker and the camera go to latitude 0,
			// longitude 0.
			lat = jsonCode.getJSONObject("Location").getDouble("lat");// 获取纬度
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// 定义Maker坐标点
		LatLng point = new LatLng(lat, lng);
		// 构建Marker图标
		BitmapDescriptor bitmap = BitmapDescriptorFactory
				.fromResource(R.drawable.ic_launcher);
		// 构建MarkerOption，用于在地图上添加Marker
		OverlayOptions option = new MarkerOptions().position(point).icon(
				bitmap);
		// 在地图上添加Marker，并显示
		mBaiduMap.addOverlay(option);

		MapStatus mMapStatus = new MapStatus.Builder().target(point).zoom(18)
				.build();
		MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
				.newMapStatus(mMapStatus);
		mBaiduMap.setMapStatus(mMapStatusUpdate);
	}

	public void getCarState() {
		String logcode = SharedPref.getLoginfo(activity);
		// Parsing happens before the view lookups, so a missing field in "Location" leaves all
		// three text views unchanged.
		try {
			JSONObject jsonCode = new JSONObject(logcode);
			String address = jsonCode.getJSONObject("Location")
					.getString("address");// 获取车辆地址
			String lasthbdt = jsonCode.getJSONObject("Location").getString(
					"lasthbdt");// 获取车辆状态上传时间
			String spd = jsonCode.getJSONObject("Location").getString("spd");// 车辆速度
			tvaddress = (TextView) activity.findViewById(R.id.tvaddress_detail);
			tvlasthbdt = (TextView) activity
					.findViewById(R.id.tvlasthbdt_detail);
			tvspd = (TextView) activity.findViewById(R.id.tvspd_detail);
			tvaddress.setText(address);
			tvlasthbdt.setText(lasthbdt);
			// Speed is shown with a unit suffix; for example "60" becomes "60km/h".
			tvspd.setText(spd + "km/h");
		} catch (JSONException e) {
			e.printStackTrace();
			System.out.println("解析错误");
		}
	}

	/**
	 * Only btnBack is handled; other ids match no case and do nothing.
	 */
	public void onclick(View v) {
		switch (v.getId()) {
		case R.id.btnBack:
			activity.finish();// 返回
			break;
		}
	}
}
