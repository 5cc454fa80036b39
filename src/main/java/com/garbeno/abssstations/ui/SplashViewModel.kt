/*
 * Runs the start-up data load in viewModelScope. On first launch it copies the radios bundled in
 * assets into the repository. When online, it refreshes them from the server and passes the result
 * to the stream pair manager. Each step catches its own exceptions, so a failed asset import does
 * not stop the refresh. The Factory lets an activity build the model with its repository and
 * preferences.
 */
package com.garbeno.abssstations.ui

import android.content.SharedPreferences
import android.content.res.AssetManager
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.radio.Radio
import app.services.ServiceLocator
import com.garbeno.domain.data.RadiosRepository
import kotlinx.coroutines.launch

/**
 * Seeds the radio list from the bundled assets on first launch and refreshes it
 * from the server when online, then signals through [loaded].
 */
class SplashViewModel(
    private val repository: RadiosRepository,
    private val sharedPrefs: SharedPreferences,
) : ViewModel() {

    val loaded: LiveData<Boolean> get() = _loaded
    /**
     * Stays null unless an online refresh succeeds.
     */
    var radios: List<Radio>? = null

    private val _loaded = MutableLiveData<Boolean>()
    private val openedFlagKey = "already_opened"

    fun updateData(assetManager: AssetManager, isOnline: Boolean) {
        viewModelScope.launch {
            try {
                // The flag is written only after the asset list loads and inserts without
                // throwing. A failure or null result leaves it false, so the import is retried on
                // the next launch.
                if(sharedPrefs.getBoolean(openedFlagKey, false).not()){
                    repository.loadFromAssets(assetManager).getOrNull()?.let { radios ->
                        repository.insert(radios.toTypedArray())
                        sharedPrefs.edit().putBoolean(openedFlagKey, true).apply()
                    }
                }
            }catch(e: Exception){
                Log.e("SplashViewModel","UpdateData Failed. Error loading data from assets file")
            }

            if(isOnline){
                try {
                    repository.refreshAll().onSuccess {
                      radios  = it
                      radios?.let { ServiceLocator.streamPairManager.setupRadios(it) }
                    }
                }catch(e: Exception){
                    Log.e("SplashViewModel","UpdateData Failed. Error fetching data from webserver and storing it locally")
                }
            }

            // Reached after both steps whatever their outcome, so the splash moves on even when
            // loading fails.
            _loaded.value = true;
        }
    }


    class Factory(
        private val repository: RadiosRepository,
        private val sharedPrefs: SharedPreferences,
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only SplashViewModel or its supertypes are accepted; any other class throws.
            return if (modelClass.isAssignableFrom(SplashViewModel::class.java)) {
                SplashViewModel(repository, sharedPrefs) as T
            } else {
                throw IllegalArgumentException("Unable to construct splash view model")
            }
        }
    }
}
