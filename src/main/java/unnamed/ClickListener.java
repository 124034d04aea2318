/*
 * One listener class serves every button and drawer entry of MainActivity; the action number fixed
 * at construction picks the branch in onClick. Dialogs go through showDialog so their text gets
 * the app typeface. The other-apps list is read from an asset and handed to DialogItemListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.adivery.sdk.Adivery;
import com.veldeza.games.App;
import com.veldeza.games.GameActivity;
import com.veldeza.games.MainActivity;
import com.veldeza.games.NativeAdActivity;
import com.veldeza.games.SettingsActivity;
import com.veldeza.smd.dragon___the_bruce_lee_story.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

/**
 * The commands and drawer entries of MainActivity; action picks what a click does.
 */
public final class ClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int action;

    public ClickListener(MainActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        switch (action) {
            case 0:
                activity.setDrawerVisible(!activity.isDrawerOpen());
                return;
            case 1:
            case 11:
                showDialog(new AlertDialog.Builder(activity)
                        .setTitle(R.string.app_name)
                        .setMessage(R.string.about_text)
                        .setPositiveButton(android.R.string.ok, null));
                return;
            case 2:
            case 8:
                activity.shareApp();
                return;
            case 3:
                Adivery.showAd("REWARDED_PLACEMENT_ID");
                return;
            case 4:
                // Opens the store page of this app's own package.
                DialogItemListener.openStorePage(activity, activity.getPackageName());
                return;
            case 5:
            case 12:
                activity.finish();
                return;
            case 6:
                // With ads on, the house ad comes first; it hands the extras on to the game.
                Intent play = new Intent(activity, App.adsEnabled ? GameActivity.class : NativeAdActivity.class);
                // listFiles gives null when the directory cannot be listed; then, as with an empty
                // directory, the game starts without a ROM extra.
                File[] roms = activity.getRomsDir().listFiles();
                if (roms != null && roms.length > 0) {
                    play.putExtra(GameActivity.EXTRA_ROM, roms[0].getPath());
                }
                // The target chosen above is GameActivity when App.adsEnabled is true and
                // NativeAdActivity when it is false.
                activity.startActivity(play);
                return;
            case 7:
                activity.startActivity(new Intent(activity, SettingsActivity.class));
                return;
            case 9:
                List<String> apps = otherApps();
                String[] labels = new String[apps.size()];
                for (int i = 0; i < labels.length; i++) {
                    // The label is the text after the last dot, so "a.b.tetris" shows as "tetris";
                    // a name without a dot stays whole, since lastIndexOf gives -1.
                    labels[i] = apps.get(i).substring(apps.get(i).lastIndexOf('.') + 1);
                }
                showDialog(new AlertDialog.Builder(activity)
                        .setTitle(R.string.other_apps)
                        .setItems(labels, new DialogItemListener(activity, apps)));
                return;
            case 10:
            case 14:
                activity.openComments();
                return;
            // Every other action, 13 included, opens a mail to the maker's address; if no mail app
            // is present, the failure is ignored.
            default:
                try {
                    activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(R.string.maker_mail))));
                } catch (Throwable ignored) {
                }
        }
    }

    private void showDialog(AlertDialog.Builder builder) {
        // show() comes first because the dialog's window and views exist only once it has been
        // created.
        TypefaceApplier.TypefaceHelper.applyToViewTree(activity, builder.show().getWindow().getDecorView());
    }

    /**
     * The maker's other apps, from the asset "apps": package names each ending with ';'.
     */
    private List<String> otherApps() {
        try (InputStream apps = activity.getAssets().open("apps")) {
            // String.split drops trailing empty strings, so "a.b;c.d;" yields two names, not
            // three.
            return Arrays.asList(ByteUtils.decodeString(apps).split(";"));
        } catch (IOException e) {
            // A missing or unreadable asset ends the click with an unchecked exception.
            throw new IllegalStateException(e);
        }
    }
}
