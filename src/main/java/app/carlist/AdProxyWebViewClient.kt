/*
 * Routes each resource a WebView requests through a new OkHttp call and hands the fetched body
 * back as the response, so the page is fed from that stream instead of the WebView's own fetch.
 */
package app.carlist

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import okhttp3.OkHttpClient
import okhttp3.Request

class AdProxyWebViewClient : WebViewClient() {

    companion object {


        /**
         * Runs a blocking request for the trimmed URL and turns the Content-Type into a MIME
         * string such as text/html plus a charset name; both stay null when the body has no
         * content type.
         */
        fun fetchAdResponse(urlString:String):WebResourceResponse? {
            var response:WebResourceResponse? = null
            try {
                var client = OkHttpClient()
                var builder = Request.Builder()
                builder.url(urlString.trim { it <= ' ' })
                response = client.newCall(builder.build()).execute().let { response ->
                    val type = response.body?.contentType()
                    WebResourceResponse(type?.let { "${it.type}/${it.subtype}" }, type?.charset()?.name(), response.body?.byteStream())
                }
            } catch (e:Exception) {
                // a null response lets the WebView load the resource itself
            }
            return response
        }
    }
    override fun shouldInterceptRequest(
        view: WebView,
        request: WebResourceRequest
    ): WebResourceResponse? {
        var response:WebResourceResponse? = null
        try {
            response = fetchAdResponse(request.url.toString())

        } catch (e:Exception) {
        }
        return response
    }
}
