/*
 * The menu screen for one place, named by the launching intent's "placeName" extra. It shows a
 * header drawable named "x" followed by the place's database number. It wires four buttons, each
 * opening another screen with the same "placeName" extra: description, voice, gallery and location
 * (MasiryabiSelectActivity). Only the gallery button checks connectivity first, and shows a long
 * toast instead when no network is connected.
 */
package com.example.dell.gardeshgari.main;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.dell.gardeshgari.R;
import com.example.dell.gardeshgari.database.MyDatabase;

public class PlaceSelectActivity extends ActionBarActivity {

	private Button placeDescBtn;
	private Button placeVoiceBtn;
	private Button placeGalleryBtn;
	private Button placeLocationBtn;
	private String placeName;
	private int placeNum;
	private ImageView mainImg;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_place_select);

		// The database helper is kept local because it is needed only for the place-number lookup
		// below.
		MyDatabase mDB = new MyDatabase(this);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);

		// init
		mainImg = (ImageView) findViewById(R.id.ac_place_select_top_img);

		// get placeName
		placeName = getIntent().getStringExtra("placeName");

		placeNum = mDB.GetPlaceNum(placeName, "places");

		// top img res id:
		int top_res_id = getResources().getIdentifier("x" + placeNum, "drawable", getPackageName());

		// If no drawable matches the built name, getIdentifier returns 0; for example, place 7
		// needs x7.
		mainImg.setImageResource(top_res_id);

		getSupportActionBar().setTitle(placeName);

		// init
		placeDescBtn = (Button) findViewById(R.id.ac_select_desc_txt);
		// Each handler reads the placeName field when it is clicked, so every target screen gets
		// the name this screen was opened with.
		placeDescBtn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// intent for desc
				Intent i = new Intent(PlaceSelectActivity.this, PlaceDescActivity.class);

				// pass place name for desc act
				i.putExtra("placeName", placeName);

				startActivity(i);
			}
		});

		placeVoiceBtn = (Button) findViewById(R.id.ac_select_desc_voice);
		placeVoiceBtn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// intent for voice
				Intent i = new Intent(PlaceSelectActivity.this, PlaceVoiceActivity.class);

				// pass place name for voice act
				i.putExtra("placeName", placeName);

				startActivity(i);
			}
		});

		placeGalleryBtn = (Button) findViewById(R.id.ac_select_gallery);
		placeGalleryBtn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// intent for gallery

				if (!isNetworkAvailable()) {
					// Without a connected network the gallery screen is not started. The message
					// comes from string resources, so it follows the device language.
					Toast.makeText(PlaceSelectActivity.this,
							getResources().getString(R.string.no_internet_access), Toast.LENGTH_LONG).show();
				} else {
					Intent i = new Intent(PlaceSelectActivity.this, PlacesGalleryActivity.class);

					// pass place name for gallery act
					i.putExtra("placeName", placeName);

					startActivity(i);
				}
			}
		});

		placeLocationBtn = (Button) findViewById(R.id.ac_select_gps);
		placeLocationBtn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// intent for location
				Intent i = new Intent(PlaceSelectActivity.this, MasiryabiSelectActivity.class);

				// pass place name for location act
				i.putExtra("placeName", placeName);

				startActivity(i);
			}
		});
	}

	/**
	 * The home button closes this screen with finish(), and all other items go to the default
	 * handler.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean flag = false;
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			flag = true;
			break;
		default:
			flag = super.onOptionsItemSelected(item);
			break;
		}
		return flag;
	}

	/**
	 * Returns true only when an active network exists and reports itself connected. The && stops
	 * before isConnected when getActiveNetworkInfo returns null.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
}
