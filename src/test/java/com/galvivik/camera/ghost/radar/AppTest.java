package com.galvivik.camera.ghost.radar;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Looper;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import com.appodeal.ads.Appodeal;
import com.galvivik.camera.ghost.radar.utils.Utils;
import com.parse.ParseReset;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Base of the tests that run the app under Robolectric: MyApplication starts before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @After
    public void resetParse() {
        ParseReset.reset();
    }

    @Before
    public void playableSounds() {
        MenuActivity.mediaPlayer = null;
        Appodeal.shown.clear();
        int[] raws = Arrays.copyOf(Utils.soundGhosts, Utils.soundGhosts.length + 1);
        raws[Utils.soundGhosts.length] = R.raw.init;
        for (int raw : raws) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + raw),
                    new ShadowMediaPlayer.MediaInfo(500, 0));
        }
    }

    /** The raw sound that MenuActivity's player plays, 0 when none. */
    protected static int playing() {
        MediaPlayer player = MenuActivity.mediaPlayer;
        return player != null && player.isPlaying() ? shadowOf(player).getSourceResId() : 0;
    }

    /** The last hit that reached the analytics tracker. */
    protected static Map<String, String> lastHit() {
        List<Map<String, String>> hits = ((MyApplication) RuntimeEnvironment.getApplication()).getTracker(MyApplication.TrackerName.TRACKER).getSentHits();
        return hits.get(hits.size() - 1);
    }

    /** Starts the activity as the system does, and runs what it posted. */
    protected static <T extends Activity> T start(Class<T> activityClass) {
        T activity = Robolectric.buildActivity(activityClass).setup().get();
        idle();
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for what other threads post to it. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
