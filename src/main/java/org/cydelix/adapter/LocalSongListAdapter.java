package org.cydelix.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.cydelix.java.Song;

/**
 * List adapter that shows one title per song. It keeps its own copy of the list, so clearAll
 * leaves the caller's list as it is.
 */
public class LocalSongListAdapter extends ArrayAdapter<Song> {

    public LocalSongListAdapter(Activity act, List<Song> songs) {
        super(act, android.R.layout.simple_list_item_1, new ArrayList<Song>(songs));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getItem(position).getTitle());
        return view;
    }

    public void clearAll() {
        clear();
    }
}
