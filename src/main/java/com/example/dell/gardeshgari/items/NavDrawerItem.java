package com.example.dell.gardeshgari.items;

/**
 * One drawer entry: its title and the drawable id of its icon.
 */
public class NavDrawerItem {
	private String title;
	private int icon;

	public NavDrawerItem(String _title, int _icon) {
		this.title = _title;
		this.icon = _icon;
	}

	public String getTitle() {
		return title;
	}

	public int getIcon() {
		return icon;
	}
}
