/*
 * Hub screen for one place from the "places" table. It shows a header image chosen by the place's
 * number and four buttons, each of which forwards the "placeName" extra to another screen. The
 * description, discount and location buttons open their screens directly. The gallery button first
 * checks for a connected network and shows a long toast instead when there is none. The location
 * button leads to MasiryabiSelectActivity, which then offers the sketch and map options. The
 * database helper is needed only for the number lookup, so it stays a local variable in onCreate.
 */
package com.example.dell.gardeshgari.main;

import android.content.Context;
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

public class NeedPlacesSelectActivity extends ActionBarActivity {

	private ImageView mainImg;
	private Button placeDescBtn,placeGalleryBtn,placeLocationBtn,placeTakhfifBtn;
	private String placeName;
	private int placeNum;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.need_place_select_activity);
		
		MyDatabase mDB = new MyDatabase(NeedPlacesSelectActivity.this);
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		
		mainImg = (ImageView)findViewById(R.id.ac_need_place_select_top_img);
		placeName = getIntent().getStringExtra("placeName");
		placeNum = mDB.GetPlaceNum(placeName, "places");
		// For place number 7 this looks up the drawable "x7"; a missing drawable yields id 0.
		int imageNum = getResources().getIdentifier(
				"x" + placeNum, "drawable", getPackageName());
		mainImg.setImageResource(imageNum);
		getSupportActionBar().setTitle(placeName);
		
		// Button 1
		placeDescBtn = (Button)findViewById(R.id.ac_need_select_desc_txt);
		placeDescBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(NeedPlacesSelectActivity.this, PlaceDescActivity.class);
				intent.putExtra("placeName", placeName);
				startActivity(intent);
			}
		});
		
		// Button 2
		placeTakhfifBtn = (Button)findViewById(R.id.ac_need_select_takhfif);
		placeTakhfifBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The discount screen reads the discount from "places" by this name.
				Intent intent = new Intent(NeedPlacesSelectActivity.this, NeedPlaceTakhfifActivity.class);
				intent.putExtra("placeName", placeName);
				startActivity(intent);
			}
		});
		
		// Button 3
		placeGalleryBtn = (Button)findViewById(R.id.ac_need_select_gallery);
		placeGalleryBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The gallery is the only one of the four buttons that needs the network.
				if(!isNetworkAvailable())
				{
					Toast.makeText(NeedPlacesSelectActivity.this,getResources().getString(R.string.no_internet_access), Toast.LENGTH_LONG).show();
				}
				else
				{
					Intent intent = new Intent(NeedPlacesSelectActivity.this, PlacesGalleryActivity.class);
					intent.putExtra("placeName", placeName);
					startActivity(intent);
				}
			}
		});
		
		// Button 4
		placeLocationBtn = (Button)findViewById(R.id.ac_need_select_gps);
		placeLocationBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Goes through the route chooser rather than straight to the map, so the user can
				// still pick the sketch, which has no network check.
				Intent intent = new Intent(NeedPlacesSelectActivity.this, MasiryabiSelectActivity.class);
				intent.putExtra("placeName", placeName);
				startActivity(intent);
			}
		});
		
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			NeedPlacesSelectActivity.this.finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	
	/**
	 * Same check as the route screens: true only for an active network that is present and
	 * connected, otherwise false.
	 */
	private boolean isNetworkAvailable()
	{
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

}
