/*
 * Checks RssfeedAdapter cells. Titles are shown as given, with null shown as empty text. Images
 * are loaded on worker threads from local PNG files and scaled down. An entry without a URL gets
 * no image, and a second request for a loaded URL is served at once from memory.
 */
package org.cydelix.adapter;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldatra.playtube.R;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.cydelix.java.RssFeedDetails;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Feed entries as grid cells, each image loaded on a worker and scaled down. */
@RunWith(RobolectricTestRunner.class)
public class RssfeedAdapterTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** An entry whose image, of the given size, is a file on this machine; no size means no URL. */
    private RssFeedDetails entry(String title, int... size) throws Exception {
        RssFeedDetails entry = new RssFeedDetails();
        entry.setTitle(title);
        // Only an entry given a size gets a URL. That URL points to a blank RGB PNG of that size,
        // written to a temporary file and addressed as a file: URI, which URL.openStream reads
        // without a network.
        if (size.length > 0) {
            File file = folder.newFile();
            ImageIO.write(new BufferedImage(size[0], size[1], BufferedImage.TYPE_INT_RGB), "png", file);
            entry.setUrl(file.toURI().toString());
        }
        return entry;
    }

    private static ImageView image(View cell) {
        return (ImageView) cell.findViewById(R.id.lcSongImage);
    }

    private static Bitmap awaitBitmap(View cell) throws InterruptedException {
        // Each pass sleeps 10 ms so the worker can finish, then idles the main looper so the
        // posted setImageBitmap runs. The wait ends after about 5 seconds at most.
        for (int i = 0; i < 500 && image(cell).getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        return ((BitmapDrawable) image(cell).getDrawable()).getBitmap();
    }

    @Test
    public void cellsShowTitlesAndTheirOwnScaledDownImages() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RssfeedAdapter adapter = new RssfeedAdapter(activity, Arrays.asList(
                entry("Square", 300, 300), entry("Wide", 400, 100), entry("Broken"), entry(null, 100, 100)));
        FrameLayout parent = new FrameLayout(activity);
        View[] cells = new View[4];
        for (int i = 0; i < 4; i++) cells[i] = adapter.getView(i, null, parent);

        assertEquals("Square", ((TextView) cells[0].findViewById(R.id.lcSongTitle)).getText().toString());
        assertEquals("Wide", ((TextView) cells[1].findViewById(R.id.lcSongTitle)).getText().toString());
        Bitmap square = awaitBitmap(cells[0]);
        // 300 pixels halved twice gives 75, so the loader chose inSampleSize 4 for the square
        // image.
        assertEquals(Arrays.asList(75, 75), Arrays.asList(square.getWidth(), square.getHeight()));
        Bitmap wide = awaitBitmap(cells[1]);
        // The loop doubles the scale only while both halved sides still reach the required size.
        // For 400 by 100, the 100-pixel side stops it at scale 1, so the image keeps its full
        // size.
        assertEquals(Arrays.asList(400, 100), Arrays.asList(wide.getWidth(), wide.getHeight()));
        // The entry without a URL never gets a drawable.
        assertNull(image(cells[2]).getDrawable());
        assertEquals("", ((TextView) cells[3].findViewById(R.id.lcSongTitle)).getText().toString());
        assertNull(image(cells[3]).getDrawable());

        // A loaded URL is shown again from memory, with no worker.
        assertEquals(square, ((BitmapDrawable) image(adapter.getView(0, null, parent)).getDrawable()).getBitmap());
    }
}
