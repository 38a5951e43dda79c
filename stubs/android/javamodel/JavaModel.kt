// Stand-in for kotlin-reflect's model of Java declarations that reflect.loader names.
package javamodel

import names.FqName

interface JavaElement

interface JavaClass : JavaElement {
    /** Null for a class without a qualified name (local or anonymous). */
    fun fqName(): FqName?
}
