/*
 * Finds Kotlin classes and built-in metadata through a supplied ClassLoader. A class lookup turns
 * a class id or a Java class into a binary name, loads it through ClassLoaderUtils.tryLoadClass,
 * and wraps the hit with ReflectKotlinClass.Factory; a null at any step gives null. Resource
 * lookups answer only for packages under the built-ins package.
 */
package reflect.loader

import builtins.BuiltInNames
import java.io.InputStream
import javamodel.JavaClass
import kotlinclass.KotlinClassFinder
import names.ClassId
import names.FqName
import serialization.BuiltInsProtocol
import strings.replaceChar

class ClassLoaderClassFinder(
    val classLoader: ClassLoader
) : KotlinClassFinder {

    override fun findByJavaClass(javaClass: JavaClass) = javaClass.fqName()?.let { fqName ->
        ClassLoaderUtils.tryLoadClass(classLoader, fqName.asString())?.let { ReflectKotlinClass.Factory.create(it) }
    }?.let { KotlinClassFinder.Result.ClassFound(it) }

    override fun findResourceStream(packageFqName: FqName): InputStream? {
        return if (packageFqName.startsWith(BuiltInNames.BUILT_INS_PACKAGE)) {
            val resourcePath = BuiltInsProtocol.resourcePath(packageFqName)
            classLoader.getResourceAsStream(resourcePath)
        } else {
            // Every package outside the built-ins package gets no stream.
            null
        }
    }

    override fun findByClassId(classId: ClassId): KotlinClassFinder.Result.ClassFound? {
        // Binary names join nested classes with '$', so Outer.Inner becomes Outer$Inner.
        val relativeClassName = replaceChar(classId.relativeClassName().asString(), '.', '$')

        // A root-package class gets no leading dot; package a.b with Outer$Inner gives
        // a.b.Outer$Inner.
        val fqName = if (!classId.packageFqName().isRoot()) "${classId.packageFqName()}.$relativeClassName" else relativeClassName
        return ClassLoaderUtils.tryLoadClass(classLoader, fqName)?.let { classLoaderClass ->
            ReflectKotlinClass.Factory.create(classLoaderClass)
        }?.let { KotlinClassFinder.Result.ClassFound(it) }
    }

}
