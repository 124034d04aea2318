// Stand-in for the emulator (a libretro front end, a host program that is not rebuilt here): it
// shows the ROM, core and config it was given and returns a result when left.
package b;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public class RetroActivity extends Activity {
    /** The intent the game screen fills before starting the emulator. */
    public static Intent retro;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        TextView text = new TextView(this);
        text.setText("ROM: " + intent.getStringExtra("ROM") + "\nCore: " + intent.getStringExtra("LIBRETRO")
                + "\nConfig: " + intent.getStringExtra("CONFIGFILE"));
        setContentView(text);
        setResult(RESULT_OK);
    }
}
