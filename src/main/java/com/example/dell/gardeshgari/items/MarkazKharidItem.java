/*
 * Pairs a title with an int image id, set through the two-argument constructor or the setters and
 * read back through the getters.
 */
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

	public int GetImgID() {
		return imgID;
	}

	public void SetTitle(String name) {
		this.title = name;
	}

	public void SetImgID(int imgID) {
		this.imgID = imgID;
	}
}
