// Stand-in for kotlin-reflect's class loading helper.
package reflect.loader

object ClassLoaderUtils {
    /** The class named fqName (binary name), without initialising it; null when the loader lacks it. */
    fun tryLoadClass(classLoader: ClassLoader, fqName: String): Class<*>? =
        try {
            Class.forName(fqName, false, classLoader)
        } catch (e: ClassNotFoundException) {
            null
        }
}
