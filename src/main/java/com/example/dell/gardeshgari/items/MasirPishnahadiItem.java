package com.example.dell.gardeshgari.items;

/**
 * One suggested route: its title and the drawable id of its image.
 */
public class MasirPishnahadiItem {
	private String title;
	private int icon;

	public MasirPishnahadiItem(String _title, int _icon) {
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
