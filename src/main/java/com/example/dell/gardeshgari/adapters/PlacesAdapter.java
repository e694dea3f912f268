/*
 * Binds place names to rows with an image found from each place's number and a favorite check box
 * that writes through MyDatabase. It can be built with a list or with none and given one later
 * through SetList. Marking a place as a favorite also shows a toast. A row click opens one of two
 * screens depending on the place number read from the database.
 */
package com.example.dell.gardeshgari.adapters;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.dell.gardeshgari.R;
import com.example.dell.gardeshgari.constants.Fonts;
import com.example.dell.gardeshgari.database.MyDatabase;
import com.example.dell.gardeshgari.main.NeedPlacesSelectActivity;
import com.example.dell.gardeshgari.main.PlaceSelectActivity;

import java.util.List;

public class PlacesAdapter extends BaseAdapter {
    Context context;
    List<String> valuesList;
    MyDatabase mDB;
    public PlacesAdapter(Context context, List<String> values) {
        super();
        this.context = context;
        valuesList = values;
        mDB = new MyDatabase(context);
        Fonts.Setup(context);
    }

    /**
     * Leaves valuesList null, so SetList must run before the list view calls getCount or getView;
     * otherwise both throw a NullPointerException.
     */
    public PlacesAdapter(Context context) {
        super();
        this.context = context;
        mDB = new MyDatabase(context);
        Fonts.Setup(context);
    }

    /**
     * Replaces the list reference only. The caller must call notifyDataSetChanged for the rows to
     * redraw.
     */
    public void SetList(List<String> values){
        this.valuesList = values;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        final View row;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            // Inflates places_row only when there is no recycled view to reuse.
            row = inflater.inflate(R.layout.places_row, null);
        } else {
            row = convertView;
        }

        RelativeLayout linearRow = (RelativeLayout) row.findViewById(R.id.places_row_linear);

        TextView placeTv = (TextView) row.findViewById(R.id.place_row_name);
        placeTv.setTypeface(Fonts.TrafficB);
        ImageView placeImg = (ImageView) row.findViewById(R.id.place_row_img);
        CheckBox favIconCb = (CheckBox) row.findViewById(R.id.place_row_favorite_cb);

        final String item = valuesList.get(position);

        placeTv.setText(item);

        // The number from the "places" table drives the image, the favorite flag and which screen
        // a click opens.
        final int placeNum = mDB.GetPlaceNum(item,"places");

        final String strItem = "x" + placeNum;
        // For example, place 7 looks up a drawable named "x7". A missing name yields resource id
        // 0.
        final int imageResource = context.getResources().getIdentifier(strItem, "drawable", context.getPackageName());
        placeImg.setImageResource(imageResource);

        final int favState = mDB.GetFavIcon(placeNum,"places");
        // Only a stored 0 shows the box unchecked; any other value counts as a favorite.
        if (favState == 0)
            favIconCb.setChecked(false);
        else
            favIconCb.setChecked(true);
        Log.d("fav : ", String.valueOf(favState));

            favIconCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Acts on the flag captured at bind time: 0 is stored as 1 and shows the toast,
                // while any other value is cleared to 0 without a toast.
                if (favState==0){
                    mDB.InsertFav(1, placeNum, "places");
                    Toast.makeText(context, context.getResources().getString(R.string.favourite_place_toast),Toast.LENGTH_LONG).show();
                } else
                    mDB.InsertFav(0, placeNum, "places");
                // Rebinding reads the flag again, so each new listener matches what was just
                // stored.
                PlacesAdapter.this.notifyDataSetChanged();
            }
        });

        // places up to 50 and from 67 to 83 open the place screen, the rest the services screen
        linearRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Worked cases: 50 opens the place screen, 51 and 66 open the services screen, 67
                // and 83 open the place screen, and 84 opens the services screen. Any number at or
                // below 50, including 0 or a negative number, takes the first branch.
                if (placeNum <= 50){
                    Intent SelectPlaceInt = new Intent(context,PlaceSelectActivity.class);
                    SelectPlaceInt.putExtra("placeName",item);
                    context.startActivity(SelectPlaceInt);
                } else if (placeNum >= 67 && placeNum <= 83){
                    Intent SelectPlaceInt = new Intent(context,PlaceSelectActivity.class);
                    SelectPlaceInt.putExtra("placeName",item);
                    context.startActivity(SelectPlaceInt);
                } else {
                    Intent NeedPlaceIntent = new Intent(context, NeedPlacesSelectActivity.class);
                    NeedPlaceIntent.putExtra("placeName",item);
                    context.startActivity(NeedPlaceIntent);
                }
            }
        });

        return row;
    }

}
