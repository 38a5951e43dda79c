// Stand-in for kotlin-reflect's run-time Java model: Java elements backed by loaded classes.
package runtime

import javamodel.JavaClass
import javamodel.JavaElement
import names.FqName

interface RuntimeElement : JavaElement

class RuntimeClass(val klass: Class<*>) : RuntimeElement, JavaClass {
    override fun fqName() = klass.canonicalName?.let { FqName(it) }
}

class RuntimePackage(val fqName: FqName) : RuntimeElement
