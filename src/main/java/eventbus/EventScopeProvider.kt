/*
 * The first get per class calls its no-argument constructor; @Synchronized keeps that to one
 * instance across threads.
 */
package eventbus

/** One app-wide instance per class. */
object EventScopeProvider {
    private val instances = HashMap<Class<*>, Any>()

    @Synchronized
    fun <T : Any> get(type: Class<T>): T = type.cast(instances.getOrPut(type) { type.getDeclaredConstructor().newInstance() })!!
}
