/*
 * Test helpers that read and write the app's settings DataStore file directly as a protobuf
 * PreferenceMap, bypassing the app's store. They also find overlay windows in the shadow window
 * manager by a view id inside them.
 */
package me.pelvato.custom.aim.crosshair

import android.view.View
import android.view.WindowManager
import androidx.datastore.preferences.PreferencesProto.PreferenceMap
import androidx.datastore.preferences.PreferencesProto.Value
import androidx.datastore.preferences.preferencesDataStoreFile
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl

/** The app's settings file, read and written in DataStore's own format. */
private fun settingsFile() = RuntimeEnvironment.getApplication().preferencesDataStoreFile("settings")

/** The stored boolean or int under [key], null when none is stored. */
fun stored(key: String): Any? = settingsFile().takeIf { it.exists() }
    ?.inputStream()?.use { PreferenceMap.parseFrom(it).preferencesMap[key] }
    ?.let { if (it.valueCase == Value.ValueCase.BOOLEAN) it.boolean else it.integer }

/** Writes booleans and ints before the app first reads its settings. */
fun storeSettings(vararg pairs: Pair<String, Any>) = settingsFile().apply { parentFile!!.mkdirs() }.outputStream().use { out ->
    val map = PreferenceMap.newBuilder()
    // Each value is written as a boolean when it is one and otherwise cast to Int, so any other
    // type throws ClassCastException.
    for ((key, value) in pairs) {
        map.putPreferences(key, Value.newBuilder().apply { if (value is Boolean) setBoolean(value) else setInteger(value as Int) }.build())
    }
    // outputStream truncates the file, so the stored settings become exactly these pairs and any
    // earlier ones are gone.
    map.build().writeTo(out)
}

/** The windows added through WindowManager that hold a view with [id]. */
fun windowsHolding(id: Int): List<View> = RuntimeEnvironment.getApplication().getSystemService(WindowManager::class.java)
    .let { Shadow.extract<ShadowWindowManagerImpl>(it).views.filter { view -> view.findViewById<View>(id) != null } }
