/*
 * Holds a title string paired with a telephone string, set by the two-argument constructor or the
 * setters and read back by the getters.
 */
package com.example.dell.gardeshgari.items;

public class EmCallItem {
	private String title;
	private String tell;

	public EmCallItem() {
	}

	public EmCallItem(String _title, String _tell) {
		this.title = _title;
		this.tell = _tell;
	}

	public String GetTitle() {
		return title;
	}

	public String GetTell() {
		return tell;
	}

	public void SetTitle(String name) {
		this.title = name;
	}

	public void SetTell(String tell) {
		this.tell = tell;
	}
}
