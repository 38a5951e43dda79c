/*
 * Runs as a cancelable task against a connection pool. Each run counts busy and idle connections
 * and finds the one idle longest. If that connection is past keep-alive, or there are too many
 * idle ones, it is evicted and the task asks to run again at once (0). Otherwise the task returns
 * the nanoseconds to wait before the next check, or -1 when the pool has no connections.
 */
package app.connection

import okhttp3.internal.closeQuietly
import okhttp3.internal.concurrent.Task

internal class IdleConnectionCleanup(
  private val pool: ConnectionPool,
  name: String
) : Task(name, true) {

  override fun runOnce(): Long {
    val nowNs = System.nanoTime()

    // Starting at Long.MIN_VALUE lets any idle connection replace it.
    var longestLiveIdleDurationNs = Long.MIN_VALUE
    var longestLiveIdleConnection: RealConnection? = null
    var inUseConnectionCount = 0
    var idleConnectionCount = 0
    for (connection in pool.connections) {
      synchronized(connection) {
        // A positive allocation count marks a connection as in use; the pool prunes allocations
        // under the connection's lock.
        if (pool.pruneAndGetAllocationCount(
            connection = connection,
            now = nowNs
          ) > 0
        ) {
          inUseConnectionCount++
          return@synchronized
        }

        idleConnectionCount++

        val idleDurationNs = nowNs - connection.idleAtNs
        if (idleDurationNs > longestLiveIdleDurationNs) {
          longestLiveIdleDurationNs = idleDurationNs
          longestLiveIdleConnection = connection
        }
      }
    }

    when {
      // Example: with a 5-minute keep-alive, a connection idle for 6 minutes is evicted. So is the
      // longest-idle connection when idle connections exceed maxIdleConnections.
      longestLiveIdleDurationNs >= pool.keepAliveDurationNs ||
          idleConnectionCount > pool.maxIdleConnections -> {
        val connection = longestLiveIdleConnection!!
        synchronized(connection) {
          // The connection was picked up or changed since the scan; try again right away.
          if (connection.calls.isNotEmpty()) return 0L
          if (connection.idleAtNs + longestLiveIdleDurationNs != nowNs) {
            return 0L
          }
          // Blocking new exchanges and removing the connection happen under its lock; the socket
          // is closed afterwards, outside the lock.
          connection.noNewExchanges = true
          pool.connections.remove(connection)
        }

        connection.socket!!.closeQuietly()

        // With no connections left, queued cleanup work is cancelled.
        if (pool.connections.isEmpty()) {
          pool.cleanupQueue.cancelAll()
        }

        return 0L
      }

      idleConnectionCount > 0 -> {
        // Example: with a 5-minute keep-alive and a longest idle time of 2 minutes, the next run
        // is in 3 minutes.
        return pool.keepAliveDurationNs - longestLiveIdleDurationNs
      }

      inUseConnectionCount > 0 -> {
        // When all connections are busy, the task checks again after one full keep-alive period.
        return pool.keepAliveDurationNs
      }

      else -> {
        return -1
      }
    }
  }
}
