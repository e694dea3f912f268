/*
 * Shows a grid of photos for the place named by the intent, with one caption per photo. If no
 * network is connected at creation, it shows only a square error image as wide as the screen and
 * sets up nothing else. Otherwise it reads the place's photo count and number from the database
 * and builds the captions in photo order. It then passes the count, the name and the captions to
 * GalleryAdapter.
 */
package com.example.dell.gardeshgari.main;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Display;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;

import com.example.dell.gardeshgari.R;
import com.example.dell.gardeshgari.adapters.GalleryAdapter;
import com.example.dell.gardeshgari.database.MyDatabase;

import java.util.ArrayList;
import java.util.List;

public class PlacesGalleryActivity extends ActionBarActivity {

	GridView gallery;
	GalleryAdapter gAdapter;
	MyDatabase mDB;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		
		// Connectivity is checked once, before any layout is chosen, so a connection made later
		// does not fill in this screen.
		if (!isNetworkAvailable()) {
			setContentView(R.layout.no_internet_access);
			
			ImageView noInternet = (ImageView) findViewById(R.id.no_net_img);
			
			WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			// The screen width is used for both sides, which makes the image square; for example,
			// it is 720 × 720 px on a display 720 px wide.
			int screenWidth = display.getWidth();
			
			noInternet.getLayoutParams().width = screenWidth;
			noInternet.getLayoutParams().height = screenWidth;
			
			noInternet.setImageResource(R.drawable.ic_int_error);
		}
		else {

			setContentView(R.layout.ac_places_gallery);

		String placeName = getIntent().getStringExtra("placeName");
		
		// set title
		getSupportActionBar().setTitle(placeName);

		// open db
		mDB = new MyDatabase(this);

		// get photo num
		int photoNum = mDB.GetPlacePhotoNum(placeName, "places");
		
		int placeNum = mDB.GetPlaceNum(placeName, "places");
		
		// get sub list -> fa | en
		List<String> imageSubsList = new ArrayList<>();
		
		//persian
		if(getResources().getConfiguration().locale.getLanguage().equals("fa")) {
			// One caption is fetched for each photo index from 1 to photoNum, so the list size
			// matches photoNum, and a count of 0 leaves it empty.
			for(int i = 1; i <= photoNum; i++) {
				imageSubsList.add(mDB.GetFaSub(placeNum, i));
			}
		}
		else {
			// en first 50 place have en sub :
			if (placeNum <= 50) {
				// For any language other than "fa", English captions are used only up to place
				// number 50; for example, place 51 in an English locale shows GetFaSub captions.
				for (int i = 1; i <= photoNum; i++) {
					imageSubsList.add(mDB.GetEnSub(placeNum, i));
				}
			} else {
				for (int i = 1; i <= photoNum; i++) {
					imageSubsList.add(mDB.GetFaSub(placeNum, i));
				}
			}
		}

		Log.d("subs list : ", imageSubsList.toString());
		Log.d("activity photo num : ", String.valueOf(photoNum));

		gallery = (GridView) findViewById(R.id.gallery_grid);
		// The adapter receives the count and the captions separately, and both come from the same
		// photoNum.
		gAdapter = new GalleryAdapter(this, photoNum, placeName, imageSubsList);
		gallery.setAdapter(gAdapter);
	}
	}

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
	 * Returns false when no active network exists or when the active one is not connected.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager 
		= (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
}
