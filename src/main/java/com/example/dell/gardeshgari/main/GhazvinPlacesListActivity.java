/*
 * Shows the places of one category, chosen by the catNameEn string extra, as a list under a header
 * image with a matching action-bar title. onCreate picks the header drawable from a fixed chain of
 * category names. It takes the title from the database in a Persian locale, or otherwise uses the
 * category name itself, and then loads the place names from MyDatabase into a PlacesAdapter. The
 * list is sized to fit all of its rows and handles its own touches, so it can sit inside a
 * scrolling parent. onResume refreshes the adapter that onCreate built, and the home item closes
 * the screen.
 */
package com.example.dell.gardeshgari.main;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

import com.example.dell.gardeshgari.R;
import com.example.dell.gardeshgari.adapters.PlacesAdapter;
import com.example.dell.gardeshgari.database.MyDatabase;

import java.util.List;

public class GhazvinPlacesListActivity extends ActionBarActivity {

    /**
     * Opened once per activity in onCreate and used for both the title lookup and the place-name
     * query.
     */
    private MyDatabase db;
    private ListView placesList;
    /**
     * Place names for the current category; its size also sets the list's pixel height at the end
     * of onCreate.
     */
    private List<String> valuesList;
    private PlacesAdapter placesAdapter;

    private ImageView mainImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_places_list);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        db = new MyDatabase(GhazvinPlacesListActivity.this);

        mainImg = (ImageView) findViewById(R.id.ac_places_list_top_img);

        // place list
        placesList = (ListView) findViewById(R.id.act_places_list);
        placesList.setItemsCanFocus(false);
        placesList.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);

        // The sender must put catNameEn in the intent, since equals is called on it directly
        // below. The same string selects the header image, the Persian title and the place names.
        final String catType = getIntent().getStringExtra("catNameEn");
        // Exact, case-sensitive match against the keys that launching screens send. A key with no
        // branch here leaves the header image as the layout sets it.
        if (catType.equals("Imamzadehs")) {
            mainImg.setImageResource(R.drawable.x2);
        } else if (catType.equals("Cemeteries")) {
            mainImg.setImageResource(R.drawable.x6);
        } else if (catType.equals("Mosques")) {
            mainImg.setImageResource(R.drawable.x8);
        } else if (catType.equals("Seminaries")) {
            mainImg.setImageResource(R.drawable.x14);
        } else if (catType.equals("Cisterns")) {
            mainImg.setImageResource(R.drawable.x24);
        } else if (catType.equals("Edifices")) {
            mainImg.setImageResource(R.drawable.x28);
        } else if (catType.equals("Churches")) {
            mainImg.setImageResource(R.drawable.x30);
        } else if (catType.equals("Historical Houses")) {
            mainImg.setImageResource(R.drawable.x35);
        } else if (catType.equals("Gateways")) {
            mainImg.setImageResource(R.drawable.x39);
        } else if (catType.equals("Bathhouses")) {
            mainImg.setImageResource(R.drawable.x40);
        } else if (catType.equals("Bazaars and Caravanserais")) {
            mainImg.setImageResource(R.drawable.x48);
        } else if (catType.equals("Castles")) {
            mainImg.setImageResource(R.drawable.x50);
        } else if (catType.equals("Hotels and Inns")) {
            mainImg.setImageResource(R.drawable.x51);
        } else if (catType.equals("Restaurants")) {
            mainImg.setImageResource(R.drawable.x98);
        } else if (catType.equals("Fast Foods")) {
            mainImg.setImageResource(R.drawable.x128);
        } else if (catType.equals("Cafes")) {
            mainImg.setImageResource(R.drawable.x135);
        } else if (catType.equals("Chain stores")) {
            mainImg.setImageResource(R.drawable.x57);
        } else if (catType.equals("Clothing")) {
            mainImg.setImageResource(R.drawable.x59);
        } else if (catType.equals("Bags and Shoes")) {
            mainImg.setImageResource(R.drawable.x60);
        } else if (catType.equals("Traditional Confectionary")) {
            mainImg.setImageResource(R.drawable.x105);
        } else if (catType.equals("Handicrafts")) {
            mainImg.setImageResource(R.drawable.x65);
        } else if (catType.equals("Computer and Mobile")) {
            mainImg.setImageResource(R.drawable.x138);
        } else if (catType.equals("Nuts and Dried Fruits")) {
            mainImg.setImageResource(R.drawable.x87);
        } else if (catType.equals("Books and Cultural Products")) {
            mainImg.setImageResource(R.drawable.x143);
        } else if (catType.equals("Leather Products")) {
            mainImg.setImageResource(R.drawable.x145);
        } else if (catType.equals("Travel Agencies")) {
            mainImg.setImageResource(R.drawable.x88);
        } else if (catType.equals("Printing Services")) {
            mainImg.setImageResource(R.drawable.x89);
        } else if (catType.equals("Shopping Centers")) {
            mainImg.setImageResource(R.drawable.x147);
        } else if (catType.equals("Traditional Meals")) {
            mainImg.setImageResource(R.drawable.x126);
        }


        //get actionbar title
        String lang = getResources().getConfiguration().locale.getLanguage();
        // Only the Persian locale looks the title up in the database. Every other language shows
        // the English key itself, e.g. "Castles".
        if (lang.equals("fa")) {
            String catTitle = db.GetQazvinCatNameFa(catType, "places");
            // A null result leaves the action bar with whatever title it already had.
            if(catTitle != null) {getSupportActionBar().setTitle(catTitle);}
        } else {
            getSupportActionBar().setTitle(catType);
        }

        //place names
        valuesList = db.getQazvinPlacesNames(catType, "places");
        Log.d("place names :",valuesList.toString());
        Log.d("catType :",catType);
        // valuesList comes from the same key and the same "places" argument as the title lookup,
        // so the names and the title describe one category.
        placesAdapter = new PlacesAdapter(GhazvinPlacesListActivity.this, valuesList);
        placesList.setAdapter(placesAdapter);

        //let the list handle its own touch events
        placesList.setOnTouchListener(new ListView.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                // Only DOWN and UP reset the interception flag; MOVE and the other actions pass
                // straight to the list below.
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // Allow parent to intercept touch events.
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;

                    case MotionEvent.ACTION_UP:
                        // Allow parent to intercept touch events.
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }

                // Handle ListView touch events.
                v.onTouchEvent(event);
                // Returning true consumes the event here after the list has handled it, so the
                // list still scrolls and takes presses through this path.
                return true;
            }
        });


        // update height of listview to avoid problem when in scrollview
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                90, getResources().getDisplayMetrics());
        // The cast truncates the pixel value; e.g. a 90dp row is 180px at density 2.0 and 135px at
        // density 1.5.
        int viewHeight = (int) px;
        ViewGroup.LayoutParams params = placesList.getLayoutParams();
        // Every row is assumed to be 90dp. For example, 5 names at 180px give 900px, and an empty
        // list gives a height of 0.
        params.height = (valuesList.size()) * (viewHeight);
        placesList.setLayoutParams(params);
    }


    // clicking home button of action bar
    @Override
    public boolean onOptionsItemSelected (MenuItem item){
        // Returning true marks the home item as handled here. Every other item is passed to the
        // superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate always runs before onResume and sets placesAdapter, so it is non-null here.
        // This redraws the rows from the same valuesList without querying the database again.
        placesAdapter.notifyDataSetChanged();
    }

}
