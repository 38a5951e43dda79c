// Stand-in for kotlin-reflect's Java source elements: the Java declaration a descriptor comes from.
package javasource

import descriptors.SourceOrigin
import javamodel.JavaElement

interface SourceElement : SourceOrigin {
    fun element(): JavaElement
}

interface SourceElementProvider {
    fun sourceElement(javaElement: JavaElement): SourceElement
}
