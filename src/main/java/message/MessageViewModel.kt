/*
 * Turns the radio held by the state manager into a sorted list of form field view models, and
 * posts the user's email through the repository. The messages flow reloads whenever the state
 * emits and drops any load still running for an older state. While it has subscribers, and for
 * five seconds after the last one leaves, the flow keeps its latest list. postEmail builds its
 * field map from that same list.
 */
package message

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.radio.RadioStateManager
import app.radio.Radio
import com.garbeno.domain.data.RadiosRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import locale.Localizer

class MessageViewModel(
    private val radiosRepository: RadiosRepository,
    private val stateManager: RadioStateManager
) : ViewModel() {

    private var job: Job? = null

    /**
     * With no radio, or before the first emission, the list is empty, so buildFieldMap yields only
     * the caller's params.
     */
    val messages: StateFlow<List<FormViewModel>> = stateManager.state
        .mapLatest { it.radio?.let { radio -> loadMessages(radio) } ?: listOf() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), listOf())

    private val _postState = MutableLiveData<PostState>()
    val postState: LiveData<PostState>
        get() = _postState

    fun postEmail(params: Map<String, String>) {
        // Cancelling the previous job means only the most recent post can set postState.
        job?.cancel()
        job = viewModelScope.launch {
            // When no radio is selected, nothing is sent and postState is left unchanged. In the
            // merged map, the caller's params override form values that have the same key.
            stateManager.state.value.radio?.let { radio ->
                val fields = buildFieldMap() + params
                if (radiosRepository.postSendEmail(radio.id, fields)) {
                    _postState.value = PostState.SUCCESS
                } else {
                    _postState.postValue(PostState.FAILURE)
                }
            }
        }
    }

    fun releaseItems() {
        messages.value?.forEach { it.release() }
    }

    private fun buildFieldMap() = messages.value?.associate { it.paramName to it.value } ?: emptyMap()

    private fun loadMessages(radio: Radio): List<FormViewModel> {
        val messages = radio.messageConfig?.emailFields
            ?.map { FormViewModel(it) }
            ?.sortedWith(MessageComparator())
            ?: ArrayList<FormViewModel>()
        if (messages.isNotEmpty()) {
            // Only the final field after sorting by order is flagged; for example, orders 3, 1, 2
            // mark the field with order 3.
            messages[messages.size - 1].isLast = true
        }
        return messages
    }

    private class MessageComparator : Comparator<FormViewModel> {
        override fun compare(first: FormViewModel, second: FormViewModel) = compareValues(first.order, second.order)
    }

    enum class PostState {
        SUCCESS,
        FAILURE
    }

    fun getSendLabel(): String = Localizer.getInstance("pt").sendLabel
}
