/*
 * Reads the app's fixed configuration from the Resources that init stores. Because resources is
 * lateinit, any getter called before init throws UninitializedPropertyAccessException. Nothing is
 * cached: each getter reads its resource on every access. Some values are aliases: defaultTitle is
 * appName, and the default colours are the configured first and second colours.
 */
package utils

import android.content.Context
import android.content.res.Resources
import mz.radio.miramar.R

/**
 * The app's configuration: what the screens show before a radio has loaded, the fallback colours
 * and the base URL of relative image paths. The values are resources (values/main.xml); init runs
 * from ServiceLocator.init.
 */
object AppConfig {
    private lateinit var resources: Resources

    fun init(context: Context) {
        // A later init replaces the stored Resources.
        resources = context.resources
    }

    val appName: String get() = resources.getString(R.string.app_name)

    /** Top bar title until a radio has loaded. */
    val defaultTitle: String get() = appName

    /** Top bar subtitle. */
    val defaultSubtitle: String get() = resources.getString(R.string.live_indicator)

    /** Placeholder of the top bar icon. */
    val iconPlaceholder: Int get() = R.drawable.config_icon_placeholder

    /** Placeholder of the home wallpaper. */
    val wallpaperPlaceholder: Int get() = R.drawable.config_wallpaper_placeholder

    /** Drawer background index until a radio has loaded. */
    val defaultIndex: Int get() = resources.getInteger(R.integer.config_default_index)

    /** Radio shown at start. */
    val defaultRadioId: Long get() = resources.getInteger(R.integer.config_default_radio_id).toLong()

    /**
     * getColor with a null theme resolves the plain colour resource without any theme attributes.
     */
    val firstColor: Int get() = resources.getColor(R.color.config_first_color, null)
    val secondColor: Int get() = resources.getColor(R.color.config_second_color, null)
    val defaultFirstColor: Int get() = firstColor
    val defaultSecondColor: Int get() = secondColor
    val defaultBackgroundColor: Int get() = resources.getColor(R.color.config_background_color, null)

    /** Relative image paths are read against this URL. */
    val baseUrl: String get() = resources.getString(R.string.config_base_url)
}
