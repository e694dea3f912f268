/*
 * Lists the place names of the fixed category "museums" through MuseumsAdapter. The title depends
 * on the device language. For Persian it uses the category's Persian name from the database, and
 * it keeps the default title when that lookup returns null. For any other language it shows the
 * English key "museums". Names are read once in onCreate, so the list does not refresh while the
 * screen stays open.
 */
package com.example.dell.gardeshgari.main;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.ListView;

import com.example.dell.gardeshgari.R;
import com.example.dell.gardeshgari.adapters.MuseumsAdapter;
import com.example.dell.gardeshgari.database.MyDatabase;

import java.util.List;

public class MuseumsActivity extends ActionBarActivity {

	private ListView placesList;
	private MuseumsAdapter museumsAdapter;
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
		// With items unfocusable, row clicks go to the list itself, and single choice mode keeps
		// at most one row checked.
		placesList.setItemsCanFocus(false);
		placesList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

		String catTypeEn = "museums";
		String language = getResources().getConfiguration().locale.getLanguage();

		if (language.equals("fa")) {
			String MuseumNameFa = db.GetQazvinCatNameFa(catTypeEn,"museums");
			if(MuseumNameFa!=null)
			{
				getSupportActionBar().setTitle(MuseumNameFa);
			}
		}
		else
		{
			getSupportActionBar().setTitle(catTypeEn);
		}

		place_names = db.getQazvinPlacesNames(catTypeEn, "museums");

		museumsAdapter = new MuseumsAdapter(MuseumsActivity.this, place_names);
		placesList.setAdapter(museumsAdapter);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			MuseumsActivity.this.finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}



}
