// Stand-in for OkHttp's RealConnection, whose idle time, socket and handshake the artifact keeps
// internal or private: one connection, the calls that hold it and since when it is idle.
package app.connection

import java.lang.ref.Reference
import java.net.Socket
import okhttp3.Handshake

class RealConnection(val socket: Socket?, val handshake: Handshake?) {
    /** One reference per call using this connection; a cleared one is a call that was never closed. */
    val calls = mutableListOf<Reference<Any>>()

    /** System.nanoTime() when the last call let go of this connection. */
    var idleAtNs = Long.MAX_VALUE

    /** Once true, no new call may use this connection. */
    var noNewExchanges = false
}
