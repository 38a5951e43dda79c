// Stand-in for kotlin-reflect's DeserializationComponents, which reflect.loader only holds.
package deserialization

interface DeserializationComponents
