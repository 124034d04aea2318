/*
 * Robolectric test that a setting toggled in SettingsActivity lands in the default shared
 * preferences and then in the config GameActivity writes for the emulator.
 */
package com.veldeza.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.veldeza.smd.dragon___the_bruce_lee_story.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTestBase {
    @Test
    public void aChangedSettingReachesTheEmulatorsConfig() throws Exception {
        MainActivity main = start();
        main.findViewById(R.id.command_settings).performClick();
        Intent settings = nextStarted(main);
        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class, settings).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = screen.findViewById(android.R.id.list);
        // The list shows two rows; the second is the sound preference, drawn in the bundled font.
        assertEquals(2, list.getChildCount());
        TextView title = list.getChildAt(1).findViewById(android.R.id.title);
        assertEquals(screen.getString(R.string.sound), title.getText().toString());
        assertNotEquals(new Button(screen).getTypeface(), title.getTypeface());

        // The fallback of true makes this check fail if the click stored nothing.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(screen).getBoolean("audio_enable", true));

        main.findViewById(R.id.command_play).performClick();
        // The house-ad intent's extras are copied onto an intent for GameActivity, which skips the
        // ad screen.
        Intent game = new Intent(main, GameActivity.class).putExtras(nextStarted(main));
        String config = PlayTest.playAndReadConfig(game);
        assertTrue(config.contains("audio_enable = \"false\""));
        // Settings left alone keep their defaults, such as the overlay staying enabled.
        assertTrue(config.contains("input_overlay_enable = \"true\""));
    }
}
