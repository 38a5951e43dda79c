// Stand-in for OkHttp's CertificatePinner, whose certificate chain cleaner the artifact keeps
// internal: only that cleaner, which app.connection uses to trim a server's certificate chain.
package http

import okhttp3.internal.tls.CertificateChainCleaner

class CertificatePinner(val certificateChainCleaner: CertificateChainCleaner?)
