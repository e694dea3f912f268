package com.example.dell.gardeshgari.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;

import com.example.dell.gardeshgari.R;

/**
 * Main menu, opened by the language picker. Each tile opens one screen; list tiles also send the
 * English category key that the list screen reads as "catNameEn".
 */
public class MainActivity extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        SetTile(R.id.main_btn_tarikhi, JaazebeTarikhiActivity.class, null);
        SetTile(R.id.main_btn_tabii, JaazebeTabiiActivity.class, null);
        SetTile(R.id.main_btn_museums, MuseumsActivity.class, null);
        SetTile(R.id.main_btn_markaz_kharid, MarkazKharidActivity.class, null);
        SetTile(R.id.main_btn_masir, MasirPishnahadiActivity.class, null);
        SetTile(R.id.main_btn_about, AboutQazvinActivity.class, null);
        SetTile(R.id.main_btn_weather, WeatherActivity.class, null);
        SetTile(R.id.main_btn_pray, PrayTimeActivity.class, null);
        SetTile(R.id.main_btn_em_call, EmCallActivity.class, null);

        SetTile(R.id.main_btn_hotels, GhazvinPlacesListActivity.class, "Hotels and Inns");
        SetTile(R.id.main_btn_restaurants, GhazvinPlacesListActivity.class, "Restaurants");
        SetTile(R.id.main_btn_fast_foods, GhazvinPlacesListActivity.class, "Fast Foods");
        SetTile(R.id.main_btn_cafes, GhazvinPlacesListActivity.class, "Cafes");
        SetTile(R.id.main_btn_traditional_meals, GhazvinPlacesListActivity.class, "Traditional Meals");

        // categories of the neededPlacesNoPic table
        SetTile(R.id.main_btn_hospitals, NeedPlacesNoPicListActivity.class, "Hospitals");
        SetTile(R.id.main_btn_pharmacies, NeedPlacesNoPicListActivity.class, "Pharmacies");
        SetTile(R.id.main_btn_banks, NeedPlacesNoPicListActivity.class, "Banks");
    }

    /**
     * A tap on the tile starts screen, with catNameEn as the "catNameEn" extra when it is not null.
     */
    private void SetTile(int tileId, final Class<?> screen, final String catNameEn) {
        findViewById(tileId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, screen);
                if (catNameEn != null)
                    intent.putExtra("catNameEn", catNameEn);
                startActivity(intent);
            }
        });
    }
}
