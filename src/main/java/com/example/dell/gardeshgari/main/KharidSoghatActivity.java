/*
 * Offers three buttons for shopping categories, each opening GhazvinPlacesListActivity with a
 * single catNameEn extra: "Traditional Confectionary", "Handicrafts" or "Nuts and Dried Fruits".
 * The action bar's home icon is shown and enabled, and tapping it finishes this screen through
 * onOptionsItemSelected.
 */
package com.example.dell.gardeshgari.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.example.dell.gardeshgari.R;

public class KharidSoghatActivity extends ActionBarActivity {

    Button sweetBtn, handcraftBtn, ajilBtn ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_soghaat);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // These lookups need activity_soghaat to be set above. A missing id leaves the field null,
        // and setOnClickListener then throws.
        sweetBtn = (Button) findViewById(R.id.ac_soghat_shirini);
        handcraftBtn = (Button) findViewById(R.id.ac_soghat_sanaaye);
        ajilBtn = (Button) findViewById(R.id.ac_soghat_ajil);

        sweetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only catNameEn is sent; no cityName extra is added, unlike the rows on the
                // attraction screens.
                Intent intent = new Intent(KharidSoghatActivity.this, GhazvinPlacesListActivity.class);
                intent.putExtra("catNameEn", "Traditional Confectionary");
                startActivity(intent);
            }
        });

        handcraftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(KharidSoghatActivity.this, GhazvinPlacesListActivity.class);
                intent.putExtra("catNameEn", "Handicrafts");
                startActivity(intent);
            }
        });

        ajilBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(KharidSoghatActivity.this, GhazvinPlacesListActivity.class);
                intent.putExtra("catNameEn", "Nuts and Dried Fruits");
                startActivity(intent);
            }
        });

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
