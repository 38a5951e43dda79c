// Stand-in for kotlin-reflect's JavaClassFinder: finds Java classes and packages by name.
package javaclass

import javamodel.JavaClass
import javamodel.JavaElement
import names.ClassId
import names.FqName

interface JavaClassFinder {
    fun findPackage(fqName: FqName): JavaElement?

    fun findClass(request: Request): JavaClass?

    fun scanPackage(packageFqName: FqName)

    class Request(val classId: ClassId)
}
