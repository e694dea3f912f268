/*
 * Lists museum names, each row showing the name in TrafficB and a route image. A tap on the image
 * checks connectivity when it happens. Without a connected network it shows the no-internet toast;
 * otherwise it opens MuseumMasirSelectActivity with the name under "placeName".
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
import android.widget.TextView;
import android.widget.Toast;

import com.example.dell.gardeshgari.R;
import com.example.dell.gardeshgari.constants.Fonts;
import com.example.dell.gardeshgari.database.MyDatabase;
import com.example.dell.gardeshgari.main.MuseumMasirSelectActivity;

import java.util.List;

public class MuseumsAdapter extends BaseAdapter {
    Context context;
    List<String> valuesList;
    /**
     * One database helper for the adapter, created together with it.
     */
    MyDatabase mDB;
    public MuseumsAdapter(Context context, List<String> values) {
        super();
        this.context = context;
        valuesList = values;
        mDB = new MyDatabase(context);
        Fonts.Setup(context);
    }

    @Override
    public int getCount() {
        // One row per name; the list is kept by reference.
        return valuesList.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are keyed by position only, so getItem and getItemId return fixed values.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final View row;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates museum_row only when there is no recycled view to reuse.
        if (convertView == null) {
            row = inflater.inflate(R.layout.museum_row, null);
        } else {
            row = convertView;
        }

        TextView placeTv = (TextView) row.findViewById(R.id.museum_name);
        placeTv.setTypeface(Fonts.TrafficB);
        ImageView placeRoute = (ImageView) row.findViewById(R.id.museum_pic_route);

        // Kept final so the click listener sends this row's name even after the row is recycled.
        final String item = valuesList.get(position);

        placeTv.setText(item);

        mDB.GetPlaceNum(item,"museums");

        placeRoute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Connectivity is checked when the user taps, not when the row is bound, so it
                // reflects the network at that moment.
                if (!isNetworkAvailable())
                    Toast.makeText(context, context.getResources().getString(R.string.no_internet_access),Toast.LENGTH_LONG).show();
                else {
                    Intent MuseumsIntent = new Intent(context, MuseumMasirSelectActivity.class);
                    MuseumsIntent.putExtra("placeName", item);
                    context.startActivity(MuseumsIntent);
                }
            }
        });
        return row;
    }


    /**
     * Returns true only when there is an active network and it reports itself connected. A null
     * active network, for example with no connection at all, gives false. Calling
     * getActiveNetworkInfo requires the network-state permission.
     */
    private boolean isNetworkAvailable(){
        ConnectivityManager conMngr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = conMngr.getActiveNetworkInfo();
        boolean isAvailable = false;
        if (activeNetwork != null){
            if (activeNetwork.isConnected())
                isAvailable = true;
        }
        return isAvailable;
    }

}
