package util

/**
 * The text logged for an exception: its message, or its class name when it has none.
 */
fun Throwable.messageOrName(): String = message ?: toString()
