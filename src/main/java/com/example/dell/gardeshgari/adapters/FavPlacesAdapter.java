/*
 * Binds a list of place names to list rows, each showing the name in the Nazanin typeface, a
 * drawable found from the place's number, and a favorite check box. Every getView asks the same
 * MyDatabase for the place number and its favorite flag. A check box click writes the opposite
 * flag back and asks the list to redraw, so the rebind reads the stored value. A click on the row
 * opens PlaceSelectActivity with the name as "placeName".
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

import com.example.dell.gardeshgari.R;
import com.example.dell.gardeshgari.constants.Fonts;
import com.example.dell.gardeshgari.database.MyDatabase;
import com.example.dell.gardeshgari.main.PlaceSelectActivity;

import java.util.List;

public class FavPlacesAdapter extends BaseAdapter {
    Context context;
    List<String> valuesList;
    /**
     * One database helper per adapter, shared by the binding code and by every row's click
     * listeners.
     */
    MyDatabase mDB;
    public FavPlacesAdapter(Context context, List<String> values) {
        super();
        this.context = context;
        valuesList = values;
        mDB = new MyDatabase(context);
        Fonts.Setup(context);
    }

    @Override
    public int getCount() {
        // The list is kept by reference, so changes the caller makes to it show up after the next
        // notifyDataSetChanged.
        return valuesList.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are bound by position only, so getItem and getItemId return fixed values.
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
            // Inflates a new row only when the list has no recycled view to hand back.
            row = inflater.inflate(R.layout.places_row, null);
        } else {
            row = convertView;
        }

        RelativeLayout linearRow = (RelativeLayout) row.findViewById(R.id.places_row_linear);

        TextView placeTv = (TextView) row.findViewById(R.id.place_row_name);
        placeTv.setTypeface(Fonts.Nazanin);
        ImageView placeImg = (ImageView) row.findViewById(R.id.place_row_img);
        CheckBox favIconCb = (CheckBox) row.findViewById(R.id.place_row_favorite_cb);

        final String item = valuesList.get(position);

        placeTv.setText(item);

        // The name is the lookup key; the number it returns drives both the image and the favorite
        // flag.
        final int placeNum = mDB.GetPlaceNum(item,"places");

        final String strItem = "x" + placeNum;
        // Builds a resource name such as "x12" for place 12; getIdentifier returns 0 when no
        // drawable has that name.
        final int imageResource = context.getResources().getIdentifier(strItem, "drawable", context.getPackageName());
        placeImg.setImageResource(imageResource);

        final int favState = mDB.GetFavIcon(placeNum,"places");
        // Only 0 leaves the box unchecked; any other stored value counts as a favorite.
        if (favState == 0)
            favIconCb.setChecked(false);
        else
            favIconCb.setChecked(true);
        Log.d("fav : ", String.valueOf(favState));

        favIconCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // favState was captured when the row was bound, so the click stores its opposite:
                // 0 becomes 1, any other value becomes 0.
                if (favState==0)
                    mDB.InsertFav(1, placeNum,"places");
                else
                    mDB.InsertFav(0, placeNum,"places");

                // Redrawing rebinds every visible row, which reads the flag again and attaches a
                // listener holding the new state.
                FavPlacesAdapter.this.notifyDataSetChanged();
            }
        });

        linearRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent SelectPlaceInt = new Intent(context,PlaceSelectActivity.class);
                SelectPlaceInt.putExtra("placeName",item);
                context.startActivity(SelectPlaceInt);
            }
        });

        return row;
    }
}
