/*
 * Shows one drawable in a zoomable view, with a text as the action bar title. The drawable id, as
 * a decimal string, and the title come from intent extras on first creation and from saved state
 * after recreation. onSaveInstanceState writes them back under the same keys.
 */
package com.example.dell.gardeshgari.main;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import com.example.dell.gardeshgari.R;
import com.example.dell.gardeshgari.constants.Fonts;
import com.example.dell.gardeshgari.utils.TouchImageView;

public class FullImageActivity extends ActionBarActivity {

	String imgID, desc;
	ProgressBar pb;
	private TouchImageView image;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image);

		Fonts.Setup(this);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);

		pb = (ProgressBar) findViewById(R.id.nopic_crooki_progressbar);

		image = (TouchImageView) findViewById(R.id.ac_img_main_img);

		// A null savedInstanceState means a fresh start, so the intent extras are read; missing
		// extras leave both fields null.
		if (savedInstanceState == null) {
			Bundle extras = getIntent().getExtras();
			if (extras != null) {
				imgID = extras.getString("imgID");
				desc = extras.getString("desc");
			}
		} else {
			imgID = savedInstanceState.getString("imgID");
			desc = savedInstanceState.getString("desc");
		}

		pb.setVisibility(View.GONE);
		image.setVisibility(View.VISIBLE);

		getSupportActionBar().setTitle(desc);

		// parseInt throws NumberFormatException when imgID is null or not a number, for example
		// when the intent had no extras.
		image.setImageResource(Integer.parseInt(imgID));
	}

	// Keep the image id and title so a recreated activity can restore them
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("imgID", imgID);
		outState.putString("desc", desc);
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
