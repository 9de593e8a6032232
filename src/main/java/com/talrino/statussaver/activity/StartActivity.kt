/*
 * Builds the app's first screen with its toolbar as the action bar and wires three buttons, each
 * opening one other screen by class with no extras.
 */
package com.talrino.statussaver.activity

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.View
import com.talrino.statussaver.R
import org.jetbrains.anko.startActivity

class StartActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_start)
        setSupportActionBar(findViewById(R.id.toolbar) as Toolbar)

        // Each click starts a new activity above this one without finishing it, so going back
        // returns here.
        findViewById<View>(R.id.btnSaved).setOnClickListener { startActivity<SavedActivity>() }
        findViewById<View>(R.id.btnHelp).setOnClickListener { startActivity<HelpActivity>() }
        findViewById<View>(R.id.btnLanguage).setOnClickListener { startActivity<LanguageActivity>() }
    }
}
