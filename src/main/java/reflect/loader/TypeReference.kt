/*
 * Holds three untyped slots that each constructor fills differently: one stores a classifier, its
 * argument list and an outer reference, and the other stores a resolver, a class finder and a new
 * concurrent map.
 */
package reflect.loader

import descriptors.ClassifierDescriptor
import java.util.concurrent.ConcurrentHashMap
import kotlinclass.DescriptorResolver

class TypeReference {

    val outer: Any?
    val classifier: Any
    val arguments: Any

    constructor(classifierDescriptor: ClassifierDescriptor, arguments: MutableList<*>, outer: TypeReference?) {
        this.classifier = classifierDescriptor
        this.arguments = arguments
        this.outer = outer
    }

    constructor(resolver: DescriptorResolver, outer: ClassLoaderClassFinder) {
        this.arguments = resolver
        this.outer = outer
        // Each instance built this way gets its own empty map.
        classifier = ConcurrentHashMap<Any, Any>()
    }
}
