/*
 * Runs a launcher screen for a bundled game: it styles its views through typeface and color
 * helpers, wires the drawer and command buttons to indexed ClickListener objects, and prepares
 * game data. On create it checks cache marker files for the "A", "jni" and "B" archives and the
 * roms folder; if any is missing it starts an ObbExtractTask thread and posts an ActionRunner
 * holding the progress dialog to the UI thread. extractArchive decrypts an AES asset, unpacks it
 * from the stream or from a cache copy when memory is short, then writes the build tag that
 * isArchiveReady compares against. Settings share one SharedPreferences file under keys "c", "f"
 * and "u".
 */
package com.veldeza.games

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.app.AlertDialog
import android.app.Application
import android.app.Dialog
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.AssetFileDescriptor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AnimationUtils
import android.widget.TextView
import com.adivery.sdk.Adivery
import com.adivery.sdk.AdiveryBannerAdView
import com.veldeza.smd.dragon___the_bruce_lee_story.R
import java.io.BufferedInputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.InputStream
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.spec.SecretKeySpec
import unnamed.ActionRunner
import unnamed.ActivityRecreateAction
import unnamed.ClickListener
import unnamed.CloseAppListener
import unnamed.CommandsBinder
import unnamed.DialogButtonListener
import unnamed.DialogItemListener
import unnamed.DrawerController
import unnamed.ErrorRunnable
import unnamed.ObbExtractTask
import unnamed.PermissionChecker
import unnamed.PermissionChecker.ActivityPrefs
import unnamed.ClickFaceHost
import unnamed.ClickFaceHost.ClickFaceHelpers
import unnamed.ActivityHost
import unnamed.DrawerSwipeListener
import unnamed.TypefaceApplier
import unnamed.TypefaceApplier.TypefaceHelper
import unnamed.ViewColorizer
import unnamed.ViewColorizer.ViewColorizerUtils
import unnamed.assetKey
import unnamed.extractTo
import unnamed.AdHelpersKt.showRewardedAd

/**
 * Acts as the host object for every helper interface it implements; most overrides just forward to
 * the helpers' static utilities, passing this activity.
 */
class MainActivity : Activity(), TypefaceApplier, ClickFaceHost, DrawerController, CommandsBinder, ActivityHost, ViewColorizer, PermissionChecker  {

    /**
     * Created in onCreate before showProgress can run; because it is not cancelable, the user
     * cannot dismiss it.
     */
    lateinit var progressDialog: Dialog
    private lateinit var contentView: ViewGroup
    private lateinit var drawerView: ViewGroup
    private lateinit var commandsView: ViewGroup

    lateinit var toggleDrawer: View
    lateinit var backgroundShadow: View
    private lateinit var bannerAd: AdiveryBannerAdView
    lateinit var toolbar: View

    /**
     * These lookups run on first access, which must come after setContentView, since lazy keeps
     * whatever the first lookup returned.
     */
    private val actionSendMail by lazy { findViewById<TextView>(R.id.action_send_mail) }
    private val actionRate by lazy { findViewById<TextView>(R.id.action_rate) }
    private val actionAbout by lazy { findViewById<TextView>(R.id.action_about) }
    private val actionShare by lazy { findViewById<TextView>(com.adivery.sdk.R.id.action_share) }
    private val actionDisableAds by lazy { findViewById<TextView>(R.id.action_disable_ads) }
    private val actionInstall by lazy { findViewById<TextView>(R.id.action_install) }
    private val actionExit by lazy { findViewById<TextView>(R.id.action_exit) }

    private val commandPlay by lazy { findViewById<TextView>(R.id.command_play) }
    private val commandSettings by lazy { findViewById<TextView>(R.id.command_settings) }
    private val commandShare by lazy { findViewById<TextView>(R.id.command_share) }
    private val commandOther by lazy { findViewById<TextView>(R.id.command_other) }
    private val commandRate by lazy { findViewById<TextView>(R.id.command_rate) }
    private val commandAbout by lazy { findViewById<TextView>(R.id.command_about) }
    private val commandExit by lazy { findViewById<TextView>(R.id.command_exit) }

    companion object {
        const val defaultValue = 0
    }

    override fun initColor(view: View) {
        ViewColorizerUtils.applyToolbarTint(view)
    }

    override fun reset() {
    }

    override fun visitChild(view: View): Unit? {
        return ViewColorizerUtils.colorChildren(this, view)
    }

    override fun getActivity(): MainActivity {
        return this
    }

    override fun hasPermission(): Boolean {
        return ActivityPrefs.hasPermission(this)
    }

    override fun getLastShown(): Long {
        // Reads key "f", the same key setLastShown writes; 0 when nothing has been stored.
        return appPreferences.getLong("f", 0)
    }

