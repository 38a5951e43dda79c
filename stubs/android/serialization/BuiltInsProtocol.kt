// Stand-in for kotlin-reflect's BuiltInSerializerProtocol: where a package's serialized built-in
// declarations are found among the class path's resources.
package serialization

import names.FqName

object BuiltInsProtocol {
    /** kotlin.collections gives "kotlin/collections/collections.kotlin_builtins". */
    fun resourcePath(packageFqName: FqName) =
        packageFqName.asString().replace('.', '/') + "/" + packageFqName.shortName() + ".kotlin_builtins"
}
