/*
 * Streams one track with MediaPlayer. onCreate reads the intent's position, asks getTrack for a
 * title and an address, and prepares the player asynchronously. onPrepared starts playback, the
 * button toggles pause, and onDestroy releases the player. LocalMusicPlayerActivity overrides only
 * getTrack to play from the local song list.
 */
package org.cydelix.strPlayer;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.veldatra.playtube.R;

import org.cydelix.fragments.RadioFragment;
import org.cydelix.java.RadioStation;

/**
 * Plays the station at the intent's "position" in RadioFragment.stationsList. The button pauses
 * and resumes it; the player is released when the screen closes.
 */
public class RadioPlayerActivity extends Activity implements MediaPlayer.OnPreparedListener,
        View.OnClickListener {

    private MediaPlayer mediaPlayer;
    private Button playPause;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.player);
        // A missing "position" extra falls back to 0. track[0] is shown as the title and track[1]
        // becomes the data source.
        String[] track = getTrack(getIntent().getIntExtra("position", 0));
        ((TextView) findViewById(R.id.playerTitle)).setText(track[0]);
        playPause = findViewById(R.id.playPause);
        playPause.setOnClickListener(this);

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // The listener must be set before prepareAsync, or the start in onPrepared would never
        // run.
        mediaPlayer.setOnPreparedListener(this);
        try {
            mediaPlayer.setDataSource(this, Uri.parse(track[1]));
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Title and address of the track at the given position.
     */
    protected String[] getTrack(int position) {
        RadioStation station = RadioFragment.stationsList.get(position);
        return new String[] { station.getName(), station.getUrl() };
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Until this runs the button keeps its layout label; from here on its text names the
        // action a tap will take.
        mp.start();
        playPause.setText("Pause");
    }

    @Override
    public void onClick(View v) {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            playPause.setText("Play");
        } else {
            mediaPlayer.start();
            playPause.setText("Pause");
        }
    }

    @Override
    protected void onDestroy() {
        // The player is released before super.onDestroy, so its resources do not outlive the
        // screen.
        mediaPlayer.release();
        super.onDestroy();
    }
}
