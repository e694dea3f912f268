/*
 * Lists places of one category from the "neededPlacesNoPic" table; the category's English key
 * comes from the "catNameEn" extra. That key drives both the database queries and the title.
 * Persian devices show the Persian name looked up for the key, and other languages show the key
 * itself. PlacesNeedNoPicAdapter renders the names, and the action bar home button closes the
 * screen.
 */
package com.example.dell.gardeshgari.main;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.ListView;

import com.example.dell.gardeshgari.R;
import com.example.dell.gardeshgari.adapters.PlacesNeedNoPicAdapter;
import com.example.dell.gardeshgari.database.MyDatabase;

import java.util.List;

public class NeedPlacesNoPicListActivity extends ActionBarActivity {

	private ListView placesList;
	private PlacesNeedNoPicAdapter placesAdapter;
	private List<String> place_names;
	private ImageView mainImg;

	private MyDatabase db;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_places_need_list);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);

		db = new MyDatabase(this);
		
		placesList = (ListView) findViewById(R.id.act_places_need_list);
		placesList.setItemsCanFocus(false);
		placesList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

		String catTypeEn = getIntent().getStringExtra("catNameEn");
		String language = getResources().getConfiguration().locale.getLanguage();
		// Fetched before the language test, so this query runs for every language.
		String catTypeFa = db.GetQazvinCatNameFa(catTypeEn,"neededPlacesNoPic");
		
		if (language.equals("fa")) {
			getSupportActionBar().setTitle(catTypeFa);
		}
		else
		{
			getSupportActionBar().setTitle(catTypeEn);
		}

		// Uses the same table and key as the title lookup, so the list and the title describe the
		// same category.
		place_names = db.getQazvinPlacesNames(catTypeEn, "neededPlacesNoPic");

		placesAdapter = new PlacesNeedNoPicAdapter(NeedPlacesNoPicListActivity.this, place_names);
		placesList.setAdapter(placesAdapter);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			NeedPlacesNoPicListActivity.this.finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

}
