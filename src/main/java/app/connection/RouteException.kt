/*
 * Keeps the first connect failure as the cause; lastConnectException starts as that same exception
 * and can be reassigned.
 */
package app.connection

import java.io.IOException

class RouteException(
  val firstConnectException: IOException
) : RuntimeException(firstConnectException) {
  @JvmField var lastConnectException: IOException = firstConnectException
}
