/*
 * Writes the emulator config from the settings screen's options and hands the ROM, core and config
 * paths to RetroActivity through its static intent. It then starts the emulator through
 * ActionRunner and closes once that run returns.
 */
package com.veldeza.games

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import b.RetroActivity
import unnamed.ActionRunner
import unnamed.ConfigFile
import unnamed.OverlayPaths

/** Starts the emulator with the unpacked ROM, core and config, and ends when it returns. */
class GameActivity : Activity() {

    companion object {
        const val EXTRA_ROM = "ROM"
        /** The core library that the archive jni unpacks into the cache. */
        const val CORE = "core_libretro_android.so"
        /** The emulator options of the settings screen, each stored under its config key. */
        val OPTIONS = arrayOf("input_overlay_enable", "audio_enable")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated activity is already waiting for the emulator's result, so it neither
        // rewrites the config nor starts a second run.
        if (savedInstanceState != null) return

        val configPath = filesDir.resolve("retroarch.cfg").path
        val config = ConfigFile(configPath)
        config.set("overlay_directory", OverlayPaths.getOverlayDirectory(this))
        val settings = PreferenceManager.getDefaultSharedPreferences(this)
        for (option in OPTIONS) {
            // An option that was never saved counts as on, so it is written as "true".
            config.set(option, settings.getBoolean(option, true).toString())
        }
        // Saved before the launch below so the emulator reads the new values.
        config.save(configPath)

        RetroActivity.retro = Intent(this, RetroActivity::class.java).putExtras(intent)
            .putExtra("LIBRETRO", cacheDir.resolve(CORE).path)
            .putExtra("CONFIGFILE", configPath)
        // Any action past 9 starts the emulator, with request code 1001.
        ActionRunner(10, this).run()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any result code closes the screen; other request codes are ignored.
        if (requestCode == 1001) {
            finish()
        }
    }
}
