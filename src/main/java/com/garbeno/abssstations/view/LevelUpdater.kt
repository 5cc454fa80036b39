/*
 * Each run sets the top bar's meter to a random level 0–100, then reposts itself after
 * updateDelay.
 */
package com.garbeno.abssstations.view

import java.util.Random

/**
 * Level updater runnable handler class
 */
internal class LevelUpdater(private val topBar: TopBarView) : Runnable {
    override fun run() {
        val nextInt: Int = Random().nextInt(101)
        topBar.vuView?.setLevel(nextInt)
        topBar.levelHandler.postDelayed(this, topBar.updateDelay)
    }
}
