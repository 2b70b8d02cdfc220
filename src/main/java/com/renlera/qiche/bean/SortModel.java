/*
 * Holds one row of the car-logo list. CarlogoControl fills it from resource arrays and sorts it by
 * sortLetters.
 */
package com.renlera.qiche.bean;

/**
 * 车标列表的一行：名称、车标图片和排序字母
 */
public class SortModel {
	private String name;
	/**
	 * Drawable resource id of the logo.
	 */
	private int logo;
	private String sortLetters;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getLogo() {
		return logo;
	}

	public void setLogo(int logo) {
		this.logo = logo;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}
}
