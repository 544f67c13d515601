/*
 * An unset flag reads as false, so the entry shows unless true was stored.
 */
package util

/** Whether the home screen's pay entry is hidden: a flag in the key-value store. */
class PayEntryConfig {
    companion object {
        fun isHidden() = MmkvStore.getBoolean("pay_entry_hidden")
    }
}
