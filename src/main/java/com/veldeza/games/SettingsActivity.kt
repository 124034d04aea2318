/*
 * Hosts the preference screen built from R.xml.settings, whose values GameActivity later reads.
 * The fragment takes over preference-tree clicks in onStart, and it applies the typeface to each
 * row's view tree as the list adds that row. The activity answers clicks with false, so the
 * preferences handle them.
 */
package com.veldeza.games

import android.app.Activity
import android.os.Bundle
import android.preference.PreferenceFragment
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import com.veldeza.smd.dragon___the_bruce_lee_story.R
import unnamed.ClickHost
import unnamed.PreferenceHooks
import unnamed.TypefaceApplier
import unnamed.TypefaceApplier.TypefaceHelper

/** The emulator options that GameActivity writes into the config. */
class SettingsActivity : Activity(), ClickHost.ClickAction {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            fragmentManager.beginTransaction().replace(android.R.id.content, SettingsFragment()).commit()
        }
    }

    /** The options toggle themselves, so every click stays with its preference. */
    override fun handleClick(): Boolean = false
}

class SettingsFragment : PreferenceFragment(), ClickHost, PreferenceHooks.TreeClickCallback, TypefaceApplier {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addPreferencesFromResource(R.xml.settings)
    }

    override fun onStart() {
        super.onStart()
        // After PreferenceFragment has made itself the tree click listener.
        PreferenceHooks.setTreeClickListener(preferenceManager, this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list adds the preference rows as they show; each row gets the Dana font then.
        view.findViewById<ListView>(android.R.id.list).setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View, child: View) {
                // Each row is styled when the list attaches it, so rows that appear later by
                // scrolling get the font too.
                applyToTree(child)
            }

            override fun onChildViewRemoved(parent: View, child: View) {}
        })
    }

    override fun applyTypeface(view: TextView) {
        TypefaceHelper.applyDanaTypeface(view)
    }

    /**
     * Returns whatever the helper returns, which can be null.
     */
    override fun applyToTree(view: View): Unit? {
        return TypefaceHelper.applyToViewTree(this, view)
    }
}
