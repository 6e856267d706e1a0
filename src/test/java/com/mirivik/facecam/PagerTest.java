/*
 * Robolectric tests of the media pager. Each page shows a still image, and tapping or selecting a
 * page plays its sound and swaps in an active image. The window keeps the screen on while sound
 * plays. ShadowMediaPlayer gives every source a 500 ms length and records each player created, so
 * tests can count players and read their state in order.
 */
package com.mirivik.facecam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.WindowManager;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PagerTest {
    private final List<MediaPlayer> players = new ArrayList<>();
    private MainActivity activity;
    private ViewPager pager;

    @Before
    public void setUp() {
        // Every data source resolves to 500 ms with no preparation delay, so any page sound can be
        // prepared and started.
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                return new ShadowMediaPlayer.MediaInfo(500, 0);
            }
        });
        // Collects players in creation order, so players.get(0) is the first sound started in a
        // test.
        ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
            public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
                players.add(player);
            }
        });
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        pager = (ViewPager) activity.findViewById(R.id.pager);
    }

    /** The pages in the order they were added, as long as none was removed. */
    private ImageView page(int index) {
        return (ImageView) pager.getChildAt(index);
    }

    private static int shownImage(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * True only while FLAG_KEEP_SCREEN_ON is set on the window.
     */
    private boolean keepsScreenOn() {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    @Test
    public void tappingAPagePlaysItsSoundWhileItsImageIsActive() {
        // Tapping starts one player, switches page 0 to its active image and keeps the screen on.
        // Completion reverts both.
        assertEquals(R.drawable.page_1, shownImage(page(0)));
        page(0).performClick();
        assertEquals(1, players.size());
        assertTrue(players.get(0).isPlaying());
        assertEquals(R.drawable.page_active_1, shownImage(page(0)));
        assertTrue(keepsScreenOn());

        shadowOf(players.get(0)).invokeCompletionListener();
        assertEquals(R.drawable.page_1, shownImage(page(0)));
        assertFalse(keepsScreenOn());
    }

    @Test
    public void selectingAPagePlaysItAndANewPageStopsTheOldSound() {
        // Selection changes take effect only after the looper runs. Moving to page 2 creates a
        // second player and stops the first.
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.page_active_2, shownImage(page(1)));
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, players.size());
        assertFalse(players.get(0).isPlaying());
        assertTrue(players.get(1).isPlaying());
    }

    @Test
    public void mutedPagesSoundWhileBoundAndASilentPagePlaysNothing() {
        // Wraps the activity so that R.bool.mute reads true while every other boolean comes from
        // the real resources.
        final Resources base = activity.getResources();
        Context muted = new ContextWrapper(activity) {
            final Resources resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
                @Override
                public boolean getBoolean(int id) {
                    return id == R.bool.mute || super.getBoolean(id);
                }
            };

            @Override
            public Resources getResources() {
                return resources;
            }
        };
        // Page 0 reports sound 0, so tapping it creates no player even though its image is active.
        AssetCatalog firstSilent = new AssetCatalog(activity) {
            @Override
            public int getSound(int position) {
                return position == 0 ? 0 : super.getSound(position);
            }
        };
        // Replaces the adapter with one that uses the muted context and the silent first page.
        pager.setAdapter(new MediaPagerAdapter(muted, pager, 1, firstSilent, null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.page_active_1, shownImage(page(0)));
        page(0).performClick();
        assertEquals(0, players.size());

        // Under mute, selecting page 1 deactivates page 0's image and starts a looping player for
        // page 1. Moving on to page 2 stops that player.
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.page_1, shownImage(page(0)));
        assertEquals(R.drawable.page_active_2, shownImage(page(1)));
        assertEquals(1, players.size());
        assertTrue(players.get(0).isLooping());
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(players.get(0).isPlaying());
    }
}
