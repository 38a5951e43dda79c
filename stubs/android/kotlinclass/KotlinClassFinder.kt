// Stand-in for kotlin-reflect's KotlinClassFinder: finds classes the Kotlin compiler wrote, and the
// resources of built-in packages.
package kotlinclass

import java.io.InputStream
import javamodel.JavaClass
import names.ClassId
import names.FqName

interface KotlinClassFinder {
    fun findByJavaClass(javaClass: JavaClass): Result?

    fun findResourceStream(packageFqName: FqName): InputStream?

    fun findByClassId(classId: ClassId): Result?

    sealed class Result {
        class ClassFound(val kotlinClass: Any) : Result()
    }
}

/** Turns what a finder found into declarations. */
interface DescriptorResolver
