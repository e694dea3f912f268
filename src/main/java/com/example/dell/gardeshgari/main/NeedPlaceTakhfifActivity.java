/*
 * Shows the discount text for a place named in the "placeName" extra, and uses that name as the
 * action bar title. The discount value is read from the "places" table and wrapped between two
 * localized strings. Fonts.Setup runs before any typeface is used, and the Persian font is applied
 * only when the device language is "fa".
 */
package com.example.dell.gardeshgari.main;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.widget.TextView;

import com.example.dell.gardeshgari.R;
import com.example.dell.gardeshgari.constants.Fonts;
import com.example.dell.gardeshgari.database.MyDatabase;

public class NeedPlaceTakhfifActivity extends ActionBarActivity {

	
	private TextView takhfifTv;
	
	MyDatabase db;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_need_takhfif);
		
		Fonts.Setup(this);
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		
		String placeName = getIntent().getStringExtra("placeName");
		getSupportActionBar().setTitle(placeName);
		
		db = new MyDatabase(NeedPlaceTakhfifActivity.this);
		
		String takhfiftxt = db.GetPlaceTakhfif(placeName, "places");
		takhfifTv = (TextView)findViewById(R.id.ac_takhfif_desc_main_tv);
		// For a stored value of 20, the text reads: first string, space, 20, space, second string.
		takhfifTv.setText(getResources().getString(R.string.place_takhfif_first) + " "
				+ takhfiftxt + " " + getResources().getString(R.string.place_takhfif_second));
		
		String language = getResources().getConfiguration().locale.getLanguage();
		if (language.equals("fa")) {
			takhfifTv.setTypeface(Fonts.TrafficB);
		}
	}
	
}
