/*
 * Builds the car-logo list. It reads brand names and logo ids from two resource arrays aligned by
 * index, tags each with an upper-case pinyin initial, sorts them and binds them to the screen's
 * ListView. A tap stores the chosen logo id in the static chebiao, calls SharedPref.setCarlogo and
 * closes the activity. The sorted sourceDateList is kept so that tap positions map back to models.
 */
package com.renlera.qiche.control;

import android.content.res.TypedArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.renlera.qiche.R;
import com.renlera.qiche.activity.CarlogoActivity;
import com.renlera.qiche.bean.SortModel;
import com.renlera.qiche.util.PinyinComparator;
import com.renlera.qiche.util.SharedPref;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * 车标选择：按品牌拼音首字母排序的车标列表
 */
public class CarlogoControl {
	/**
	 * 选中的车标图片id，0表示还未选择
	 */
	public static int chebiao = 0;
	private CarlogoActivity activity;
	/**
	 * Sorted models. Adapter rows are built in this same order, so a list position indexes this
	 * list directly.
	 */
	private List<SortModel> sourceDateList;

	public CarlogoControl(CarlogoActivity activity) {
		this.activity = activity;
	}

	/**
	 * The activity's layout must already hold country_lvcountry, because the list is looked up
	 * here.
	 */
	public void initViews() {
		String[] names = activity.getResources().getStringArray(R.array.date);
		TypedArray logos = activity.getResources().obtainTypedArray(R.array.id);
		sourceDateList = new ArrayList<SortModel>();
		for (int i = 0; i < names.length; i++) {
			SortModel sortModel = new SortModel();
			sortModel.setName(names[i]);
			// Name i pairs with logo i. An index past the end of the id array yields 0.
			sortModel.setLogo(logos.getResourceId(i, 0));
			sortModel.setSortLetters(sortLetter(names[i]));
			sourceDateList.add(sortModel);
		}
		// Releases the TypedArray once every id has been copied into a model.
		logos.recycle();
		Collections.sort(sourceDateList, new PinyinComparator());

		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (SortModel sortModel : sourceDateList) {
			Map<String, Object> row = new HashMap<String, Object>();
			row.put("logo", sortModel.getLogo());
			row.put("title", sortModel.getName());
			rows.add(row);
		}
		ListView sortListView = (ListView) activity.findViewById(R.id.country_lvcountry);
		sortListView.setAdapter(new SimpleAdapter(activity, rows, R.layout.list_item_carlogo,
				new String[] { "logo", "title" }, new int[] { R.id.imgtubiao, R.id.title }));
		sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position indexes the sorted list, which has the same order as the rows. chebiao
				// is set before setCarlogo is called, so it already holds the choice.
				chebiao = sourceDateList.get(position).getLogo();
				SharedPref.setCarlogo(activity);
				activity.finish();
			}
		});
	}

	/**
	 * 名称拼音的大写首字母，不是字母时为"#"
	 */
	private String sortLetter(String name) {
		// An empty name falls back to '#'. That character has no pinyin, so the result is "#".
		char first = name.length() > 0 ? name.charAt(0) : '#';
		// Returns null for non-Chinese characters. For 大 it gives entries like "da4", so first
		// becomes 'd' and the result is "D".
		String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(first);
		if (pinyin != null && pinyin.length > 0) {
			first = pinyin[0].charAt(0);
		}
		String letter = String.valueOf(first).toUpperCase();
		// Anything that is not a letter, such as '1' in "1号", becomes "#".
		return letter.matches("[A-Z]") ? letter : "#";
	}
}
