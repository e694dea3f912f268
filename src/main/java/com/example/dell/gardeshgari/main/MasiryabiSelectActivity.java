/*
 * Offers two ways to reach a place from the "places" table, using the shared two-button layout.
 * The sketch button opens WithPicCrookiActivity with no connectivity check. The map button needs a
 * connected network and opens GoogleMapActivity with "placeName" and tableName "places".
 * NeedPlacesSelectActivity launches this screen with the place name as its only extra.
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
import android.widget.Toast;

import com.example.dell.gardeshgari.R;

public class MasiryabiSelectActivity extends ActionBarActivity {

	Button crookiBtn,googleMapbtn;

	private String placeName;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_crooki);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);

		placeName = getIntent().getStringExtra("placeName");
		
		crookiBtn = (Button) findViewById(R.id.ac_sel_crooki_btn_lan_off);
		googleMapbtn = (Button) findViewById(R.id.ac_sel_crooki_btn_lan_on);
		getSupportActionBar().setTitle(placeName);
		
		// Unlike the map button, this has no network check, so the sketch screen opens even when
		// offline.
		crookiBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MasiryabiSelectActivity.this, WithPicCrookiActivity.class);
				intent.putExtra("placeName", placeName);
				startActivity(intent);
			}
		});
		
		googleMapbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!isNetworkAvailable())
				{
					Toast.makeText(MasiryabiSelectActivity.this,getResources().getString(R.string.no_internet_access), Toast.LENGTH_LONG).show();
				}
				else
				{
					Intent intent = new Intent(MasiryabiSelectActivity.this, GoogleMapActivity.class);
					intent.putExtra("placeName", placeName);
					// This matches the table NeedPlacesSelectActivity queries for this same place
					// name.
					intent.putExtra("tableName", "places");
					startActivity(intent);
				}
			}
		});
		
	}

	/**
	 * Returning true for the home item consumes it after finishing the screen; any other item
	 * falls through to the superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			MasiryabiSelectActivity.this.finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	
	/**
	 * Each select screen has its own copy of this method; it returns true only when an active
	 * network exists and reports itself connected.
	 */
	private boolean isNetworkAvailable() {
	    ConnectivityManager connectivityManager 
	          = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

}
