/*
 * Shows a fixed list of ten shopping-centre entries in a ListView through MarkazKharidAdapter.
 * Each entry is built from the title and the image at the same index of two parallel resource
 * arrays. onCreate then sets the list's height to ten rows of 70dp and installs a touch listener
 * that allows the parent to intercept touches while still passing each event to the list itself.
 */
package com.example.dell.gardeshgari.main;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.example.dell.gardeshgari.R;
import com.example.dell.gardeshgari.adapters.MarkazKharidAdapter;
import com.example.dell.gardeshgari.items.MarkazKharidItem;

import java.util.ArrayList;

public class MarkazKharidActivity extends ActionBarActivity {

    MarkazKharidAdapter markazKharidAdapter;
    private ListView markazKharidList;
    private String[] markazKharidTitles;
    private TypedArray markazKharidIcons;
    private ArrayList<MarkazKharidItem> markazKharidItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_markaz_kharid_list);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // Titles and images are parallel arrays read at indices 0 to 9, so each needs at least ten
        // entries. A missing image index gives the fallback id -1 instead of an error.
        markazKharidTitles = getResources().getStringArray(R.array.markaz_kharid_titles);
        markazKharidIcons = getResources().obtainTypedArray(R.array.markaz_kharid_imgs);

        markazKharidList = (ListView) findViewById(R.id.act_markaz_kharid_list);
        // setItemsCanFocus(false) keeps focus on whole rows rather than on focusable views inside
        // them. Single-choice mode lets at most one row be checked at a time.
        markazKharidList.setItemsCanFocus(false);
        markazKharidList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        markazKharidItems = new ArrayList<>();
        // adding shopping items to array
        markazKharidItems.add(new MarkazKharidItem(markazKharidTitles[0], markazKharidIcons.getResourceId(0, -1)));
        markazKharidItems.add(new MarkazKharidItem(markazKharidTitles[1], markazKharidIcons.getResourceId(1, -1)));
        markazKharidItems.add(new MarkazKharidItem(markazKharidTitles[2], markazKharidIcons.getResourceId(2, -1)));
        markazKharidItems.add(new MarkazKharidItem(markazKharidTitles[3], markazKharidIcons.getResourceId(3, -1)));
        markazKharidItems.add(new MarkazKharidItem(markazKharidTitles[4], markazKharidIcons.getResourceId(4, -1)));
        markazKharidItems.add(new MarkazKharidItem(markazKharidTitles[5], markazKharidIcons.getResourceId(5, -1)));
        markazKharidItems.add(new MarkazKharidItem(markazKharidTitles[6], markazKharidIcons.getResourceId(6, -1)));
        markazKharidItems.add(new MarkazKharidItem(markazKharidTitles[7], markazKharidIcons.getResourceId(7, -1)));
        markazKharidItems.add(new MarkazKharidItem(markazKharidTitles[8], markazKharidIcons.getResourceId(8, -1)));
        markazKharidItems.add(new MarkazKharidItem(markazKharidTitles[9], markazKharidIcons.getResourceId(9, -1)));
        // The array is recycled only after the last getResourceId read. By then the ids are plain
        // ints inside the items, so the adapter does not depend on the TypedArray.
        markazKharidIcons.recycle();

        // setting the shopping list adapter
        markazKharidAdapter = new MarkazKharidAdapter(MarkazKharidActivity.this, markazKharidItems);
        markazKharidList.setAdapter(markazKharidAdapter);

        // On both down and up events the parent is told it may intercept touches again, so an
        // enclosing view can take over a gesture. Because this listener returns true, the
        // ListView's own onTouchEvent would not run by itself, so it is called by hand to keep the
        // list's touch handling.
        markazKharidList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // Allow the parent to intercept touch events.
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;

                    case MotionEvent.ACTION_UP:
                        // Allow the parent to intercept touch events.
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }

                // Handle ListView touch events.
                v.onTouchEvent(event);
                return true;
            }
        });
        //set itemlist height programmatically
        final float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70, getResources().getDisplayMetrics());
        int height = (int) px;
        ViewGroup.LayoutParams params = markazKharidList.getLayoutParams();
        // The same params object is set first with height 1 and then with the final height. The
        // final height is the item count times the row height, so ten items at 140 px give 1400
        // px.
        params.height = 1;
        markazKharidList.setLayoutParams(params);
        params.height = markazKharidItems.size() * height;
        markazKharidList.setLayoutParams(params);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle your other action bar items...
        boolean result;

        // The home item finishes the screen and returns true. Every other item goes to the
        // superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }

}
