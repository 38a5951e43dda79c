// Stand-in for kotlin-reflect's descriptor types that reflect.loader names.
package descriptors

/** Where a declaration comes from. */
interface SourceOrigin {
    fun prepare()
}

/** A class or type parameter that a type refers to. */
interface ClassifierDescriptor
