/*
 * Lists places matching a typed keyword. One PlacesAdapter serves the whole screen; it starts with
 * an empty list, and each press of the search button asks MyDatabase.SearchKeyword for the trimmed
 * keyword, swaps the result into the adapter and tells the ListView to redraw. The up arrow closes
 * the screen.
 */
package com.example.dell.gardeshgari.main;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.example.dell.gardeshgari.R;
import com.example.dell.gardeshgari.adapters.PlacesAdapter;
import com.example.dell.gardeshgari.database.MyDatabase;

import java.util.ArrayList;

/**
 * Searches the places by a keyword and lists the matches as place rows.
 */
public class SearchActivity extends ActionBarActivity {

    private EditText keywordEt;
    private ListView resultList;
    private PlacesAdapter placesAdapter;
    MyDatabase mDB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        mDB = new MyDatabase(this);

        keywordEt = (EditText) findViewById(R.id.search_keyword_et);
        resultList = (ListView) findViewById(R.id.search_list);

        // The list stays empty until the first search.
        placesAdapter = new PlacesAdapter(this);
        placesAdapter.SetList(new ArrayList<String>());
        resultList.setAdapter(placesAdapter);

        Button searchBtn = (Button) findViewById(R.id.search_btn);
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming means "  mosque " searches for "mosque"; an empty keyword is still
                // passed to the database as an empty string.
                placesAdapter.SetList(mDB.SearchKeyword(keywordEt.getText().toString().trim()));
                // Without this the ListView keeps its old count and rows and does not show the new
                // results.
                placesAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Finishing returns to the screen that opened the search.
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
