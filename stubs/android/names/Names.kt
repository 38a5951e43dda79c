// Stand-in for kotlin-reflect's name classes (its internals are shaded and not callable under these
// names): dot-separated qualified names and class ids.
package names

/** A dot-separated qualified name; the root package is the empty name. */
class FqName(private val name: String) {
    fun asString() = name

    fun isRoot() = name.isEmpty()

    fun shortName() = name.substringAfterLast('.')

    /** True when other is this name or one of its enclosing packages. */
    fun startsWith(other: FqName) =
        other.isRoot() || name == other.name || name.startsWith(other.name + ".")

    /**
     * Equality is identity here; kotlin-reflect's FqName equals any FqName of the same string.
     */
    override fun toString() = name
}

/** A class given by its package and its dot-separated name inside the package (Outer.Inner). */
class ClassId(private val packageFqName: FqName, private val relativeClassName: FqName) {
    fun packageFqName() = packageFqName

    fun relativeClassName() = relativeClassName
}
