/*
 * Pairs deserialization components with a type reference for use by resolving code.
 */
package reflect.loader

import deserialization.DeserializationComponents

class ResolverContext(val components: DeserializationComponents, val typeReferences: TypeReference)
