// Stand-in for the emulator (a libretro front end, a host program that is not rebuilt here): it
// shows the ROM, core and config (path and contents) it was given and returns a result when left.
package b;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Runs nothing: a libretro front end loads the given core and plays the ROM with that config,
 * while this one only lists them.
 */
public class RetroActivity extends Activity {
    /** The intent the game screen fills before starting the emulator. */
    public static Intent retro;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        TextView text = new TextView(this);
        StringBuilder shown = new StringBuilder("ROM: " + intent.getStringExtra("ROM") + "\nCore: "
                + intent.getStringExtra("LIBRETRO") + "\nConfig: " + intent.getStringExtra("CONFIGFILE"));
        try (BufferedReader config = new BufferedReader(new FileReader(intent.getStringExtra("CONFIGFILE")))) {
            for (String line; (line = config.readLine()) != null; ) {
                shown.append("\n  ").append(line);
            }
        } catch (IOException | NullPointerException unreadable) {
            shown.append(" (unreadable)");
        }
        text.setText(shown);
        setContentView(text);
        setResult(RESULT_OK);
    }
}
