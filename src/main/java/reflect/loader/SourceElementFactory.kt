/*
 * Supplies source elements for Java model elements. Each element is cast to RuntimeElement and
 * wrapped in a JavaSourceElement, which returns that element and prints it after its own class
 * name.
 */
package reflect.loader

import javamodel.JavaElement
import javasource.SourceElement
import javasource.SourceElementProvider
import runtime.RuntimeElement

object SourceElementFactory : SourceElementProvider {


    class JavaSourceElement(
        val javaElement: RuntimeElement
    ) : SourceElement {

        override fun prepare() {}

        override fun element(): RuntimeElement {
            return javaElement
        }

        override fun toString(): String {
            return "${JavaSourceElement::class.java.name}: $javaElement"
        }
    }

    override fun sourceElement(javaElement: JavaElement): JavaSourceElement {
        // An element that is not a RuntimeElement makes this cast throw ClassCastException.
        return JavaSourceElement(javaElement as RuntimeElement)
    }
}
