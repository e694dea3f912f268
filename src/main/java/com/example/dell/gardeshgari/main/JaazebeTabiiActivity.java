/*
 * Shows a screen of three tappable rows, each opening OtherPlacesListActivity for the "Natural
 * Attractions" category in a different city, and gives three labels the TrafficB typeface.
 * onCreate inflates the layout first, because every findViewById below depends on it, then sets
 * the action bar title from the manifest label and wires up the rows. Each row sends the same two
 * string extras, catNameEn and cityName, and only the cityName value changes from row to row.
 */
package com.example.dell.gardeshgari.main;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.dell.gardeshgari.R;
import com.example.dell.gardeshgari.adapters.NavAdapter;
import com.example.dell.gardeshgari.constants.Fonts;
import com.example.dell.gardeshgari.items.NavDrawerItem;

import java.util.ArrayList;

public class JaazebeTabiiActivity extends ActionBarActivity {

    private String[] navMenuTitles;
    private TypedArray navMenuIcons;
    private ArrayList<NavDrawerItem> navDrawerItems;
    NavAdapter navAdapter;
    DrawerLayout mDrawerLayout;
    ListView mDrawerList;
    ActionBarDrawerToggle mDrawerToggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jaazebe_tabii);

        PackageManager pm = getPackageManager();
        try {
            // Reads this activity's own manifest entry. labelRes is the id of the label's string
            // resource and is 0 when the entry declares none, in which case the title is left as
            // it is.
            ActivityInfo ai = pm.getActivityInfo(getComponentName(),
                    PackageManager.GET_META_DATA | PackageManager.GET_ACTIVITIES);
            if (ai.labelRes != 0) {
                getSupportActionBar().setTitle(ai.labelRes);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // findViewById returns null when an id is absent from activity_jaazebe_tabii, and
        // setTypeface would then throw. The same holds for each lookup below.
        TextView tv = (TextView) findViewById(R.id.jaazebe_tabii_tv_1);
        tv.setTypeface(Fonts.TrafficB);

        TextView tv1 = (TextView) findViewById(R.id.jaazebe_tabii_tv_2);
        tv1.setTypeface(Fonts.TrafficB);

        TextView tv2 = (TextView) findViewById(R.id.jaazebe_tabii_tv_3);
        tv2.setTypeface(Fonts.TrafficB);


        //jaazebe tabii listener
        LinearLayout row1 = (LinearLayout) findViewById(R.id.jaazebe1_tabii_linear);
        row1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only cityName differs between the three rows: Qazvin here, then Alamout and Avaj
                // below. catNameEn is identical in all three.
                Intent intent = new Intent(JaazebeTabiiActivity.this, OtherPlacesListActivity.class);
                intent.putExtra("catNameEn", "Natural Attractions");
                intent.putExtra("cityName", "Qazvin");
                startActivity(intent);
            }
        });

        LinearLayout row2 = (LinearLayout) findViewById(R.id.jaazebe2_tabii_linear);
        row2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(JaazebeTabiiActivity.this, OtherPlacesListActivity.class);
                intent.putExtra("catNameEn", "Natural Attractions");
                intent.putExtra("cityName", "Alamout");
                startActivity(intent);
            }
        });

        LinearLayout row3 = (LinearLayout) findViewById(R.id.jaazebe3_tabii_linear);
        row3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(JaazebeTabiiActivity.this, OtherPlacesListActivity.class);
                intent.putExtra("catNameEn", "Natural Attractions");
                intent.putExtra("cityName", "Avaj");
                startActivity(intent);
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle your other action bar items...
        boolean result;

        // android.R.id.home is the action bar's home item. After finish() it returns true to mark
        // the tap as handled, and every other item goes to the superclass, which decides its own
        // result.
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
