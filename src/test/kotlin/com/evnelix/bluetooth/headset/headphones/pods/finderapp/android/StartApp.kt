/*
 * Prints, rather than asserts, how a cold start goes: it resolves the launcher activity from the
 * manifest, runs it, advances the main looper and reports which activity, if any, the splash then
 * started.
 */
package com.evnelix.bluetooth.headset.headphones.pods.finderapp.android

import android.app.Activity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.time.Duration

/**
 * Starts the app as the launcher does, on Robolectric as the host: MainApp as the application,
 * the manifest's launcher activity, then lets the 5 s splash pass and prints the next screen.
 * Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        println("Application: ${app.javaClass.name}")
        // The !! makes the test fail at once when the manifest declares no launcher activity.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<out Activity>
        val splash = Robolectric.buildActivity(launcher, launch).setup().get()
        println("Launcher screen: ${launcher.simpleName}")
        // Runs every main-looper task due within the next 5 s of virtual time, so delayed posts
        // the splash made within that span fire.
        ShadowLooper.idleMainLooper(Duration.ofSeconds(5).toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS)
        val next = shadowOf(splash).nextStartedActivity
        // Prints null when nothing was started.
        println("Next screen: ${next?.component?.className?.substringAfterLast('.')}")
    }
}
