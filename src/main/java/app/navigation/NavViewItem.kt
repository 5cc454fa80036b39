/*
 * Holds a nav entry's id and title with value equality: two items are equal exactly when both id
 * and title match, and hashCode combines the same two fields.
 */
package app.navigation

class NavViewItem(val id: Long, val title: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is NavViewItem) return false

        if (id != other.id) return false
        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        return result
    }

    override fun toString(): String {
        return "NavViewItem(id=$id, title=$title)"
    }
}
