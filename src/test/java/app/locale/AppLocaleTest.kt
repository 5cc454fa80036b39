/*
 * Checks that AppLocale equality and hashCode follow the language tag, whether the locale is built
 * from a tag string or from a wrapped java.util.Locale, and that getCurrent follows
 * Locale.getDefault.
 */
package app.locale

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import java.util.Locale

class AppLocaleTest {
    @Test
    fun localesWithTheSameTagAreEqual() {
        val fromTag = AppLocale("en-US")
        assertEquals(AppLocale(JvmLocale(Locale.US)), fromTag)
        assertEquals(AppLocale(JvmLocale(Locale.US)).hashCode(), fromTag.hashCode())
        assertNotEquals(AppLocale("en-GB"), fromTag)
    }

    @Test
    fun currentLocaleIsTheJvmDefault() {
        // The JVM default locale is process-wide, so it is restored in finally and other tests are
        // not affected.
        val saved = Locale.getDefault()
        try {
            Locale.setDefault(Locale.forLanguageTag("pt-MZ"))
            assertEquals("pt-MZ", AppLocale.getCurrent().getLanguageTag())
        } finally {
            Locale.setDefault(saved)
        }
    }
}
