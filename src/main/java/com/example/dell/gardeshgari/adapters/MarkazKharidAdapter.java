/*
 * Lists shopping categories from MarkazKharidItem entries, each row showing the item's image and
 * its title in the TrafficB typeface. A click on a row opens a screen chosen only by the row's
 * position. Every position opens GhazvinPlacesListActivity except position 2, which opens
 * KharidSoghatActivity. Each screen receives an English category name under "catNameEn".
 */
package com.example.dell.gardeshgari.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.dell.gardeshgari.R;
import com.example.dell.gardeshgari.constants.Fonts;
import com.example.dell.gardeshgari.items.MarkazKharidItem;
import com.example.dell.gardeshgari.main.GhazvinPlacesListActivity;
import com.example.dell.gardeshgari.main.KharidSoghatActivity;

import java.util.ArrayList;

public class MarkazKharidAdapter extends BaseAdapter {
    /**
     * Held by reference, so the caller's later changes to the list show after a redraw.
     */
    private ArrayList<MarkazKharidItem> markazKharidItems;
    Context context;
    public MarkazKharidAdapter(Context context,ArrayList<MarkazKharidItem> markazKharidItems){
        this.context = context;
        this.markazKharidItems = markazKharidItems;
        // Loads the shared typefaces before getView reads Fonts.TrafficB.
        Fonts.Setup(context);
    }
    @Override
    public int getCount() {
        // The row count is the number of items, but only the first ten positions have a click
        // target.
        return markazKharidItems.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are bound by position alone, so getItem and getItemId return fixed values.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A recycled row is reused as is; a new one is inflated only when none is passed in.
        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(R.layout.markaz_kharid_row, null);
        }

        TextView txtTitle = (TextView) convertView.findViewById(R.id.markaz_kharid_row_name);
        ImageView icon      = (ImageView) convertView.findViewById(R.id.markaz_kharid_row_img);
        RelativeLayout markazKharidLinear = (RelativeLayout) convertView.findViewById(R.id.markaz_kharid_row_linear);

        // GetImgID must return a valid drawable resource id, because it goes straight to
        // setImageResource.
        icon.setImageResource(markazKharidItems.get(position).GetImgID());
        txtTitle.setTypeface(Fonts.TrafficB);
        txtTitle.setText(markazKharidItems.get(position).GetTitle());

        // Reordering markazKharidItems changes the icon and title of a row but not what it opens.
        // Positions 10 and above open nothing.
        markazKharidLinear.setOnClickListener(new View.OnClickListener() {
            // The listener captures the final position of this bind. When a row is recycled, the
            // next bind replaces the listener with one for the new position.
            @Override
            public void onClick(View arg0) {
                if (position == 0){
                    Intent MarkazKharidInt = new Intent(context, GhazvinPlacesListActivity.class);
                    MarkazKharidInt.putExtra("catNameEn", "Chain stores");
                    context.startActivity(MarkazKharidInt);
                } else if (position == 1){
                    Intent MarkazKharidInt = new Intent(context, GhazvinPlacesListActivity.class);
                    MarkazKharidInt.putExtra("catNameEn", "Clothing");
                    context.startActivity(MarkazKharidInt);
                } else if (position == 2){
                    // Positions 2 and 3 send the same "Bags and Shoes" value: position 2 to
                    // KharidSoghatActivity and position 3 to GhazvinPlacesListActivity.
                    Intent MarkazKharidInt = new Intent(context, KharidSoghatActivity.class);
                    MarkazKharidInt.putExtra("catNameEn", "Bags and Shoes");
                    context.startActivity(MarkazKharidInt);
                } else if (position == 3){
                    Intent MarkazKharidInt = new Intent(context, GhazvinPlacesListActivity.class);
                    MarkazKharidInt.putExtra("catNameEn", "Bags and Shoes");
                    context.startActivity(MarkazKharidInt);
                } else if (position == 4){
                    Intent MarkazKharidInt = new Intent(context, GhazvinPlacesListActivity.class);
                    MarkazKharidInt.putExtra("catNameEn", "Computer and Mobile");
                    context.startActivity(MarkazKharidInt);
                } else if (position == 5){
                    Intent MarkazKharidInt = new Intent(context, GhazvinPlacesListActivity.class);
                    MarkazKharidInt.putExtra("catNameEn", "Books and Cultural Products");
                    context.startActivity(MarkazKharidInt);
                } else if (position == 6){
                    Intent MarkazKharidInt = new Intent(context, GhazvinPlacesListActivity.class);
                    MarkazKharidInt.putExtra("catNameEn", "Leather Products");
                    context.startActivity(MarkazKharidInt);
                } else if (position == 7){
                    Intent MarkazKharidInt = new Intent(context, GhazvinPlacesListActivity.class);
                    MarkazKharidInt.putExtra("catNameEn", "Travel Agencies");
                    context.startActivity(MarkazKharidInt);
                } else if (position == 8){
                    Intent MarkazKharidInt = new Intent(context, GhazvinPlacesListActivity.class);
                    MarkazKharidInt.putExtra("catNameEn", "Printing Services");
                    context.startActivity(MarkazKharidInt);
                } else if (position == 9){
                    Intent MarkazKharidInt = new Intent(context, GhazvinPlacesListActivity.class);
                    MarkazKharidInt.putExtra("catNameEn", "Shopping Centers");
                    context.startActivity(MarkazKharidInt);
                }
            }
        });
        // Returns the same view that was recycled or inflated above, now filled for this position.
        return convertView;
    }
}
