/*
 * Lists the music on the device's external storage and lets the user filter it by title, open a
 * song in LocalMusicPlayerActivity or long-press it for a LongClickDialog. Once the host activity
 * is created, the fragment makes a MediaPlayer and starts LoadTrackList. That task shows a
 * progress dialog, queries the media store off the UI thread into the static songList, then fills
 * the list view. Search and taps read that static list, so they depend on the scan having
 * finished. onDetach cancels the scan, closes its dialog and releases the player.
 */
package org.cydelix.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.veldatra.playtube.R;

import java.util.ArrayList;
import java.util.List;

import org.cydelix.adapter.LocalSongListAdapter;
import org.cydelix.java.Song;
import org.cydelix.strPlayer.LocalMusicPlayerActivity;
import org.cydelix.viewscomponents.LongClickDialog;

public class ScanLocalMusicFragment extends Fragment implements AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener {

    private ListView localSongList;
    private MediaPlayer mediaPlayer;
    private LocalSongListAdapter adapter;
    private EditText searchItem;
    private LoadTrackList loadTrackList;

    /**
     * Static and filled on the background thread by LoadTrackList. It stays null until that
     * finishes, and search and a tap read it.
     */
    public static List<Song> songList;
    public static final String ACTION = "local_playlist";

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The player is released in onDetach, so it lives only while the fragment is attached.
        mediaPlayer = new MediaPlayer();
        loadTrackList = new LoadTrackList();
        // An AsyncTask can run only once, so each activity creation builds a new task.
        loadTrackList.execute();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.scan_lm_activity_layout, container, false);
        localSongList = v.findViewById(R.id.localSongList);
        searchItem = v.findViewById(R.id.edit_search_music);
        searchItem.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering runs on every change of the text, using the whole current text.
                setSearchSong(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        return v;
    }

    /**
     * Case-insensitive substring match on the title, rebuilt on every keystroke. Empty text
     * matches every song. Text typed before the scan ends filters nothing.
     */
    public void setSearchSong(String songName){
        if (songList == null) {
            return;
        }
        List<Song> searchMusicList = new ArrayList<Song>();
        for(Song song : songList){
            // Example: typing "RoCk" keeps a title "Hard Rock Song", because both sides are
            // lower-cased before the substring test.
            if(song.getTitle().toLowerCase().indexOf(songName.toLowerCase()) !=-1){
                searchMusicList.add(song);
            }
        }
        // A new adapter is built on every keystroke; the click listeners stay on the list view,
        // where updateUI set them.
        adapter = new LocalSongListAdapter(getActivity(), searchMusicList);
        localSongList.setAdapter(adapter);
    }

    /**
     * Also installs the click handlers, so they exist only after a scan found at least one song.
     */
    public void updateUI(List<Song> result) {
        adapter = new LocalSongListAdapter(getActivity(), result);
        localSongList.setAdapter(adapter);
        localSongList.setOnItemClickListener(this);
        localSongList.setOnItemLongClickListener(this);
    }

    private List<Song> getTrackList() {
        List<Song> songList = new ArrayList<Song>();
        String[] proj = new String[] { MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.TITLE };
        // Keeps only the rows the media store flags as music.
        String selection = MediaStore.Audio.Media.IS_MUSIC + "!=0";
        // Not a managed cursor: the activity would close it under a scan still running.
        Cursor cursor = getActivity().getContentResolver().query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, proj, selection,
                null, (null) + " ASC");
        // On an empty result moveToFirst leaves the cursor after the last row, so the loop is
        // skipped and an empty list is returned.
        cursor.moveToFirst();
        String title = null;
        while (cursor.isAfterLast() == false) {
            Song song = new Song();
            // Get the column index of the Audio Title
            int titleIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE);
            title = cursor.getString(titleIndex);
            song.setTitle(title);

            // DATA holds the file path, which is stored as the song's Uri and later parsed by
            // playSong.
            int dataIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
            // Add file Uri to song object
            song.setUri(cursor.getString(dataIndex));
            songList.add(song);
            cursor.moveToNext();
        }
        cursor.close();
        return songList;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent i = new Intent(getActivity(), LocalMusicPlayerActivity.class);
        i.setAction(ACTION);
        // The row's position indexes the shown, possibly filtered, list; the player indexes songList.
        i.putExtra("position", songList.indexOf(adapterView.getItemAtPosition(position)));
        startActivity(i);
    }

    /**
     * Plays an entry of the full songList by its stored path through the fragment's single
     * MediaPlayer. A data-source failure is only printed, and playback starts in the prepared
     * callback once asynchronous preparation ends.
     */
    public void playSong(int position) {
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            mediaPlayer.setDataSource(getActivity(), Uri.parse(songList.get(position).getUri()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        mediaPlayer.prepareAsync();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer.start();
            }
        });
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        new LongClickDialog(getActivity(), ((Song) adapterView.getItemAtPosition(position)).getUri()).showDialog();
        // Returning false reports the long click as not consumed.
        return false;
    }

    /**
     * Square button size from the screen width. At 480 pixels or less, each side is a quarter of
     * the width minus 16; for example, 480 gives (480-16)/4 = 116. Wider screens get 150 by 150.
     */
    public LinearLayout.LayoutParams getBtnParams() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        LinearLayout.LayoutParams param = null;
        if (width <= 480) {
            int device_width = ((width - 16) / 4);
            param = new LinearLayout.LayoutParams(device_width, device_width);
            Log.i("dimen", "" + device_width);
        } else {
            param = new LinearLayout.LayoutParams(150, 150);
        }
        return param;
    }

    @Override
    public void onDetach() {
        // The adapter is only created once at least one song was found
        if (adapter != null) {
            adapter.clearAll();
        }
        // A scan still running is dropped, and its dialog closed while the window is up.
        loadTrackList.cancel(false);
        // cancel(false) stops onPostExecute from running, so the dialog it would have closed is
        // dismissed here.
        loadTrackList.dialog.dismiss();
        mediaPlayer.release();
        super.onDetach();
    }

    class LoadTrackList extends AsyncTask<Void, Void, List<Song>> {
        /**
         * Created in onPreExecute and read in onDetach.
         */
        ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(getActivity());
            dialog.setMessage("Loading...");
            dialog.show();
            super.onPreExecute();
        }

        @Override
        protected List<Song> doInBackground(Void... params) {
            // Runs off the UI thread and writes the shared static list before returning it to
            // onPostExecute.
            songList = getTrackList();
            return songList;
        }

        @Override
        protected void onPostExecute(List<Song> result) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // When no songs are found, updateUI is skipped, so the click listeners are never set.
            if (result.size() > 0) {
                updateUI(result);
            }
            super.onPostExecute(result);
        }
    }
}
