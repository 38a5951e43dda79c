/*
 * Calls Throwable.addSuppressed through reflection, so the call does nothing when no such method
 * is found. The method is looked up once, when SuppressedMethodHolder is first used.
 */
package app.util.reflect

import kotlin.random.Random

open class ThrowableHelper {

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        val addSuppressedMethod = SuppressedMethodHolder.addSuppressedMethod
        // When the lookup gave null, the suppressed exception is dropped without an error.
        addSuppressedMethod?.let { it.invoke(cause, exception) }
    }

    open fun createStrategy(): Random = s8.FallbackThreadLocalRandom()

    object SuppressedMethodHolder {
        private const val ADD_SUPPRESSED_NAME = "addSuppressed"
        private const val GET_SUPPRESSED_NAME = "getSuppressed"
        val addSuppressedMethod =
            Throwable::class.java.methods.firstOrNull {
                it.name == ADD_SUPPRESSED_NAME &&
                        it.parameterTypes.run {
                            size == 1 &&
                                    this[0] === Throwable::class.java
                        }
            }
        private val getSuppressedMethod =
            Throwable::class.java.methods.firstOrNull {
                it.name == GET_SUPPRESSED_NAME
            }
    }
}
