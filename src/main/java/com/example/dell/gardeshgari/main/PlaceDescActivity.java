/*
 * Shows the description of the place named by the launching intent, with a header image and the
 * place name as the title. The place's number from the "places" table picks the drawable whose
 * name is "x" followed by that number, looked up by name at run time. For "fa" the text goes to a
 * JustifiedTextView, right-aligned in the Roya font; for any other language it goes to a plain
 * TextView.
 */
package com.example.dell.gardeshgari.main;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.dell.gardeshgari.R;
import com.example.dell.gardeshgari.constants.Fonts;
import com.example.dell.gardeshgari.database.MyDatabase;
import com.example.dell.gardeshgari.utils.JustifiedTextView;

public class PlaceDescActivity extends ActionBarActivity {

	private JustifiedTextView mJTv;
	private TextView enTv;
	int placeNum;
	String placeDesc;
	MyDatabase db;
	ImageView mainImg;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_place_desc);

		// This must run before Fonts.Roya is given to the justified view below.
		Fonts.Setup(this);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		
		//init top img
		mainImg = (ImageView) findViewById(R.id.ac_place_desc_top_img);

		db = new MyDatabase(this);

		String placeName = getIntent().getStringExtra("placeName");
		
		placeNum = db.GetPlaceNum(placeName, "places");
		
		// top img res id:
		int top_res_id = getResources().getIdentifier("x" + placeNum, "drawable", getPackageName());
		
		// getIdentifier returns 0 if no drawable has the built name; for example, place 12 needs a
		// resource named x12.
		mainImg.setImageResource(top_res_id);

		getSupportActionBar().setTitle(placeName);

		placeDesc = db.GetPlaceDesc(placeName, "places");

		mJTv = (JustifiedTextView) findViewById(R.id.activity_desc_jtv);
		enTv = (TextView) findViewById(R.id.activity_desc_tv_en);

		String language = getResources().getConfiguration().locale.getLanguage();
		// Exactly one of the two text views is shown, so switching language never leaves both
		// visible.
		if (language.equals("fa")) {
			enTv.setVisibility(View.GONE);
			mJTv.setVisibility(View.VISIBLE);
			mJTv.setText(placeDesc);
			mJTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
			mJTv.setAlignment(Paint.Align.RIGHT);
			mJTv.setLineSpacing(15);
			mJTv.setTypeFace(Fonts.Roya);
		} else {
			mJTv.setVisibility(View.GONE);
			enTv.setVisibility(View.VISIBLE);
			enTv.setText(placeDesc);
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
}
