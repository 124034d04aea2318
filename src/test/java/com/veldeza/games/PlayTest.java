/*
 * Robolectric tests of starting a game. With ads on, play first shows a house-ad activity whose
 * skip button counts down, then opens GameActivity. GameActivity writes a config file and starts
 * RetroActivity for a result; ad-free play skips the ad. playAndReadConfig drives GameActivity
 * through that launch and returns the config text, and SettingsTest reuses it.
 */
package com.veldeza.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.veldeza.smd.dragon___the_bruce_lee_story.R;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import b.RetroActivity;

@RunWith(RobolectricTestRunner.class)
public class PlayTest extends AppTestBase {
    /**
     * The game screen started from intent, with the emulator it started and the config it wrote.
     */
    static String playAndReadConfig(Intent intent) throws Exception {
        // setup runs create, start and resume, and by then GameActivity must have launched the
        // emulator.
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class, intent).setup();
        ShadowActivity.IntentForResult emulator = shadowOf(game.get()).getNextStartedActivityForResult();
        assertEquals(RetroActivity.class.getName(), emulator.intent.getComponent().getClassName());
        assertEquals(1001, emulator.requestCode);
        // The emulator gets the core file in the cache, the ROM path passed in the intent, and the
        // path of a config file.
        assertEquals(new File(game.get().getCacheDir(), GameActivity.CORE).getPath(), emulator.intent.getStringExtra("LIBRETRO"));
        assertEquals(intent.getStringExtra(GameActivity.EXTRA_ROM), emulator.intent.getStringExtra("ROM"));
        String config = new String(Files.readAllBytes(new File(emulator.intent.getStringExtra("CONFIGFILE")).toPath()));

        // Returning RESULT_OK from the emulator finishes the game screen.
        shadowOf(game.get()).receiveResult(emulator.intent, Activity.RESULT_OK, null);
        assertTrue(game.get().isFinishing());
        return config;
    }

    @Test
    public void playShowsTheHouseAdThenStartsTheEmulatorWithTheUnpackedGame() throws Exception {
        MainActivity main = start();
        main.findViewById(R.id.command_play).performClick();
        Intent houseAd = nextStarted(main);
        assertEquals(NativeAdActivity.class.getName(), houseAd.getComponent().getClassName());
        // The ROM passed along is the first file in the unpacked roms directory.
        assertEquals(main.getRomsDir().listFiles()[0].getPath(), houseAd.getStringExtra(GameActivity.EXTRA_ROM));

        NativeAdActivity ad = Robolectric.buildActivity(NativeAdActivity.class, houseAd).setup().get();
        TextView skip = ad.findViewById(R.id.skip_button);
        // One second in, the label reads 4, and a click before the countdown ends starts nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(ad.getString(R.string.skip_ad_digit, 4), skip.getText().toString());
        skip.performClick();
        assertEquals(null, nextStarted(ad));
        // Five more seconds end the countdown. The label switches to the plain skip text, and a
        // click then starts GameActivity and finishes the ad.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(ad.getString(R.string.skip_ad), skip.getText().toString());
        skip.performClick();
        Intent game = nextStarted(ad);
        assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
        assertTrue(ad.isFinishing());

        String config = playAndReadConfig(game);
        // The config points the overlay directory at the overlays folder in the app's data
        // directory, with a trailing slash.
        assertTrue(config.contains("overlay_directory = \"" + main.getApplicationInfo().dataDir + "/overlays/\""));
    }

    @Test
    public void theHouseAdOpensTheLinkOfOneCachedAd() throws Exception {
        Activity context = start();
        // Writes a cached ad list of two entries, each with its link under key "l". The click may
        // open either link, since which one is picked is not fixed.
        File ads = new File(context.getCacheDir(), "ad/ads.json");
        ads.getParentFile().mkdirs();
        Files.write(ads.toPath(), "[{\"l\": \"https://example.com/one\"}, {\"l\": \"https://example.com/two\"}]".getBytes());
        NativeAdActivity ad = Robolectric.buildActivity(NativeAdActivity.class).setup().get();
        ad.findViewById(R.id.ad_placeholder).performClick();
        Intent link = nextStarted(ad);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertTrue(Arrays.asList("https://example.com/one", "https://example.com/two").contains(link.getDataString()));
    }

    @Test
    public void adFreePlayGoesStraightToTheGame() throws Exception {
        adFree();
        MainActivity main = start();
        main.findViewById(R.id.command_play).performClick();
        // When ad-free, play starts GameActivity directly.
        assertEquals(GameActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void aConfigValueMissingItsClosingQuoteStillStartsTheGame() throws Exception {
        Activity context = start();
        // A user config with an unclosed quote; the written config still carries the value, closed
        // with a quote.
        Files.write(new File(context.getFilesDir(), "retroarch.cfg").toPath(), "video_driver = \"gl\n".getBytes());
        assertTrue(playAndReadConfig(new Intent(context, GameActivity.class)).contains("video_driver = \"gl\""));
    }
}
