/*
 * Adapts a list of feed entries to a grid, one recycled row per entry, showing each entry's title
 * and loading the image at its URL through an ImageLoader. The adapter holds the caller's list as
 * given, so count, item and row all read that list directly.
 */
package org.cydelix.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldatra.playtube.R;

import java.util.List;

import org.cydelix.java.RssFeedDetails;
import org.cydelix.lazy.ImageLoader;

public class RssfeedAdapter extends BaseAdapter {

    LayoutInflater inflater;
    List<RssFeedDetails> feedList;
    Activity activity;

    ImageLoader loader;

    public RssfeedAdapter(Activity act, List<RssFeedDetails> feedList) {
        this.inflater = LayoutInflater.from(act);
        this.feedList = feedList;
        activity = act;
        loader = new ImageLoader(act, 70, true);
    }

    @Override
    public int getCount() {
        return feedList.size();
    }

    @Override
    public Object getItem(int position) {
        return feedList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell entries apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;

        if (view == null) {
            // Inflate only when no view is recycled; a reused view keeps its old text and image
            // until they are set below.
            view = inflater.inflate(R.layout.song_gridview_items, parent, false);
        }
        String urltitle = feedList.get(position).getTitle();

        final TextView txtTitle = view.findViewById(R.id.lcSongTitle);
        final ImageView img = view.findViewById(R.id.lcSongImage);

        // An entry with a null title gets an empty row, also when the row is recycled.
        if (urltitle != null) {
            txtTitle.setText(feedList.get(position).getTitle() + "");
            // Appending "" turns a null URL into the text "null" rather than passing null to the
            // loader.
            loader.DisplayImage(feedList.get(position).getUrl() + "", img);
        } else {
            txtTitle.setText("");
            img.setImageDrawable(null);
        }

        return view;
    }

}
