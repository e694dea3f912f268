/*
 * Fills a GridView with eight suggested-route items through MasirPishnahadiAdapter. Each item
 * pairs the title and the image at one index of two parallel resource arrays. The home icon is
 * enabled and finishes the screen; this class sets no item click handling.
 */
package com.example.dell.gardeshgari.main;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.MenuItem;
import android.widget.GridView;

import com.example.dell.gardeshgari.R;
import com.example.dell.gardeshgari.adapters.MasirPishnahadiAdapter;
import com.example.dell.gardeshgari.items.MasirPishnahadiItem;

import java.util.ArrayList;

public class MasirPishnahadiActivity extends ActionBarActivity {

    MasirPishnahadiAdapter adapter;

    GridView masirGV ;

    private String[] masirTitles;
    private TypedArray masirImgs;
    private ArrayList<MasirPishnahadiItem> masirPishnahadiItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_places_gallery);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // Both arrays are read at indices 0 to 7, so each needs at least eight entries. A titles
        // array shorter than that throws ArrayIndexOutOfBoundsException, while a missing image
        // gives the fallback id -1.
        masirTitles = getResources().getStringArray(R.array.masir_pishnahadi_titles);
        masirImgs = getResources().obtainTypedArray(R.array.masir_pishnahadi_images);

        masirGV = (GridView) findViewById(R.id.gallery_grid) ;
        masirPishnahadiItems = new ArrayList<MasirPishnahadiItem>();
        masirPishnahadiItems.add(new MasirPishnahadiItem(masirTitles[0], masirImgs.getResourceId(0, -1)));

        masirPishnahadiItems.add(new MasirPishnahadiItem(masirTitles[1], masirImgs.getResourceId(1, -1)));

        masirPishnahadiItems.add(new MasirPishnahadiItem(masirTitles[2], masirImgs.getResourceId(2, -1)));

        masirPishnahadiItems.add(new MasirPishnahadiItem(masirTitles[3], masirImgs.getResourceId(3, -1)));

        masirPishnahadiItems.add(new MasirPishnahadiItem(masirTitles[4], masirImgs.getResourceId(4, -1)));

        masirPishnahadiItems.add(new MasirPishnahadiItem(masirTitles[5], masirImgs.getResourceId(5, -1)));

        masirPishnahadiItems.add(new MasirPishnahadiItem(masirTitles[6], masirImgs.getResourceId(6, -1)));

        masirPishnahadiItems.add(new MasirPishnahadiItem(masirTitles[7], masirImgs.getResourceId(7, -1)));
        // The array is recycled after its last read. The items hold the int ids, not the
        // TypedArray.
        masirImgs.recycle();

        // ArrayList.toString calls toString on each item, so this logs every item under the debug
        // tag masirPishnahadiItems.
        Log.d("masirPishnahadiItems", masirPishnahadiItems.toString());
        adapter = new MasirPishnahadiAdapter(MasirPishnahadiActivity.this, masirPishnahadiItems);
        masirGV.setAdapter(adapter);


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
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
                break;

        }

        return result;
    }

}