    // Looks up the main/patch OBB files for the given version, stepping down by 10 while none exist.
    override fun getObbFiles(version: Int): Array<String> {
        val files = mutableListOf<String>()

        // Only mounted external storage is searched; otherwise the list stays empty and only the
        // step-down below can add files.
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            val externalRoot = Environment.getExternalStorageDirectory()
            val root = File("$externalRoot/Android/obb/$packageName")
            if (root.exists()) {
                if (version > 0) {
                    val main = "$root${File.separator}main.$version.$packageName.obb"
                    if (File(main).isFile)
                        files.add(main)
                }
                if (version > 0) {
                    val patch = "$root${File.separator}patch.$version.$packageName.obb"
                    if (File(patch).isFile)
                        files.add(patch)
                }
            }
        }

        // Example: version 17 with no files checks 17, then 7, then stops because 7 is not above
        // 10; version 37 with only main.27 present returns that one path.
        return if (files.isEmpty() && version > 10) getObbFiles(version - 10) else files.toTypedArray()
    }

    override fun applyTypeface(view: TextView) {
        TypefaceHelper.applyDanaTypeface(view)
    }

    override fun applyToTree(view: View): Unit? {
        return TypefaceHelper.applyToViewTree(this, view)
    }

    fun initAds() {
        // Below API 21 the ad SDK is never configured and the flags stay unchanged.
        if (Build.VERSION.SDK_INT < 21) return
        // Configuration happens only when ads are enabled, no permission is stored and the stored
        // version "c" is below 35.
        if (!(!App.adsEnabled || ActivityPrefs.hasPermission(this) || storedVersion >= 35)) {
            if (App.adsEnabled && !ActivityPrefs.hasPermission(this) && storedVersion < 35) {
                Adivery.configure(applicationContext as Application, "YOUR_ADIVERY_APP_ID")

                // With adsEnabled now false, later onCreate runs load the banner, onBackPressed
                // shows the app list, and this block is not entered again.
                App.adsEnabled = false
                App.initFlag = true
            }
        }
    }

    fun showProgress() {
        // Extraction runs off the main thread; the dialog work is handed to the UI thread.
        Thread(ObbExtractTask(this, 0)).start()
        runOnUiThread(ActionRunner(9, progressDialog))
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // Must come before every findViewById below and before any lazy view is read.
        setContentView(R.layout.activity_main)

        contentView = findViewById(android.R.id.content)
        drawerView = findViewById(R.id.drawer_view)
        commandsView = findViewById(R.id.commands_view)

        toggleDrawer = findViewById(R.id.toggle_drawer)
        backgroundShadow = findViewById(R.id.background_shadow)
        bannerAd = findViewById(R.id.standard_banner)
        toolbar = findViewById(R.id.toolbar)

        // Typeface is applied to the dialog's decor view so its text matches the rest of the
        // screen.
        progressDialog = Dialog(this).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.dialog_progress)
            setCancelable(false)
            TypefaceHelper.applyToViewTree(this@MainActivity, window?.decorView)
        }

        if (!App.adsEnabled) {
            bannerAd.loadAd()
        }

        showRewardedAd(this, ActivityRecreateAction(this), App.adsEnabled)

        // Coloring, typeface and click faces are applied to the whole content tree before
        // listeners are attached.
        ViewColorizerUtils.colorChildren(this, contentView)

        TypefaceHelper.applyToViewTree(this, contentView)

        ClickFaceHelpers.attachClickFaces(this, contentView)
        CommandsBinder.bind(this, commandsView)

        animateToolbar(toolbar)

        // Any missing or stale marker, or an empty roms folder, starts extraction for every
        // archive check at once.
        if (!isArchiveReady("A") || !isArchiveReady("jni") || !isArchiveReady("B") || isRomsEmpty()) {
            showProgress()
        }

        // The prompt is skipped once "u" is true. getObbFiles(10) checks version 10 only, because
        // 10 does not step down.
        if (!appPreferences.getBoolean("u", false) && !isRomsEmpty() && getObbFiles(10).isNotEmpty()) {
            AlertDialog.Builder(this).apply {
               setTitle(android.R.string.dialog_alert_title)
               setMessage(R.string.desc_useless_obb)
               setNegativeButton(android.R.string.cancel, null)
               // OK and Never use DialogButtonListener indexes 0 and 1; Cancel only dismisses.
               setPositiveButton(android.R.string.ok, DialogButtonListener(this@MainActivity, 0))
               setNeutralButton(R.string.never, DialogButtonListener(this@MainActivity, 1))

               // show() returns the dialog, and its decor view exists only after showing, so
               // styling follows it.
               TypefaceHelper.applyToViewTree(this@MainActivity, show().window?.decorView)
           }
        }

        initAds()

        // Each of the fifteen ClickListener instances gets a distinct index from 0 to 14, so the
        // index alone picks the action.
        toggleDrawer.setOnClickListener(ClickListener(this, 0))

        contentView.setOnTouchListener(DrawerSwipeListener(this, this))

        commandPlay.setOnClickListener(ClickListener(this, 6))
        commandSettings.setOnClickListener(ClickListener(this, 7))
        commandShare.setOnClickListener(ClickListener(this, 8))
        commandOther.setOnClickListener(ClickListener(this, 9))
        commandRate.setOnClickListener(ClickListener(this, 10))
        commandAbout.setOnClickListener(ClickListener(this, 11))
        commandExit.setOnClickListener(ClickListener(this, 12))

        actionSendMail.setOnClickListener(ClickListener(this, 13))
        actionRate.setOnClickListener(ClickListener(this, 14))
        actionAbout.setOnClickListener(ClickListener(this, 1))
        actionShare.setOnClickListener(ClickListener(this, 2))
        actionDisableAds.setOnClickListener(ClickListener(this, 3))
        actionInstall.setOnClickListener(ClickListener(this, 4))
        actionExit.setOnClickListener(ClickListener(this, 5))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        super.onCreateOptionsMenu(menu)

        // Each menu request flips the drawer's visibility; returning false keeps any options menu
        // from appearing.
        if (isDrawerOpen) {
            if (isDrawerOpen) {
                setDrawerVisible(false)
            }
        } else {
            if (!isDrawerOpen) {
                setDrawerVisible(true)
            }
        }
        return false
    }

    val romsDir: File
        get() {
            // Example: if files/roms is missing, list() is null and cache/roms is used instead,
            // even if that folder is empty too.
            val filesRoms = filesDir.resolve("roms")

            return if (filesRoms.list().isNullOrEmpty()) cacheDirectory.resolve("roms") else filesRoms
        }

    val isDrawerOpen: Boolean
        get() {
            return drawerView.visibility == View.VISIBLE
        }

    val cacheDirectory: File
        get() {
            return cacheDir
        }

    val storedVersion: Int
        get() { return appPreferences.getInt("c", 0) }

    fun getCacheFile(name: String): File {
        // Example: "A" maps to cacheDir/A.cache, the marker isArchiveReady reads.
        return File(cacheDirectory, "$name.cache")
    }

    @SuppressLint("GetInstance")
    fun openEncryptedAsset(name: String): BufferedInputStream {

        // The transformation names only the algorithm, so the provider's default mode and padding
        // apply; the lint check this triggers is suppressed above.
        val spec = SecretKeySpec(assetKey, "AES")

        val cipher = Cipher.getInstance("AES")

        cipher.init(Cipher.DECRYPT_MODE, spec)

        // The asset stream is buffered, decrypted, then buffered again; closing the outer stream
        // closes the whole chain.
        return CipherInputStream(assets.open(name).buffered(), cipher).buffered()
    }

    fun editPreferences(): SharedPreferences.Editor {
        return this.appPreferences.edit()
    }

    val appPreferences: SharedPreferences
        get() {
            // Mode 0 is MODE_PRIVATE; every key read or written here lives in this one file.
            return getSharedPreferences(packageName, 0)
        }

    val isBazaarBuild: Boolean
        get() {
            return "1-_armeabi-v7a-myket".contains("bazaar")
        }

    fun isRomsEmpty(): Boolean {
        // A missing directory gives null from listFiles and counts as empty.
        return romsDir.listFiles().isNullOrEmpty()
    }

    // An archive counts as extracted when its marker file holds the current build tag.
    fun isArchiveReady(name: String): Boolean {

        val cache = getCacheFile(name)

        // Any other content, including a tag from a different build, makes the archive count as
        // not extracted.
        return cache.exists() && cache.readText() == "1-_armeabi-v7a-myket"
    }

    // Copies the stream into the cache when free memory is below twice the asset size.
    fun copyIfLowMemory(stream: InputStream, name: String, descriptor: AssetFileDescriptor?): Boolean {

        val memoryInfo = ActivityManager.MemoryInfo()

        // availMem is in bytes; dividing by 0x100000 gives whole MiB, truncated.
        val availableAddressSpace = (getSystemService(ACTIVITY_SERVICE) as ActivityManager).apply {
            getMemoryInfo(memoryInfo)
        }.run { memoryInfo.availMem / 0x100000L }

        // With no descriptor passed, the asset's own descriptor supplies the length, and is
        // closed here.
        val assetDescriptor = descriptor ?: assets.openFd(name)

        val totalFileSize = assetDescriptor.length / 0x100000L
        if (descriptor == null) assetDescriptor.close()

        // Example: a 300 MiB asset with 500 MiB free gives 600 > 500, so the stream is copied to
        // the cache first.
        val isLow = totalFileSize * 2 > availableAddressSpace

        if (isLow) {
            // The copy consumes the stream, so the caller must read cacheDir/name afterwards
            // instead of the stream.
            FileOutputStream(cacheDirectory.resolve(name)).use { stream.copyTo(it) }
        }

        return isLow
    }

    /**
     * Writes the marker only when unpacking succeeds or the asset is not found; other errors leave
     * it unwritten, so the next launch tries again.
     */
    fun extractArchive(destDir: File, name: String) {

        try {
            openEncryptedAsset(name).use { stream ->
                if (!copyIfLowMemory(stream, name, null)) {
                    stream.extractTo(destDir, "Dragon - The Bruce Lee Story_ra_armeabi-v7a_myketRelease")
                } else {
                    cacheDirectory.resolve(name).extractTo(destDir, "Dragon - The Bruce Lee Story_ra_armeabi-v7a_myketRelease")
                }
            }

            // Runs whether or not a copy was made; deleting a missing file just returns false.
            cacheDirectory.resolve(name).delete()

            getCacheFile(name).writeText("1-_armeabi-v7a-myket")
        } catch (ignored: FileNotFoundException) {
            // A missing asset still writes the marker, so isArchiveReady reports this archive
            // ready and it is not retried.
            getCacheFile(name).writeText("1-_armeabi-v7a-myket")
        } catch (e: Exception) {
            // Other failures are shown on the UI thread through ErrorRunnable with code 12.
            val runnable = ErrorRunnable(this@MainActivity, e, 12)
            runOnUiThread(runnable)
        }
    }

    fun openComments() {
        val comments = Intent(Intent.ACTION_VIEW, Uri.parse("myket://comment?id=com.veldeza.smd.dragon___the_bruce_lee_story"))

        try {
            // If no app handles the myket link, the exception is swallowed and nothing happens.
            startActivity(comments)
        } catch (ignored: Throwable) { }
    }

    fun setStoredVersion(i1: Int) {
        // apply() writes asynchronously; the in-memory value is visible to storedVersion at once.
        editPreferences().putInt("c", i1).apply()
    }

    fun setLastShown(l1: Long) {
        editPreferences().putLong("f", l1).apply()
    }

    override fun onBackPressed() {
        if (!isDrawerOpen) {
            if (!App.adsEnabled || Build.VERSION.SDK_INT < 21) {
                // Entries are separated by ";"; the element after the last separator is removed,
                // so the asset needs at least five entries before it or subList throws.
                val list = assets.open("apps").bufferedReader().use { it.readText() }.split(";").toMutableList()
                list.removeLast()
                val subList = list.shuffled().subList(0, 5)
                // Each label is the last dot-separated part, e.g. "a.b.c" shows as "c", while
                // DialogItemListener gets the full entries in the same order.
                val array = subList.map { it.split(".").last() }.toTypedArray()
                val builder = AlertDialog.Builder(this)
                builder.apply {
                    setPositiveButton(android.R.string.ok, CloseAppListener(this@MainActivity, 0))
                    setNegativeButton(android.R.string.cancel, null)
                    setNeutralButton(R.string.rate, CloseAppListener(this@MainActivity, 1))
                    setTitle(R.string.close_message)
                    setItems(array as Array<CharSequence?>, DialogItemListener(this@MainActivity, subList))
                }
                val window = builder.show().window
                TypefaceHelper.applyToViewTree(this, window?.decorView)
            } else {
                // With ads enabled on API 21 or later, back press uses the default behavior.
                super.onBackPressed()
            }
            return
        }

        // With the drawer open, back press only closes it and leaves the activity running.
        if (isDrawerOpen) {
            setDrawerVisible(false)
        }
    }

    fun shareApp() {
        // The store link is appended directly after the string resource, with no separator added.
        val text = "${getString(R.string.desc_share_with_friends)}myket://download/com.veldeza.smd.dragon___the_bruce_lee_story"
        val send = Intent(Intent.ACTION_SEND).apply { type = "text/plain" }

        send.putExtra(Intent.EXTRA_TEXT, text)
        startActivity(Intent.createChooser(send, "Share via"))
    }

    fun animateToolbar(toolbar: View) {
        // The fade-in starts as soon as the toolbar is set up in onCreate.
        val anim = AnimationUtils.loadAnimation(toolbar.context, android.R.anim.fade_in)
        toolbar.startAnimation(anim)
    }
}
