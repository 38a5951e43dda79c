/*
 * Decides at construction which proxies to try for an address and reports the start and end of
 * that choice to the event listener. An explicit proxy comes first. Otherwise the proxy selector's
 * answer is used, and Proxy.NO_PROXY stands in when the URL has no host or the selector returns
 * nothing. hasNext stays true while proxies remain or routes are postponed. RouteSelection walks a
 * fixed list of routes through an index that callers advance.
 */
package app.connection

import okhttp3.Address
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.Route
import java.net.InetSocketAddress
import java.net.Proxy
import okhttp3.internal.connection.RouteDatabase
import okhttp3.internal.immutableListOf
import okhttp3.internal.toImmutableList

class RouteSelector(
    private val address: Address,
    private val routeDatabase: RouteDatabase,
    private val call: Call,
    private val eventListener: EventListener,
) {
    private var proxies: List<Proxy> = emptyList()
    private var inetSocketAddresses: List<InetSocketAddress> = emptyList()
    private val postponedRoutes = mutableListOf<Route>()
    private var nextProxyIndex = 0

    init {
        val url = address.url
        eventListener.proxySelectStart(call, url)
        // An explicit proxy wins; otherwise the proxy selector decides, falling back to a direct connection.
        proxies = address.proxy?.let { listOf(it) }
            ?: run {
                val uri = url.toUri()
                // A URI without a host cannot be passed to the proxy selector, so a direct
                // connection is used.
                if (uri.host == null) {
                    immutableListOf(Proxy.NO_PROXY)
                } else {
                    val proxiesOrNull = address.proxySelector.select(uri)
                    // A null or empty selector result also falls back to a direct connection.
                    if (proxiesOrNull.isNullOrEmpty()) {
                        immutableListOf(Proxy.NO_PROXY)
                    } else {
                        proxiesOrNull.toImmutableList()
                    }
                }
            }
        nextProxyIndex = 0
        eventListener.proxySelectEnd(call, url, proxies)
    }

    /**
     * True while untried proxies remain or while postponed routes are still waiting.
     */
    val hasNext get() = nextProxyIndex < proxies.size || postponedRoutes.isNotEmpty()

    class RouteSelection(private val routes: List<Route>) {
        // Callers advance this index; hasNextRoute compares it against the route count.
        var nextRouteIndex = 0

        val hasNextRoute get() = nextRouteIndex < routes.size
    }
}
