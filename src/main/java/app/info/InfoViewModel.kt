package app.info

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.AppConfigs
import app.common.ColorUtils
import app.common.WebViewModel
import app.radio.Radio2
import app.radio.RadioContact
import app.ui.extensions.htmlToText
import app.ui.presenter.InfoPresenter
import com.garbeno.abssstations.ui.component.InfoContactPresenter
import com.garbeno.abssstations.ui.component.InfoImagePresenter
import com.garbeno.abssstations.ui.component.InfoTextViewPresenter
import com.garbeno.domain.model.ContactType
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import locale.RadioStateManager

class InfoViewModel(
    private val appConfigs: AppConfigs,
    private val stateManager: RadioStateManager,
) : ViewModel() {
    /**
     * A null radio maps to an empty InfoUiState. mapLatest drops work for an older state when a
     * newer one arrives. Upstream stays collected for 5 seconds after the last subscriber leaves.
     */
    val infoUiState: StateFlow<InfoUiState> = stateManager.state
        .mapLatest { state -> state.radio?.let { radio ->
            InfoUiState(
                presenters = buildPresenters(radio),
                backgroundColor = ColorUtils.orDefault(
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
     * List order is display order: wallpaper image, creation text, contacts sorted by type, then
     * footer. Absent fields add nothing.
     */
    private fun buildPresenters(radio: Radio2?): List<InfoPresenter> {
        val presenters = mutableListOf<InfoPresenter>()

        radio?.wallpaperUrl?.let { url ->
            presenters += InfoImagePresenter(
                webViewModel = WebViewModel(url, appConfigs.baseUrl),
                color = ColorUtils.orDefault(radio.secondColor, appConfigs.defaultSecondColor),
            )
        }

        radio?.createdAt?.let { createdAt ->
            presenters += InfoTextViewPresenter(htmlToText(createdAt), isSection = false)
        }
        // Contacts with a null value are skipped.
        radio?.contacts?.sortedWith(SectionOrderComparator())?.map { contact ->
            when (contact.type) {
                ContactType.PHONE,
                ContactType.EMAIL,
                ContactType.WHATSAPP
                -> contact.value?.let { value ->
                    presenters.add(InfoContactPresenter(contact.type, value))
                }

                ContactType.INFO_WEB -> contact.value?.let { value ->
                    presenters.add(InfoTextViewPresenter(value, isSection = true))
                }

                ContactType.WEB,
                ContactType.NONE
                -> Unit // these contact types are not listed
            }
        }

        // Every "%1s" in the footer becomes the app name before the HTML is turned into text.
        radio?.footer?.let { footer ->
            presenters += InfoTextViewPresenter(
                htmlToText(footer.replace("%1s", appConfigs.appName)),
                isSection = true,
            )
        }

        return presenters
    }

    /**
     * Enums compare by declaration order, so contacts group in ContactType order; sortedWith is
     * stable, so same-type contacts keep their input order.
     */
    class SectionOrderComparator : Comparator<RadioContact> {
        override fun compare(a: RadioContact, b: RadioContact) = compareValues(a.type, b.type)
    }
}
