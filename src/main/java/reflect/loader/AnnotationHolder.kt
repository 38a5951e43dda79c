/*
 * Wraps a runtime annotation as a source origin whose prepare step does nothing.
 */
package reflect.loader

import descriptors.SourceOrigin

class AnnotationHolder(val annotation: Annotation): SourceOrigin {
    override fun prepare() {}
}
