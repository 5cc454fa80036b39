/*
 * Builds the three view models that callers request, giving each the services it needs from the
 * ServiceLocator. Because the class checks use isAssignableFrom, a supertype of a listed view
 * model matches too. Any other class throws IllegalArgumentException.
 */
package app.services

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.info.InfoViewModel
import app.stations.StationViewModel
import message.MessageViewModel

class ViewModelFactory(private val serviceLocator: ServiceLocator) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
        modelClass.isAssignableFrom(InfoViewModel::class.java) ->
            InfoViewModel(serviceLocator.appConfig, serviceLocator.radioStateManager)

        modelClass.isAssignableFrom(StationViewModel::class.java) ->
            StationViewModel()
        modelClass.isAssignableFrom(MessageViewModel::class.java) ->
            MessageViewModel(serviceLocator.radiosRepository, serviceLocator.radioStateManager)

        else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    } as T
}
