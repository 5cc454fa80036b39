/*
 * Contract for list rows that supply a stable Long key for Compose item identity.
 */
package app.ui.presenter

/**
 * A row of a Compose list (info, more and stations screens); itemId() is the row's key.
 */
interface InfoPresenter {
    fun itemId(): Long
}
