/*
 * Info screen state: presenter list and background colour, with app-config defaults.
 */
package app.info

import app.services.ServiceLocator
import app.ui.presenter.InfoPresenter

data class InfoUiState(
    val presenters: List<InfoPresenter> = emptyList(),
    val backgroundColor: Int = ServiceLocator.appConfig.defaultBackgroundColor,
)
