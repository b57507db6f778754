package org.cydelix.strPlayer;

import org.cydelix.fragments.ScanLocalMusicFragment;
import org.cydelix.java.Song;

/**
 * Plays the song at the intent's "position" in ScanLocalMusicFragment.songList, with the radio
 * player's screen and controls.
 */
public class LocalMusicPlayerActivity extends RadioPlayerActivity {

    @Override
    protected String[] getTrack(int position) {
        Song song = ScanLocalMusicFragment.songList.get(position);
        return new String[] { song.getTitle(), song.getUri() };
    }
}
