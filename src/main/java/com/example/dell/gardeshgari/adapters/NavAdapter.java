/*
 * Backs the drawer ListView with a list of NavDrawerItem kept by reference, not copied. getView
 * reuses a recycled row when it has one and sets the row's icon and title from the item at that
 * position; item ids are the positions themselves.
 */
package com.example.dell.gardeshgari.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.dell.gardeshgari.R;
import com.example.dell.gardeshgari.items.NavDrawerItem;

import java.util.ArrayList;

/**
 * Rows of the side drawer, an icon and a title each. The activity handles the taps by position.
 */
public class NavAdapter extends BaseAdapter {
    /**
     * Changes to this list show only after notifyDataSetChanged is called.
     */
    private ArrayList<NavDrawerItem> navDrawerItems;
    Context context;

    public NavAdapter(Context context, ArrayList<NavDrawerItem> navDrawerItems) {
        this.context = context;
        this.navDrawerItems = navDrawerItems;
    }

    @Override
    public int getCount() {
        return navDrawerItems.size();
    }

    @Override
    public Object getItem(int position) {
        return navDrawerItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With a null parent the layout parameters of the row's root in XML are dropped.
            convertView = mInflater.inflate(R.layout.nav_drawer_row, null);
        }

        ImageView icon = (ImageView) convertView.findViewById(R.id.nav_row_icon);
        TextView txtTitle = (TextView) convertView.findViewById(R.id.nav_row_title);

        // getIcon must hold a drawable resource id, since it goes straight to setImageResource.
        icon.setImageResource(navDrawerItems.get(position).getIcon());
        txtTitle.setText(navDrawerItems.get(position).getTitle());

        return convertView;
    }
}
