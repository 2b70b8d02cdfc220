// Stand-in for the Baidu map SDK's map view: a plain area that shows each marker's
// latitude,longitude as text instead of a map.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * getMap hands out one BaiduMap. On each redraw, onDraw reads its overlays and stacks each
 * marker's text downward from mid-height.
 */
public class MapView extends View {
	private final BaiduMap map = new BaiduMap();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextSize(14 * getResources().getDisplayMetrics().density);
	}

	public BaiduMap getMap() {
		return map;
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(Color.rgb(200, 225, 200));
		paint.setColor(Color.rgb(200, 30, 30));
		float y = getHeight() / 2f;
		for (OverlayOptions overlay : map.overlays) {
			if (overlay instanceof MarkerOptions) {
				MarkerOptions marker = (MarkerOptions) overlay;
				String text = marker.position.latitude + "," + marker.position.longitude;
				canvas.drawCircle(getWidth() / 2f, y - paint.getTextSize(), paint.getTextSize() / 2, paint);
				canvas.drawText(text, (getWidth() - paint.measureText(text)) / 2, y + paint.getTextSize(), paint);
				y += 2 * paint.getTextSize();
			}
		}
	}
}
