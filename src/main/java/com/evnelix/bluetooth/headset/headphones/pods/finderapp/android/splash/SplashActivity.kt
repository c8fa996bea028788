/*
 * Shows the splash layout and, after a fixed delay, routes to HomeScreen if the intro was finished
 * before, or to the first intro page otherwise.
 */
package com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.splash

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.R
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.ui.home.HomeScreen
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.utils.PreferenceUtils

class SplashActivity :AppCompatActivity(){
    /**
     * Bound to the main looper, so the delayed navigation runs on the UI thread, where starting
     * activities and calling finish belong.
     */
    private val handler = Handler(Looper.getMainLooper())
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
      setContentView(R.layout.activity_splash)

        initData()



    }

    private fun initData() {
        // Read once, before the delay, so the flag's value at creation decides the route. It
        // defaults to false, so a first launch shows the intro.
        val introAlreadyShown=
            PreferenceUtils.getBooleanPreference(this@SplashActivity,"is_show_intro_screen",false)
        // The runnable fires after 5000 ms, a fixed 5-second splash, and finish() keeps the splash
        // off the back stack. Leaving the splash earlier removes it in onDestroy.
        handler.postDelayed({
            if (introAlreadyShown){
                startActivity(Intent(this, HomeScreen::class.java))
                overridePendingTransition(R.anim.fadein, R.anim.fadeout)
                finish()
            }else{
                startActivity(Intent(this, IntroOneActivity::class.java))
                overridePendingTransition(R.anim.fadein, R.anim.fadeout)
                finish()
            }
        },5000)
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
