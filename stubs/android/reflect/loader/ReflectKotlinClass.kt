// Stand-in for kotlin-reflect's ReflectKotlinClass: a loaded class that the Kotlin compiler wrote.
package reflect.loader

class ReflectKotlinClass private constructor(val klass: Class<*>) {
    object Factory {
        /** Null when klass carries no Kotlin metadata. */
        fun create(klass: Class<*>): ReflectKotlinClass? =
            if (klass.isAnnotationPresent(Metadata::class.java)) ReflectKotlinClass(klass) else null
    }
}
