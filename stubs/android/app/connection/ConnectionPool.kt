// Stand-in for OkHttp's RealConnectionPool, whose members the artifact keeps private: the pooled
// connections, how many may idle and for how long, and the queue that runs their cleanup.
package app.connection

import java.util.concurrent.ConcurrentLinkedQueue
import okhttp3.internal.concurrent.TaskQueue

class ConnectionPool(
    val maxIdleConnections: Int,
    val keepAliveDurationNs: Long,
    val cleanupQueue: TaskQueue,
) {
    val connections = ConcurrentLinkedQueue<RealConnection>()

    /**
     * Drops the calls of connection that were given up without being closed and returns how many
     * calls still use it. A connection left with none by this becomes idle at now.
     */
    fun pruneAndGetAllocationCount(connection: RealConnection, now: Long): Int {
        // OkHttp here also sets noNewExchanges and backdates idleAtNs by keepAliveDurationNs; this
        // stub does neither.
        if (connection.calls.removeAll { it.get() == null } && connection.calls.isEmpty()) {
            connection.idleAtNs = now
        }
        return connection.calls.size
    }
}
