/*
 * Fills a grid with one cell per radio station. It inflates the cell layout only when no recycled
 * cell is given, then sets the cell's title text and image resource from the station at that
 * position. Row ids are simply the positions.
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

import org.cydelix.java.RadioStation;

/**
 * Grid adapter that shows one name and one image per station of the given list.
 */
public class RadioListAdapter extends BaseAdapter {

    LayoutInflater inflater;
    /**
     * This is the caller's list itself, not a copy, so the count and the cells follow that list.
     */
    List<RadioStation> stations;

    public RadioListAdapter(Activity act, List<RadioStation> stations) {
        this.inflater = LayoutInflater.from(act);
        this.stations = stations;
    }

    @Override
    public int getCount() {
        return stations.size();
    }

    @Override
    public Object getItem(int position) {
        return stations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A recycled cell already holds the layout, so only its title and image are reset below.
        if (view == null) {
            view = inflater.inflate(R.layout.song_gridview_items, parent, false);
        }
        RadioStation station = stations.get(position);
        ((TextView) view.findViewById(R.id.lcSongTitle)).setText(station.getName());
        ((ImageView) view.findViewById(R.id.lcSongImage)).setImageResource(station.getImage());
        return view;
    }
}
