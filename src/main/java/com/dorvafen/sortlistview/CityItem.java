/*
 * Holds one city's display name and the string whose first letter decides the city's section in
 * CityListAdapter.
 */
package com.dorvafen.sortlistview;

/**
 * 城市：名称与全拼
 */
public class CityItem {
	private String cityName;
	private String allNameSort;

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getAllNameSort() {
		return allNameSort;
	}

	public void setAllNameSort(String allNameSort) {
		this.allNameSort = allNameSort;
	}
}
