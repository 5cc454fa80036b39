// STAND-IN for firebase-analytics-ktx, which no registry here serves: only what Tracker calls.
package com.google.firebase.analytics.ktx

import android.os.Bundle

class ParametersBuilder {
    val bundle = Bundle()

    fun param(key: String, value: String) {
        bundle.putString(key, value)
    }
}
