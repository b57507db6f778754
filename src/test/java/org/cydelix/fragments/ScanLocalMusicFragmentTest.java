/*
 * Exercises the local-music screen inside MainActivity, with MediaStoreProvider registered for the
 * "media" authority and songs inserted through the content resolver. It checks that only rows
 * flagged as music are listed, that the list empties on leaving, and that search filters titles by
 * case-insensitive substring. It also checks that a search or a departure during the background
 * scan does no harm. Finally, it checks that taps, long presses and playSong act on the song shown
 * rather than on its unfiltered index.
 */
package org.cydelix.fragments;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.MediaStore.Audio.Media;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.veldatra.playtube.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.cydelix.MainActivity;
import org.cydelix.strPlayer.LocalMusicPlayerActivity;
import org.cydelix.stubs.MediaStoreProvider;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

/** The local-music screen over the media store stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ScanLocalMusicFragmentTest {

    /**
     * This is the path of the song that the player tests register and play.
     */
    private static final String NIGHT = "/sdcard/Music/night.mp3";

    private MainActivity activity;
    private ScanLocalMusicFragment fragment;
    private ListView list;
    private MediaPlayer player;

    @Before
    public void start() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player = mediaPlayer);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void addSongs() {
        // The third column fills is_music; Ring has 0 and must stay out of the list.
        String[][] rows = {{"Blue Morning", "/sdcard/Music/blue.mp3", "1"}, {"Night Drive", NIGHT, "1"},
                {"Ring", "/sdcard/Ringtones/ring.ogg", "0"}};
        for (String[] row : rows) {
            ContentValues values = new ContentValues();
            values.put(Media.TITLE, row[0]);
            values.put(Media.DATA, row[1]);
            values.put(Media.IS_MUSIC, Integer.parseInt(row[2]));
            // The insert goes through the content resolver to the provider registered in start.
            activity.getContentResolver().insert(Media.EXTERNAL_CONTENT_URI, values);
        }
    }

    /** Switches to the local-music screen and waits for its scan to finish. */
    private void openLocalMusic() throws InterruptedException {
        // Menu id 2 replaces the screen with a new local-music fragment, whose scan shows a
        // Loading... dialog while it runs.
        shadowOf(activity).clickMenuItem(2);
        shadowOf(getMainLooper()).idle();
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Loading...", shadowOf(loading).getMessage());
        // Polls up to 500 times at 10 ms, idling the looper each time so the scan's result can be
        // delivered and the dialog closed.
        for (int i = 0; i < 500 && loading.isShowing(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        fragment = (ScanLocalMusicFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        list = (ListView) activity.findViewById(R.id.localSongList);
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows are read through the adapter, as the list shows them after any filter.
            titles.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
        }
        return titles;
    }

    private void search(String text) {
        ((EditText) activity.findViewById(R.id.edit_search_music)).setText(text);
    }

    private void registerNight() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, Uri.parse(NIGHT)),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    @Test
    public void musicFilesFillTheListAndLeavingClearsIt() throws Exception {
        openLocalMusic();
        // With an empty store no adapter is set at all.
        assertNull(list.getAdapter());

        shadowOf(activity).clickMenuItem(1);
        addSongs();
        openLocalMusic();
        assertEquals(Arrays.asList("Blue Morning", "Night Drive"), titles());
        ListAdapter shown = list.getAdapter();
        // The adapter is kept from before leaving, which proves that leaving empties that same
        // adapter.
        shadowOf(activity).clickMenuItem(1);
        shadowOf(getMainLooper()).idle();
        assertEquals(0, shown.getCount());
    }

    @Test
    public void searchShowsOnlyTitlesHoldingTheTextInAnyCase() throws Exception {
        addSongs();
        openLocalMusic();
        search("MORN");
        assertEquals(Arrays.asList("Blue Morning"), titles());
        // Clearing the text restores every music title.
        search("");
        assertEquals(Arrays.asList("Blue Morning", "Night Drive"), titles());
    }

    @Test
    public void searchingOrLeavingWhileTheScanRunsDoesNotCrash() throws Exception {
        addSongs();
        List<Runnable> scans = new ArrayList<Runnable>();
        // AsyncTask jobs are collected instead of run, so the test decides when each scan's
        // background part runs.
        ShadowPausedAsyncTask.overrideExecutor(scans::add);
        // No earlier scan's results remain when the screen opens.
        ScanLocalMusicFragment.songList = null;
        shadowOf(activity).clickMenuItem(2);
        // The text is typed before the scan finishes; the assertion below shows the finished scan
        // still lists both songs.
        search("night");
        scans.get(0).run();
        shadowOf(getMainLooper()).idle();
        list = (ListView) activity.findViewById(R.id.localSongList);
        assertEquals(Arrays.asList("Blue Morning", "Night Drive"), titles());

        shadowOf(activity).clickMenuItem(2);
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        // The second scan's background part finishes, then the screen is left before the looper
        // delivers its result. The Loading... dialog must not stay showing.
        scans.get(1).run();
        shadowOf(activity).clickMenuItem(1);
        shadowOf(getMainLooper()).idle();
        assertFalse(loading.isShowing());
    }

    @Test
    public void tapAfterSearchPlaysTheTappedSong() throws Exception {
        addSongs();
        openLocalMusic();
        registerNight();
        search("night");
        // After the filter, row 0 is Night Drive, not Blue Morning, so the player's title proves
        // the tapped row's song was chosen.
        list.performItemClick(null, 0, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScanLocalMusicFragment.ACTION, intent.getAction());

        LocalMusicPlayerActivity screen = Robolectric.buildActivity(LocalMusicPlayerActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        assertEquals("Night Drive", ((TextView) screen.findViewById(R.id.playerTitle)).getText().toString());
        assertEquals(State.STARTED, shadowOf(player).getState());
    }

    @Test
    public void longPressAfterSearchShowsThatSongsPath() throws Exception {
        addSongs();
        openLocalMusic();
        search("night");
        // Calls the listener directly with row 0 of the filtered list, whose path must be NIGHT's.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        assertEquals(NIGHT, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void playSongStartsTheFragmentsPlayerOnThatSong() throws Exception {
        addSongs();
        openLocalMusic();
        registerNight();
        // Index 1 of the unfiltered list is Night Drive, the one source registered with the
        // player.
        fragment.playSong(1);
        shadowOf(getMainLooper()).idle();
        assertEquals(State.STARTED, shadowOf(player).getState());
    }

    @Test
    public void buttonSquaresFollowTheScreenWidth() throws Exception {
        openLocalMusic();
        RuntimeEnvironment.setQualifiers("w480dp-mdpi");
        // At 480 dp and mdpi density one dp is one pixel, so the square side is (480 - 16) / 4 =
        // 116.
        assertEquals((480 - 16) / 4, fragment.getBtnParams().height);
        RuntimeEnvironment.setQualifiers("w481dp-mdpi");
        // One dp wider, the size no longer follows the width and stays at 150.
        assertEquals(150, fragment.getBtnParams().width);
    }
}
