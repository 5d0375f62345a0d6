/*
 * Exposes an API-level check for KitKat or newer and the UltimateBarXManager instance.
 */
package unnamed

import android.annotation.SuppressLint
import android.os.Build
import com.zackratos.ultimatebarx.ultimatebarx.UltimateBarXManager

internal object BarUtils {
    /**
     * Reads the flag computed once at object initialization.
     */
    val isKitKatSupported: Boolean
        get() = kitKatSupported

    val barManager: UltimateBarXManager
        get() = UltimateBarXManager.getInstance()

    @SuppressLint("AnnotateVersionCheck")
    @JvmField
    val kitKatSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
}
