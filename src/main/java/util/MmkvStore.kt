/*
 * Keeps every value in one private SharedPreferences file named mmkv; puts use apply, so a value
 * reads back at once while the disk write finishes later.
 */
package util

import android.content.Context
import com.norravex.common.CommonApplication

/**
 * The app's one key-value store. MMKV's native library can't load on the JVM, so it is kept in
 * SharedPreferences.
 */
object MmkvStore {
    /**
     * Looked up on each use, so CommonApplication.context must be set before the first call.
     */
    private val prefs get() = CommonApplication.context.getSharedPreferences("mmkv", Context.MODE_PRIVATE)

    /**
     * Returns the object itself, for callers written as MmkvStore.get().putX.
     */
    @JvmStatic
    fun get() = this

    fun putString(key: String, value: String?) = prefs.edit().putString(key, value).apply()

    fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    @JvmOverloads
    fun getString(key: String, defaultValue: String? = null): String? = prefs.getString(key, defaultValue)

    fun getInt(key: String, defaultValue: Int) = prefs.getInt(key, defaultValue)

    @JvmOverloads
    fun getBoolean(key: String, defaultValue: Boolean = false) = prefs.getBoolean(key, defaultValue)
}
