/*
 * Carries a description, an image string and an int temperature, set by the three-argument
 * constructor or the setters and read back by the getters.
 */
package com.example.dell.gardeshgari.items;

public class WeatherItem {
	private String description;
	private String img;
	private int temp;
	private int humidity;
	private int pressure;
	private int wind;

	public WeatherItem() {}

	/**
	 * Arguments come as description, temperature, image, which is not the order of the fields.
	 */
	public WeatherItem(String desc, int temp, String img) {
		this.description = desc;
		this.temp = temp;
		this.img = img;
	}

	public String GetDesc() {
		return description;
	}

	public String GetImg() {
		return img;
	}

	public int GetTemp() {
		return temp;
	}

	public void SetDesc(String desc) {
		this.description = desc;
	}

	public void SetImg(String img) {
		this.img = img;
	}

	public void SetTemp(int temp) {
		this.temp = temp;
	}
}
