/*
 * Shows the splash layout, asks SplashViewModel to load the radio data, and opens the main screen
 * once the model reports it is done. onCreate builds the model through a factory that supplies the
 * shared repository and private preferences. It subscribes to loaded before starting the load,
 * then passes the asset manager and the current connectivity.
 */
package com.garbeno.abssstations.ui

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import common.NetworkStatus
import mz.radio.miramar.R
import services.MainNavigation
import app.services.ServiceLocator

class SplashScreenActivity : AppCompatActivity() {

    private lateinit var viewModel: SplashViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_screen)

        viewModel = ViewModelProvider(this, createViewModelFactory())[SplashViewModel::class.java]
        // Any value emitted on loaded triggers navigation; its content is not inspected.
        viewModel.loaded.observe(this) { onSplashReady(this) }

        val isOnline = NetworkStatus.isOnline(applicationContext)
        viewModel.updateData(applicationContext.assets, isOnline)
    }

    private fun navigateToMain(){
        val mainActivityIntent = Intent(applicationContext, MainNavigation.mainActivityClass())
        startActivity(mainActivityIntent)
        // Finishing here keeps the splash from reappearing when the user goes back from the main
        // screen.
        finishAfterTransition()
    }

    private fun createViewModelFactory(): ViewModelProvider.Factory{
        val prefs = getSharedPreferences("abss", MODE_PRIVATE);
        return SplashViewModel.Factory(ServiceLocator.radiosRepository, prefs)
    }

    companion object{
        @JvmStatic
        fun onSplashReady(activity: SplashScreenActivity){
            activity.navigateToMain()
        }
    }
}
