/*
 * Turns the radio state into the info screen's state. Each emission from the state manager becomes
 * a presenter list and a background colour, or the default empty state when no radio is loaded.
 * buildPresenters assembles the list from the radio's wallpaper, info text, sorted contacts and
 * footer. The result is shared as a StateFlow whose upstream keeps running for five seconds after
 * the last collector leaves.
 */
package app.info

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.radio.RadioStateManager
import utils.AppConfig
import app.radio.Radio
import app.radio.RadioContact
import app.ui.extensions.htmlToText
import app.ui.presenter.InfoPresenter
import app.util.ViewUtils
import com.garbeno.abssstations.ui.component.InfoContactPresenter
import com.garbeno.abssstations.ui.component.InfoImagePresenter
import com.garbeno.abssstations.ui.component.InfoTextViewPresenter
import com.garbeno.domain.model.ContactType
import core.ImageViewModel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import mz.radio.miramar.R

class InfoViewModel(
    private val appConfigs: AppConfig,
    private val stateManager: RadioStateManager,
) : ViewModel() {
    /**
     * Until the first emission, and whenever radio is null, collectors see InfoUiState(): an empty
     * list and the config default background. The five-second WhileSubscribed window means a short
     * gap in collection does not restart the upstream.
     */
    val infoUiState: StateFlow<InfoUiState> = stateManager.state
        .mapLatest { state -> state.radio?.let { radio ->
            InfoUiState(
                presenters = buildPresenters(radio),
                backgroundColor = ViewUtils.pickColor(
                    radio.firstColor,
                    appConfigs.defaultFirstColor,
                ),
            )
        } ?: InfoUiState() }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = InfoUiState(),
        )

    /**
     * List order is display order: wallpaper image, info text, contacts sorted by type, then
     * footer. Absent fields add nothing.
     */
    private fun buildPresenters(radio: Radio?): List<InfoPresenter> {
        val presenters = mutableListOf<InfoPresenter>()

        // Added only when wallpaperUrl is non-null; the image colour comes from the radio's second
        // colour checked against the config default.
        radio?.wallpaperUrl?.let { url ->
            presenters += InfoImagePresenter(
                image = ImageViewModel(ImageViewModel.fullUrl(url), R.drawable.image_radio),
                color = ViewUtils.pickColor(radio.secondColor, appConfigs.defaultSecondColor),
            )
        }

        radio?.info?.let { info ->
            presenters += InfoTextViewPresenter(info.htmlToText(), centered = false)
        }
        // Enum types compare by declaration order, so contacts are grouped by ContactType in that
        // order; the sort is stable, so contacts of the same type keep their source order.
        radio?.contacts?.sortedWith(SectionOrderComparator())?.map { contact ->
            when (contact.type) {
                // These become tappable contact rows; a contact with a null value is skipped.
                ContactType.PHONE,
                ContactType.EMAIL,
                ContactType.WHATSAPP
                -> contact.value?.let { value ->
                    presenters.add(InfoContactPresenter(contact.type, value))
                }

                // INFO_WEB is shown as centred plain text, not as a tappable row, even though the
                // fragment can open this type.
                ContactType.INFO_WEB -> contact.value?.let { value ->
                    presenters.add(InfoTextViewPresenter(value, centered = true))
                }

                ContactType.WEB,
                ContactType.NONE
                -> Unit // these contact types are not listed
            }
        }

        // "%1s" is replaced by the app name before HTML conversion, so "Made by %1s" with app name
        // "Radio" becomes "Made by Radio".
        radio?.footer?.let { footer ->
            presenters += InfoTextViewPresenter(
                footer.replace("%1s", appConfigs.appName).htmlToText(),
                centered = true,
            )
        }

        return presenters
    }

    /**
     * Orders contacts by the declaration order of their ContactType.
     */
    class SectionOrderComparator : Comparator<RadioContact> {
        override fun compare(a: RadioContact, b: RadioContact) = compareValues(a.type, b.type)
    }
}
