/*
 * Lists the strings returned by MyDatabase.GetFavPlaces in a ListView through FavPlacesAdapter;
 * the up button closes the screen.
 */
package com.example.dell.gardeshgari.main;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.widget.ListView;

import com.example.dell.gardeshgari.R;
import com.example.dell.gardeshgari.adapters.FavPlacesAdapter;
import com.example.dell.gardeshgari.database.MyDatabase;

import java.util.List;

public class FavouritePlacesActivity extends ActionBarActivity {

	ListView favPlacesList;
	List<String> favPlaces;
	FavPlacesAdapter favAdapter;
	
	MyDatabase mDB;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_favourite_places);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		
		mDB = new MyDatabase(this);
		
		// Read once in onCreate and not reloaded by this class, so changes made elsewhere appear
		// only when the activity is created again.
		favPlaces = mDB.GetFavPlaces();
		
		favAdapter = new FavPlacesAdapter(this, favPlaces);
		
		favPlacesList = (ListView) findViewById(R.id.act_favourite_places_list);
		favPlacesList.setAdapter(favAdapter);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// ret stays true only for the home item; for any other item the result comes from the
		// superclass.
		boolean ret = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		default:
			ret = super.onOptionsItemSelected(item);
			break;
		}
		return ret;
	}

}
