package com.renlera.qiche.util;

import com.renlera.qiche.bean.SortModel;

import java.util.Comparator;

/**
 * 按字母表顺序进行排序
 * 
 */
public class PinyinComparator implements Comparator<SortModel> {

	/**
	 * "#" sorts after every letter and ties with another "#"; letters compare as strings, so "A"
	 * comes before "Z".
	 */
	public int compare(SortModel o1, SortModel o2) {
		if (o2.getSortLetters().equals("#")) {
			return o1.getSortLetters().equals("#") ? 0 : -1;
		} else if (o1.getSortLetters().equals("#")) {
			return 1;
		} else {
			return o1.getSortLetters().compareTo(o2.getSortLetters());
		}
	}
}
