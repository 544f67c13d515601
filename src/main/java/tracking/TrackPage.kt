/*
 * Each value is written to the store as is, so changing one changes stored data.
 */
package tracking

/** The entrance that led to the pay page, stored as "tracker_order_entrance". */
enum class TrackPage(val value: String) {
    MAIN("首页"),
    NEW_PEOPLE_PROCESS("新人引导页")
}
