// Stand-in for kotlin-reflect's ReflectKotlinClass (FilterBaseBinding in the first commit): a
// loaded class that the Kotlin compiler wrote.
package reflect.loader

class FilterBaseBinding private constructor(val klass: Class<*>) {
    object Factory {
        /** Null when klass carries no Kotlin metadata. */
        fun create(klass: Class<*>): FilterBaseBinding? =
            if (klass.isAnnotationPresent(Metadata::class.java)) FilterBaseBinding(klass) else null
    }
}
