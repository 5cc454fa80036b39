/*
 * Loads one radio by id from the repository once, when the view model is created, and exposes it
 * as LiveData for the video screen to observe. The nested factory exists because ViewModelProvider
 * cannot pass constructor arguments itself, so it carries the id and repository into the new
 * instance.
 */
package com.garbeno.abssstations.ui.video

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.radio.Radio
import com.garbeno.domain.data.RadiosRepository
import kotlinx.coroutines.launch

class MainVideoViewModel(
    private val radioId: Long?,
    private val repository: RadiosRepository
) : ViewModel() {

    /**
     * Holds no value while radioId is null, so observers receive no callback; a failed lookup sets
     * null instead.
     */
    private val radio = MutableLiveData<Radio?>()

    init {
        loadRadio()
    }

    private fun loadRadio() {
        if (radioId == null) return
        viewModelScope.launch {
            // Runs in viewModelScope, so the lookup is cancelled if the view model is cleared
            // before it returns.
            val result = repository.findById(radioId, false)
            // A failed Result becomes null here rather than throwing.
            radio.value = if (result.isSuccess) result.getOrNull() else null
        }
    }

    fun getRadio(): LiveData<Radio?> = radio

    class MainVideoViewModelFactory(
        private val radioId: Long?,
        private val repository: RadiosRepository
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only MainVideoViewModel or one of its supertypes is accepted; any other class
            // reaches the exception below.
            if (modelClass.isAssignableFrom(MainVideoViewModel::class.java)) {
                return MainVideoViewModel(radioId, repository) as T
            }
            throw IllegalArgumentException("Unable to construct Main view model")
        }
    }
}
