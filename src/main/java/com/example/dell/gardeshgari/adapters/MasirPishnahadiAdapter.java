/*
 * Shows suggested-route items as rows with an image and a title on a gray background. A tap on the
 * image opens FullImageActivity, passing the drawable id as a string under "imgID" and the title
 * under "desc".
 */
package com.example.dell.gardeshgari.adapters;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.dell.gardeshgari.R;
import com.example.dell.gardeshgari.constants.Fonts;
import com.example.dell.gardeshgari.items.MasirPishnahadiItem;
import com.example.dell.gardeshgari.main.FullImageActivity;

import java.util.ArrayList;

public class MasirPishnahadiAdapter extends BaseAdapter {
	private Context context;
	
	private ArrayList<MasirPishnahadiItem> masirPishnahadiItems;

	public MasirPishnahadiAdapter(Context context, ArrayList<MasirPishnahadiItem> masirPishnahadiItems){
        // Uses the context argument directly, so the call works even though the field is assigned
        // afterwards.
        Fonts.Setup(context);
		this.context = context;
		this.masirPishnahadiItems = masirPishnahadiItems;
	}

	@Override
	public int getCount() {
		// One row per item in the list passed in, which is kept by reference.
		return masirPishnahadiItems.size();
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

		// Inflates only when the list has no recycled row to reuse.
		if (convertView == null) {
			LayoutInflater mInflater = (LayoutInflater)
					context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(R.layout.masir_pishnahadi_item, null);
		}

        TextView txtTitle = (TextView) convertView.findViewById(R.id.masir_desc);
		ImageView icon      = (ImageView) convertView.findViewById(R.id.masir_img);

        Log.d("adapter icon :", String.valueOf(masirPishnahadiItems.get(position).getIcon()));
        // getIcon must be a drawable resource id, because it is both displayed here and sent to
        // the full-image screen.
        icon.setImageResource(masirPishnahadiItems.get(position).getIcon());
        txtTitle.setText(masirPishnahadiItems.get(position).getTitle());

        String language = context.getResources().getConfiguration().locale.getLanguage();
        // Only a Persian locale switches the typeface; other languages keep the layout's font.
        if (language.equals("fa")){
            txtTitle.setTypeface(Fonts.TrafficB);
        }

        // The background is set on every bind, so recycled rows always come back gray.
        convertView.setBackgroundColor(context.getResources().getColor(R.color.Gray));

        // These are copied into finals so the click listener keeps this row's values after the row
        // is recycled.
        final int imgID = masirPishnahadiItems.get(position).getIcon();
        final String txt = masirPishnahadiItems.get(position).getTitle();


        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent FullImgIntent = new Intent(context, FullImageActivity.class);
                // The id is sent as its decimal string, so the receiving screen has to parse it
                // back to an int.
                FullImgIntent.putExtra("imgID", String.valueOf(imgID));
                FullImgIntent.putExtra("desc", txt);
                context.startActivity(FullImgIntent);
            }
        });

		return convertView;
	}

}
