/*
 * Holds the main screen's state for one radio. Construction publishes default top-bar values, then
 * loads the whole radio list and selects the radio with the given id. Selecting a radio looks it
 * up by id and finds its position in the loaded list. It then builds the top bar from the radio's
 * title and icon, sorts its categories by order, and hands the radio to radioStateManager. Most
 * state is exposed read-only, but currentIndex is exposed as a MutableStateFlow, and two
 * SingleLiveEvents carry loading and item-click signals. The nested factory builds the model from
 * a radio id and a ServiceLocator.
 */
package com.garbeno.abssstations.ui.main

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.garbeno.abssstations.view.TopBarViewPresenter
import com.garbeno.domain.data.RadiosRepository
import app.util.RadioUtils
import utils.AppConfig
import core.ImageViewModel
import app.services.ServiceLocator
import app.services.SingleLiveEvent
import app.radio.AppView
import app.radio.MoreItem
import app.radio.Radio
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.radio.RadioStateManager
import java.util.concurrent.CancellationException

internal class MainViewModel(

    radioId: Long,
    private val serviceLocator: ServiceLocator

) : ViewModel() {

    /**
     * Tracks only the latest list load; loadRadios cancels any earlier job before storing the new
     * one.
     */
    private var loadRadiosJob: Job? = null

    val settingsHolder: AppConfig by lazy {
        serviceLocator.appConfig
    }
    private val radiosRepository: RadiosRepository by lazy {
        serviceLocator.radiosRepository
    }
    val radioStateManager: RadioStateManager by lazy {
        serviceLocator.radioStateManager
    }

    private val _currentRadio = MutableLiveData<Radio>()
    /**
     * The first read of settingsHolder happens here, so the lazy lookup of
     * serviceLocator.appConfig runs during construction. The index holds defaultIndex until
     * setCurrentRadio resolves a radio.
     */
    private val _currentIndex = MutableStateFlow(settingsHolder.defaultIndex)
    /**
     * Null only until init installs the default presenter, so a collector may see null first.
     */
    private val _stationState = MutableStateFlow<TopBarViewPresenter?>(null)
    private val _radios = MutableStateFlow<List<Radio>>(emptyList())
    private val _categories = MutableStateFlow<List<AppView>>(emptyList())

    val radios: StateFlow<List<Radio>>
        get() = _radios

    val categories: StateFlow<List<AppView>>
        get() = _categories

    val loadingState = SingleLiveEvent<Boolean>()
    val itemClicks = SingleLiveEvent<MoreItem>()

    fun showLoading() {
        loadingState.value = true
    }

    fun hideLoading() {
        loadingState.value = false
    }

    fun selectItem(item: MoreItem) {
        itemClicks.value = item
    }


    /**
     * Exposed as mutable, so observers can write the index; setCurrentRadio overwrites it whenever
     * a radio resolves.
     */
    val currentIndex: MutableStateFlow<Int> get() = _currentIndex
    val currentRadio: LiveData<Radio> get() = _currentRadio

    val stationState: StateFlow<TopBarViewPresenter?> get() = _stationState


    /**
     * Defaults are published before the load starts, so observers show the default title, subtitle
     * and placeholder icon until setCurrentRadio finishes.
     */
    init {
        _categories.value = ArrayList()
        _stationState.value = TopBarViewPresenter(
            settingsHolder.defaultTitle,
            settingsHolder.defaultSubtitle,
            ImageViewModel(null, settingsHolder.iconPlaceholder)
        )
        loadRadios(radioId)
    }

    /**
     * Fetches all radios, publishes them, then selects radioId, so the index is computed against
     * the fresh list.
     */
    private fun loadRadios(radioId: Long) {
        loadRadiosJob?.cancel()
        loadRadiosJob = viewModelScope.launch {
            try {
                val radiosResult = radiosRepository.findAll(false)
                // On a failed fetch the list stays empty and no radio is selected, so the top bar
                // keeps its defaults.
                if (!radiosResult.isSuccess) {
                    return@launch
                }
                val radios = if (radiosResult.isFailure) {
                    emptyList()
                } else {
                    radiosResult.getOrThrow()
                }
                _radios.value = radios
                // setCurrentRadio launches its own coroutine in viewModelScope, so cancelling
                // loadRadiosJob after this point does not stop the selection.
                setCurrentRadio(radioId)

            } catch (exception: Throwable) {
                // Every throwable, cancellation included, is caught and logged as an error; a
                // cancellation also gets an extra info line.
                if (exception is CancellationException) {
                    Log.i("MainViewModel", "getRadios canceled")
                }
                Log.e(
                    "MainViewModel",
                    "Error loading all radios with current: $radioId",
                    exception
                )
            }
        }
    }

    /**
     * A failed or null lookup returns and leaves every state unchanged. Otherwise the index, top
     * bar, categories and radio are published before the radio is handed to radioStateManager.
     */
    fun setCurrentRadio(radioId: Long) {
        viewModelScope.launch {
            val radioResult = radiosRepository.findById(radioId, false)
            if (!radioResult.isSuccess) {
                return@launch
            }
            val currentRadio = radioResult.getOrNull() ?: return@launch

            // Searches the current _radios value, so a call made before loadRadios publishes the
            // list searches an empty list.
            val currentIndex = RadioUtils.indexOf(
                _radios.value, currentRadio.id,
                settingsHolder.defaultIndex
            )
            _currentIndex.value = currentIndex

            val url = currentRadio.iconUrl
            val iconUrl = if (url != null)
                // The full URL of the icon. With no icon, ImageViewModel receives null.
                ImageViewModel.fullUrl(url) else null
            // Only the title and icon come from the radio; the subtitle stays the configured
            // default.
            _stationState.value = TopBarViewPresenter(
                currentRadio.title, settingsHolder.defaultSubtitle,
                ImageViewModel(iconUrl, settingsHolder.iconPlaceholder)
            )
            // Orders the views ascending by order, so orders 3, 1, 2 become 1, 2, 3.
            _categories.value = currentRadio.appViews
                .sortedBy { it.order }
            _currentRadio.value = currentRadio
            // The radio is published to observers before radioStateManager loads it.
            radioStateManager.load(currentRadio)
        }
    }

    class ViewModelFactory(
        private val radioId: Long,
        private val serviceLocator: ServiceLocator
    ) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Any class that MainViewModel is assignable to gets a new MainViewModel through an
            // unchecked cast; other classes throw.
            if (modelClass.isAssignableFrom(MainViewModel::class.java)) {
                return MainViewModel(
                    radioId,
                    serviceLocator
                ) as T
            }
            throw IllegalArgumentException("Unable to construct Main view model")
        }
    }
}
