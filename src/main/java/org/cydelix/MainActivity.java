/*
 * Hosts one screen at a time in the activity's content area. It starts on the radio screen and
 * swaps it for the local-music screen, or back, through two options-menu items. Each switch builds
 * a new fragment and replaces the current one at once. Leaving the radio screen also turns off the
 * action bar's drop-down navigation.
 */
package org.cydelix;

import android.app.ActionBar;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;

import org.cydelix.fragments.RadioFragment;
import org.cydelix.fragments.ScanLocalMusicFragment;

/**
 * Launcher screen. Shows the radio screen first; the options menu switches between it and the
 * local-music screen.
 */
public class MainActivity extends FragmentActivity {

    private static final int MENU_RADIO = 1;
    private static final int MENU_LOCAL_MUSIC = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the fragment that was shown, so only a
        // first start adds the radio screen here.
        if (savedInstanceState == null) show(new RadioFragment());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The item ids are the ones onOptionsItemSelected compares against, and the tests click
        // them as 1 and 2.
        menu.add(0, MENU_RADIO, 0, "Radio");
        menu.add(0, MENU_LOCAL_MUSIC, 0, "Local music");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_RADIO) {
            show(new RadioFragment());
            return true;
        }
        if (item.getItemId() == MENU_LOCAL_MUSIC) {
            // The category drop-down belongs to the radio screen only.
            getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
            show(new ScanLocalMusicFragment());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void show(Fragment fragment) {
        // commitNow applies the replacement before returning, so the new fragment's views exist as
        // soon as show ends.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
    }
}
