/*
 * Route chooser for a museum named in the "placeName" extra. The sketch button opens
 * MuseumCrookiActivity directly. The map button opens GoogleMapActivity with tableName "museums",
 * but only when a connected network is found. It reuses activity_select_crooki, so the same two
 * button ids serve all the route screens.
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

public class MuseumMasirSelectActivity extends ActionBarActivity {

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
		
		crookiBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// MuseumCrookiActivity resolves its image from the "museums" table using this
				// name, so the name must be passed on unchanged.
				Intent intent = new Intent(MuseumMasirSelectActivity.this, MuseumCrookiActivity.class);
				intent.putExtra("placeName", placeName);
				startActivity(intent);
			}
		});
		
		googleMapbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!isNetworkAvailable())
				{
					Toast.makeText(MuseumMasirSelectActivity.this,getResources().getString(R.string.no_internet_access), Toast.LENGTH_LONG).show();
				}
				else
				{
					Intent intent = new Intent(MuseumMasirSelectActivity.this, GoogleMapActivity.class);
					intent.putExtra("placeName", placeName);
					// Keeps the map lookup on the museums table, matching the sketch screen's
					// lookup.
					intent.putExtra("tableName", "museums");
					startActivity(intent);
				}
			}
		});
		
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			MuseumMasirSelectActivity.this.finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	
	/**
	 * Returns true only for an existing, connected active network; a null active network counts as
	 * offline.
	 */
	private boolean isNetworkAvailable() {
	    ConnectivityManager connectivityManager 
	          = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

}
