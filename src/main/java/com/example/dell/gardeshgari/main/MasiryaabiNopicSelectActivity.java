/*
 * Offers two ways to reach a place named in the launching intent's "placeName" extra. One button
 * opens NopicCrookiActivity, and the other opens GoogleMapActivity with the table name
 * "neededPlacesNoPic". Both buttons first call isNetworkAvailable and show a long toast instead of
 * navigating when no connected network exists. The place name is kept in a field so the click
 * listeners, which run after onCreate returns, can forward it. The action bar's home button closes
 * the screen.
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

public class MasiryaabiNopicSelectActivity extends ActionBarActivity {

	Button crookiBtn,googleMapbtn;

	private String placeName;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_crooki);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);

		// Read once here; if the extra is missing, getStringExtra returns null and both forwarded
		// extras carry null.
		placeName = getIntent().getStringExtra("placeName");
		
		crookiBtn = (Button) findViewById(R.id.ac_sel_crooki_btn_lan_off);
		googleMapbtn = (Button) findViewById(R.id.ac_sel_crooki_btn_lan_on);
		getSupportActionBar().setTitle(placeName);
		
		crookiBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!isNetworkAvailable())
				{
					Toast.makeText(MasiryaabiNopicSelectActivity.this,getResources().getString(R.string.no_internet_access), Toast.LENGTH_LONG).show();
				}
				else
				{
					Intent intent = new Intent(MasiryaabiNopicSelectActivity.this, NopicCrookiActivity.class);
					intent.putExtra("placeName", placeName);
					startActivity(intent);
				}
			}
		});
		
		googleMapbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!isNetworkAvailable())
				{
					Toast.makeText(MasiryaabiNopicSelectActivity.this,getResources().getString(R.string.no_internet_access), Toast.LENGTH_LONG).show();
				}
				else
				{
					Intent intent = new Intent(MasiryaabiNopicSelectActivity.this, GoogleMapActivity.class);
					intent.putExtra("placeName", placeName);
					// The table name tells the map screen which data set the place belongs to; the
					// sibling select screens pass "places" and "museums" here instead.
					intent.putExtra("tableName", "neededPlacesNoPic");
					startActivity(intent);
				}
			}
		});
		
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			MasiryaabiNopicSelectActivity.this.finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	
	private boolean isNetworkAvailable() {
	    ConnectivityManager connectivityManager 
	          = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    // A null active network means there is no network at all, and a non-null one can still be
	    // disconnected, so both checks are needed.
	    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

}
