/*
 * Drives the launcher through its menu under Robolectric. The radio screen opens first with its
 * 28-station grid. Item 2 swaps in the local-music screen and turns the action bar to standard
 * navigation. Item 1 brings back a radio screen with its four categories.
 */
package org.cydelix;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.widget.GridView;

import com.veldatra.playtube.R;

import org.cydelix.fragments.RadioFragment;
import org.cydelix.fragments.ScanLocalMusicFragment;
import org.cydelix.stubs.MediaStoreProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: the launcher activity in its host, Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void opensTheRadioScreenAndSwitchesToLocalMusicAndBack() {
        // The local-music screen queries the media store, and no provider serves the "media"
        // authority under Robolectric unless one is registered.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof RadioFragment);
        assertEquals(28, ((GridView) activity.findViewById(R.id.song_grid_view)).getAdapter().getCount());

        // 2 and 1 are the menu item ids that MainActivity gives its two items.
        shadowOf(activity).clickMenuItem(2);
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof ScanLocalMusicFragment);
        assertEquals(ActionBar.NAVIGATION_MODE_STANDARD, activity.getActionBar().getNavigationMode());

        shadowOf(activity).clickMenuItem(1);
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof RadioFragment);
        assertEquals(4, activity.getActionBar().getNavigationItemCount());
        // A new RadioFragment starts again on the 28-station list.
        assertEquals(28, ((GridView) activity.findViewById(R.id.song_grid_view)).getAdapter().getCount());
    }
}
