/*
 * Resolves Java class requests by loading them from a ClassLoader and wrapping each hit in
 * RuntimeClass. Packages are created on request without any check, and scanning does nothing.
 */
package reflect.loader

import javaclass.JavaClassFinder
import names.FqName
import runtime.RuntimeClass
import runtime.RuntimePackage
import strings.replaceChar

class ReflectiveClassFinder(
    val classLoader: ClassLoader
) : JavaClassFinder {

    override fun findPackage(fqName: FqName): RuntimePackage {
        return RuntimePackage(fqName)
    }

    override fun findClass(request: JavaClassFinder.Request): RuntimeClass? {
        val classId = request.classId
        val packageFqName = classId.packageFqName()
        val relativeClassName = replaceChar(classId.relativeClassName().asString(), '.', '$')

        // The nested part uses '$', and root-package classes get no dot prefix.
        val fqName = if (!packageFqName.isRoot()) "${packageFqName.asString()}.$relativeClassName" else relativeClassName
        // A class that fails to load yields null.
        return ClassLoaderUtils.tryLoadClass(classLoader, fqName)?.let { RuntimeClass(it) }
    }
    override fun scanPackage(packageFqName: FqName) {}
}
