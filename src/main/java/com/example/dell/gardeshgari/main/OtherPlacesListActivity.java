/*
 * Lists the places of one category in one city. The English category name and the city come from
 * the intent extras on first creation, or from the saved state when the screen is recreated;
 * onSaveInstanceState writes them under the same keys. These two strings pick a fixed header
 * drawable and the action-bar title. They also form the database query whose place names feed
 * PlacesAdapter. The ListView is then made tall enough for every row, and its touch listener lets
 * the parent view intercept touches.
 */
package com.example.dell.gardeshgari.main;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.example.dell.gardeshgari.R;
import com.example.dell.gardeshgari.adapters.PlacesAdapter;
import com.example.dell.gardeshgari.database.MyDatabase;

import java.util.List;

public class OtherPlacesListActivity extends ActionBarActivity {

	private MyDatabase db;
	private ListView placesList;
	private ImageView mainImg;
	private List<String> valuesList;
	private PlacesAdapter placesAdapter;
	// categoryEnName & cityName :
	private String catNameEn;
	private String cityName;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_places_list);
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		
		db = new MyDatabase(this);
		//init top image
		mainImg = (ImageView) findViewById(R.id.ac_places_list_top_img);
		
		placesList = (ListView) findViewById(R.id.act_places_list);
		placesList.setItemsCanFocus(false);
		placesList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

		// On recreation the saved bundle is used instead of the intent. If the intent has no
		// extras, both values are left null.
		if (savedInstanceState == null) {
			Bundle extras = getIntent().getExtras();
			if (extras == null) {
				catNameEn = null;
				cityName = null;
			} else {
				catNameEn = extras.getString("catNameEn");
				cityName = extras.getString("cityName");
			}
		} else {
			catNameEn = savedInstanceState.getString("catNameEn");
			cityName = savedInstanceState.getString("cityName");
		}

		//choose main image based on cat name & city name
		if (catNameEn.equals("Natural Attractions") && cityName.equals("Qazvin")) {
			// Only these nine exact, case-sensitive category and city pairs set a header image.
			// Any other pair leaves the image view as the layout defines it.
			mainImg.setImageResource(R.drawable.x67);
		} else if (catNameEn.equals("Natural Attractions") && cityName.equals("Alamout")) {
			mainImg.setImageResource(R.drawable.x68);
		} else if (catNameEn.equals("Natural Attractions") && cityName.equals("Avaj")) {
			mainImg.setImageResource(R.drawable.x69);
		} else if (catNameEn.equals("Ancient & Historical Monuments") && cityName.equals("Alamout")) {
			mainImg.setImageResource(R.drawable.x70);
		} else if (catNameEn.equals("Ancient & Historical Monuments") && cityName.equals("Abyek")) {
			mainImg.setImageResource(R.drawable.x72);
		}else if (catNameEn.equals("Ancient & Historical Monuments") && cityName.equals("Avaj")) {
			mainImg.setImageResource(R.drawable.x74);
		}else if (catNameEn.equals("Ancient & Historical Monuments") && cityName.equals("Buin Zahra")) {
			mainImg.setImageResource(R.drawable.x76);
		}else if (catNameEn.equals("Ancient & Historical Monuments") && cityName.equals("Takestan ")) {
			mainImg.setImageResource(R.drawable.x79);
		}else if (catNameEn.equals("Ancient & Historical Monuments") && cityName.equals("tarom")) {
			mainImg.setImageResource(R.drawable.x82);
		}

		
		String language = getResources().getConfiguration().locale.getLanguage();
		
		// The title depends on the locale's language code. With "fa", the Persian category name
		// from the database is used, but only when the lookup returns non-null; otherwise the
		// existing title stays. Any other language shows the city name.
		if(language.equals("fa")) {
			//get cat name fa:
			String catNameFa = db.GetOtherCatNameFa(catNameEn, "places", cityName);
			
			if (catNameFa != null) {
				getSupportActionBar().setTitle(catNameFa);
			}
		}
		else {
			getSupportActionBar().setTitle(cityName);
		}
		
		//get places name based on catName & city name..
		valuesList = db.GetOtherPlaceNames(catNameEn, "places", cityName);
		placesAdapter = new PlacesAdapter(this, valuesList);
		placesList.setAdapter(placesAdapter);
		
		// DOWN and UP both pass false, so the parent may still intercept these gestures. The event
		// is forwarded to the list's own onTouchEvent by hand, because returning true marks it
		// consumed and skips the normal dispatch.
		placesList.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				int action = event.getAction();

				switch (action) {
				case MotionEvent.ACTION_DOWN:
					// Allow ScrollView to intercept touch events.
					v.getParent().requestDisallowInterceptTouchEvent(false);
					break;

				case MotionEvent.ACTION_UP:
					// Allow ScrollView to intercept touch events.
					v.getParent().requestDisallowInterceptTouchEvent(false);
					break;
				}

				// Handle ListView touch events.
				v.onTouchEvent(event);
				return true;
			}
		});
		
		//set dynamic height of listview based on num of items
		float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90, getResources().getDisplayMetrics());
		// Each row is counted as 90 dp, truncated to whole pixels. At density 2.0 that is 180 px,
		// so 5 places give a 900 px list, and an empty list gets height 0.
		int itemHeight = (int) px;
		ViewGroup.LayoutParams params = placesList.getLayoutParams();
		params.height =  valuesList.size() * itemHeight;
		placesList.setLayoutParams(params);

	}


	// keep the category and city for a recreated screen
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// These keys must match the ones read back in onCreate when savedInstanceState is not
		// null.
		super.onSaveInstanceState(outState);
		outState.putString("catNameEn", catNameEn);
		outState.putString("cityName", cityName);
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
	
	@Override
	protected void onResume() {
		super.onResume();
		// This redraws the rows every time the screen comes back to the foreground. valuesList is
		// not queried again, so the same names stay in the list.
		placesAdapter.notifyDataSetChanged();
	}
}
