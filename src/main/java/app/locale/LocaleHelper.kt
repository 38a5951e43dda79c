/*
 * Switches the app's language at run time by setting both the JVM default locale and the resource
 * configuration of the given context.
 */
package app.locale

import android.content.Context
import java.util.Locale

object LocaleHelper {
    /**
     * Makes [locale] the default and the locale of the context's resources.
     */
    fun setLocale(context: Context, locale: Locale) {
        Locale.setDefault(locale)
        val resources = context.resources
        val configuration = resources.configuration
        configuration.setLocale(locale)
        @Suppress("DEPRECATION")
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }
}
