/*
 * Shows a grid of downloaded photos for one place, one cell per photo, with an optional caption
 * taken from subsList. The file name for each cell is the place's English name followed by the
 * cell's one-based index in parentheses. Under a Persian locale the given name is first mapped to
 * its English form through the database; otherwise it is used as given. Picasso loads each image,
 * resized to a square, while the cell's progress bar shows. A click opens ImageActivity with the
 * URL, the place name and the caption.
 */
package com.example.dell.gardeshgari.adapters;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.dell.gardeshgari.R;
import com.example.dell.gardeshgari.constants.Fonts;
import com.example.dell.gardeshgari.database.MyDatabase;
import com.example.dell.gardeshgari.main.ImageActivity;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class GalleryAdapter extends BaseAdapter {
    Context context;
    /**
     * Number of cells. subsList must hold at least this many entries, because each cell reads
     * subsList.get(position).
     */
    int photoNum;
    List<String> subsList;
    /**
     * These view fields hold the views of whichever cell was bound most recently.
     */
    TextView gallerPlaceTv;
    ImageView galleryimg;
    String placeName;
    public ProgressBar progressBar;
    MyDatabase mDB;
    public GalleryAdapter(Context context, int photoNum, String placeName, List<String> subsList) {
        super();
        this.context = context;
        this.placeName = placeName;
        this.photoNum = photoNum;
        this.subsList = subsList;
        mDB = new MyDatabase(context);
    }

    @Override
    public int getCount() {
        // The cell count comes from photoNum, not from the size of subsList.
        return photoNum;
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
    public View getView(int position,View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View grid;
        if(convertView == null){
            grid = inflater.inflate(R.layout.gallery_cell,null);
        }else{
            grid = convertView;
        }

        gallerPlaceTv = (TextView) grid.findViewById(R.id.place_gallery_desc);
        galleryimg = (ImageView) grid.findViewById(R.id.place_gallery_img);

        // A null entry skips setCaption, so the cell keeps whatever text it already shows.
        if (subsList.get(position) != null)
            gallerPlaceTv.setText(subsList.get(position));

        String language = context.getResources().getConfiguration().locale.getLanguage();

        if(language.equals("fa")){
            gallerPlaceTv.setTypeface(Fonts.TrafficB);
        }

        Log.d("place name : ",placeName);

        String newPlaceName;
        // Under "fa" the database result replaces the name. For example, position 0 then gives
        // "<English name> (1)".
        if (language.equals("fa"))
            newPlaceName = mDB.GetEnPlaceName(placeName,"places");
        else
            newPlaceName = placeName;

        progressBar = (ProgressBar) grid.findViewById(R.id.place_gallery_progressBar);
        if(grid != null){
            progressBar.setVisibility(View.VISIBLE);
        }

        // The index is one-based: position 0 gives "(1)" and position 4 gives "(5)".
        int Index = position + 1;
        Log.d("index : ", String.valueOf(Index));
        String imageName = newPlaceName + " (" + Index + ")";

        try {
            // URLEncoder encodes in form style, so "Name (1)" becomes "Name+%281%29". If encoding
            // throws, the name is used unencoded.
            imageName = URLEncoder.encode(imageName, "UTF-8");
        }catch (UnsupportedEncodingException e){
            e.printStackTrace();
        }
        // spaces are sent as %20 rather than '+'
        imageName = imageName.replace("+","%20");
        final String url = "http://images-host.example/app_images/" + imageName + ".jpg";


        // Converts 100 dp to pixels for the current screen, for example 200 px at density 2.0.
        // Both sides of the image are resized to this value.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, context.getResources().getDisplayMetrics());
        int width = (int) px;

        Log.d("url : ",url);

        // keep this cell's views; the fields are overwritten when other cells are bound
        final ProgressBar cellProgressBar = progressBar;
        final ImageView cellImg = galleryimg;

        if (url != null) {
            Picasso.with(context)
                    .load(url)
                    .resize(width,width)
                    .into(galleryimg, new com.squareup.picasso.Callback() {
                        @Override
                        public void onSuccess() {
                            cellProgressBar.setVisibility(View.GONE);
                            cellImg.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onError() {
                            // Both outcomes hide the spinner and show the image view; only a
                            // failure swaps in the error drawable.
                            cellProgressBar.setVisibility(View.GONE);
                            cellImg.setVisibility(View.VISIBLE);
                            cellImg.setImageResource(R.drawable.ic_int_error);
                        }
                    });
        }


        galleryimg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
            Intent intent = new Intent(context, ImageActivity.class);
            intent.putExtra("placeUrl", url);
            intent.putExtra("placeName", placeName);
                // The caption is read from subsList when the user clicks, not when the cell is
                // bound.
                if (subsList.get(position) != null)
                    intent.putExtra("imgDesc",subsList.get(position));
            context.startActivity(intent);
        }
    });

        return grid;
    }

}
