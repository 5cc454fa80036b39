/*
 * Stores the current measuring policy in a MutableValue that starts as null. updateMeasurePolicy
 * replaces the policy through the private setter, and each call overwrites the previous one.
 */
package ui.layout

import measure.MeasuringPolicy
import state.MutableValue
import state.mutableValueOf

class MeasurePolicyHolder(private val layoutNode: LayoutTreeNode) {

    private val measurePolicyState: MutableValue<MeasuringPolicy?> = mutableValueOf(null)

    private fun setMeasurePolicy(measurePolicy: MeasuringPolicy) {
        this.measurePolicyState.value = measurePolicy
    }

    fun updateMeasurePolicy(measurePolicy: MeasuringPolicy) {
        setMeasurePolicy(measurePolicy)
    }

    private companion object
}
