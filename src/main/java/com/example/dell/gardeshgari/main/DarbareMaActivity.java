/*
 * Shows one about text in the TrafficB font, read from the database by a language key. A device
 * with language fa gets the fa row with gravity value 66, and every other language gets the
 * English row centred. The up button closes the screen.
 */
package com.example.dell.gardeshgari.main;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.TextView;

import com.example.dell.gardeshgari.R;
import com.example.dell.gardeshgari.constants.Fonts;
import com.example.dell.gardeshgari.database.MyDatabase;

public class DarbareMaActivity extends ActionBarActivity {

	MyDatabase db;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aboutus);
	
		// Runs before Fonts.TrafficB is read at the end of onCreate.
		Fonts.Setup(this);
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		
		TextView desc = (TextView) findViewById(R.id.darbare_ma_desc);
		
		db = new MyDatabase(this);
		
		String currentLocale = getResources().getConfiguration().locale.getLanguage();
				
		// One of the two branches below always replaces this before it is used.
		String darbareString = null;
		
		// The text row is chosen by a language key. Any locale other than fa takes the English row.
		if(currentLocale.equals("fa"))
		{
			darbareString = db.GetDarbareMaDesc("darbaare ma");
			desc.setGravity(66);
		}else
		{
			darbareString = db.GetDarbareMaDesc("darbare ma en");
			desc.setGravity(Gravity.CENTER);
		}
		
		// Text and typeface are set once after the branch, so both languages share these calls.
		desc.setText(darbareString);
		desc.setTypeface(Fonts.TrafficB);
		
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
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
