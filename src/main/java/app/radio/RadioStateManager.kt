/*
 * Process-wide holder of the selected radio, exposed read-only as a StateFlow. load replaces the
 * state, and collectors receive the new value.
 */
package app.radio

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds the radio the user has selected; the screens read it from state.
 */
object RadioStateManager {
    data class State(val radio: Radio? = null)

    private val _state = MutableStateFlow(State())

    val state: StateFlow<State>
        get() = _state

    fun load(radio: Radio) {
        _state.value = State(radio)
    }
}
