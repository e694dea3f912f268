/*
 * Backs a ListView with the EmCallItem list given to the constructor, kept by reference, so later
 * changes to that list show only after notifyDataSetChanged. getView reuses a recycled row when it
 * has one, fills its title and number from the item at that position and sets a click listener
 * that hands the number to the dialer. Item ids are just positions.
 */
package com.example.dell.gardeshgari.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.dell.gardeshgari.R;
import com.example.dell.gardeshgari.items.EmCallItem;

import java.util.List;

/**
 * Emergency numbers, a title and a number a row. Tapping a row opens the dialer with its number.
 */
public class EmCallAdapter extends BaseAdapter {
    /**
     * Used both to inflate rows and to start the dialer, so it has to be able to start activities.
     */
    Context context;
    List<EmCallItem> valuesList;

    public EmCallAdapter(Context context, List<EmCallItem> values) {
        super();
        this.context = context;
        valuesList = values;
    }

    @Override
    public int getCount() {
        return valuesList.size();
    }

    @Override
    public Object getItem(int position) {
        return valuesList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With a null parent the layout parameters of the row's root in XML are dropped.
            convertView = inflater.inflate(R.layout.em_call_row, null);
        }

        TextView titleTv = (TextView) convertView.findViewById(R.id.em_call_row_title);
        TextView tellTv = (TextView) convertView.findViewById(R.id.em_call_row_tell);

        // Final so the click listener below can capture it; each call sets a new listener,
        // replacing the one a recycled row carried, so a tap always dials the row's current item.
        final EmCallItem item = valuesList.get(position);
        titleTv.setText(item.GetTitle());
        tellTv.setText(item.GetTell());

        // ACTION_DIAL only fills in the dialer, so no call permission is needed.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A number such as "123" becomes the URI tel:123.
                Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.GetTell()));
                context.startActivity(dialIntent);
            }
        });

        return convertView;
    }
}
