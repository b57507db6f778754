/*
 * Runs the radio screen inside MainActivity under Robolectric, switching category through the
 * action bar's drop-down. It checks each category's station count, first name and image, and that
 * a rebuilt view keeps the last category. It also checks that a tap with a connected network
 * starts the player screen, whose MediaPlayer plays and pauses, and that a tap without one shows a
 * Caution dialog instead. The create listener captures every MediaPlayer built, so player holds
 * the latest.
 */
package org.cydelix.fragments;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldatra.playtube.R;

import org.cydelix.MainActivity;
import org.cydelix.java.RadioStation;
import org.cydelix.strPlayer.RadioPlayerActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

/** The station grid of each category, and a tap that plays a station. */
@RunWith(RobolectricTestRunner.class)
public class RadioFragmentTest {

    private MainActivity activity;
    private MediaPlayer player;

    @Before
    public void start() {
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player = mediaPlayer);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * The looper is idled so any work the selection posts has run before the grid is read.
     */
    private GridView choose(int category) {
        activity.getActionBar().setSelectedNavigationItem(category);
        shadowOf(getMainLooper()).idle();
        return (GridView) activity.findViewById(R.id.song_grid_view);
    }

    @Test
    public void eachCategoryFillsTheGridAndTheLastIsReappliedOnRebuild() {
        // The expected first station names per category are matched exactly, including the
        // trailing space of the last one.
        String[] firstNames = {"Play JREDM", "Play Songs", "Play Web", "Play Leesburg "};
        int[] sizes = {28, 4, 4, 4};
        for (int i = 0; i < 4; i++) {
            GridView grid = choose(i);
            assertEquals(sizes[i], grid.getAdapter().getCount());
            View cell = grid.getAdapter().getView(0, null, grid);
            assertEquals(firstNames[i], ((TextView) cell.findViewById(R.id.lcSongTitle)).getText().toString());
            ImageView image = (ImageView) cell.findViewById(R.id.lcSongImage);
            assertEquals(R.drawable.radiostation, shadowOf(image.getDrawable()).getCreatedFromResId());
        }
        RadioFragment fragment = (RadioFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Detaching and attaching the same fragment recreates its view, so the grid below is a new
        // one. It still lists the last chosen category, whose first station is Play Leesburg.
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        GridView rebuilt = (GridView) activity.findViewById(R.id.song_grid_view);
        assertEquals("Play Leesburg ", ((RadioStation) rebuilt.getAdapter().getItem(0)).getName());
    }

    @Test
    public void tapWithNetworkPlaysTheStationAndTogglesPause() {
        // The player screen reads RadioFragment.stationsList at the intent's position, so the
        // stream registered below comes from the same entry that was tapped.
        choose(1).performItemClick(null, 1, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(RadioFragment.ACTION, intent.getAction());
        Uri stream = Uri.parse(RadioFragment.stationsList.get(1).getUrl());
        // MediaInfo gives the stream a 60000 ms duration and no preparation delay, so prepareAsync
        // completes as soon as the main looper idles.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, stream), new ShadowMediaPlayer.MediaInfo(60000, 0));

        // The started intent is handed to a real RadioPlayerActivity, as the system would do.
        RadioPlayerActivity screen = Robolectric.buildActivity(RadioPlayerActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        assertEquals("Play Funk", ((TextView) screen.findViewById(R.id.playerTitle)).getText().toString());
        assertEquals(State.STARTED, shadowOf(player).getState());
        screen.findViewById(R.id.playPause).performClick();
        assertEquals(State.PAUSED, shadowOf(player).getState());
        screen.findViewById(R.id.playPause).performClick();
        assertEquals(State.STARTED, shadowOf(player).getState());
    }

    @Test
    public void tapWithoutAConnectedNetworkShowsCaution() {
        GridView grid = choose(0);
        NetworkInfo down = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED);
        // Both a missing active network and a disconnected one must block playback.
        for (NetworkInfo info : new NetworkInfo[] {null, down}) {
            shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(info);
            // The reset makes sure the dialog checked is the one raised by this tap.
            ShadowAlertDialog.reset();
            grid.performItemClick(null, 0, 0);
            assertNull(shadowOf(activity).getNextStartedActivity());
            assertEquals("Caution", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        }
    }
}
