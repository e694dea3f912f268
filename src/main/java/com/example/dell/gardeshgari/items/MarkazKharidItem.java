package com.example.dell.gardeshgari.items;

public class MarkazKharidItem {
	private String title;
	private int imgID;

	public MarkazKharidItem() {
	}

	public MarkazKharidItem(String _title, int _imgID) {
		this.title = _title;
		this.imgID = _imgID;
	}

	public String GetTitle() {
		return title;
	}

	/**
	 * Despite the name, GetTell returns the image id, and SetTell sets it.
	 */
	public int GetTell() {
		return imgID;
	}

	public void SetTitle(String name) {
		this.title = name;
	}

	public void SetTell(int tell) {
		this.imgID = tell;
	}
}
