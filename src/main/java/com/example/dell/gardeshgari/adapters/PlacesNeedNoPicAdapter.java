/*
 * Shows each place name from the supplied list as a row, fills in the row's address by looking the
 * name up in MyDatabase's neededPlacesNoPic table, and makes the row's route icon open
 * MasiryaabiNopicSelectActivity. The name string is the only link between the list, the database
 * lookups and the started activity, which receives it as the "placeName" extra. Fonts.Setup runs
 * in the constructor so that Fonts.TrafficB is loaded before any row is bound.
 */
package com.example.dell.gardeshgari.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.dell.gardeshgari.R;
import com.example.dell.gardeshgari.constants.Fonts;
import com.example.dell.gardeshgari.database.MyDatabase;
import com.example.dell.gardeshgari.main.MasiryaabiNopicSelectActivity;

import java.util.List;

public class PlacesNeedNoPicAdapter extends BaseAdapter {

    Context context;
    List<String> valuesList;
    MyDatabase mDB;

    /**
     * valuesList must hold names in the language the device locale selects, because MyDatabase
     * matches them against place_name_fa or place_name_en depending on that locale.
     */
    public PlacesNeedNoPicAdapter(Context context, List<String> valuesList) {

        this.context = context;
        this.valuesList = valuesList;
        mDB = new MyDatabase(context);
        Fonts.Setup(context);

    }

    @Override
    public int getCount() {
        return valuesList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View rowView = convertView;

        // Only a missing row is inflated, because a recycled row already has its views. Every view
        // below is still reset, since a recycled row was showing another position's data.
        if (rowView == null) {
            rowView = inflater.inflate(R.layout.place_need_row, null);
        }

        LinearLayout placeRel = (LinearLayout) rowView.findViewById(R.id.place_need_place_Relative);
        TextView placeNameTv = (TextView) rowView.findViewById(R.id.place_need_place_name);
        placeNameTv.setTypeface(Fonts.TrafficB);
        TextView placeAddrTv = (TextView) rowView.findViewById(R.id.place_need_place_addr);
        placeAddrTv.setTypeface(Fonts.TrafficB);
        final ImageView placeRoute = (ImageView) rowView.findViewById(R.id.no_pic_route);

        final String placeName = valuesList.get(position);
        placeNameTv.setText(placeName);
        // GetPlaceAddr returns the first matching address and throws IndexOutOfBoundsException
        // when the name has no row in neededPlacesNoPic, so every listed name must exist there.
        String placeAddr = mDB.GetPlaceAddr(placeName, "neededPlacesNoPic");
        placeAddrTv.setText(placeAddr);
        mDB.GetPlaceNum(placeName, "neededPlacesNoPic");

        // A new listener is set on each bind, so a recycled row opens the name for its current
        // position and not the name it showed before.
        placeRoute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    if (!isNetworkAvailable()) {
                        Toast.makeText(context, context.getResources().getString(R.string.no_internet_access)
                                , Toast.LENGTH_LONG).show();
                    } else {
                        Intent intent = new Intent(context, MasiryaabiNopicSelectActivity.class);
                        intent.putExtra("placeName", placeName);
                        context.startActivity(intent);
                    }
            }
        });

        return rowView;
    }
    /**
     * getActiveNetworkInfo returns null when there is no default network, which counts as offline.
     * A network that exists but is still connecting also gives false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo cm = connectivityManager.getActiveNetworkInfo();
        return cm != null && cm.isConnected();

    }
}
