// Stand-in for kotlin-reflect's StandardNames: the package of Kotlin's built-in types.
package builtins

import names.FqName

object BuiltInNames {
    @JvmField
    val BUILT_INS_PACKAGE = FqName("kotlin")
}
