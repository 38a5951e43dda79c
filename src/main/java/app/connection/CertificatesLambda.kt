package app.connection

import okhttp3.Address
import http.CertificatePinner
import okhttp3.Handshake
import java.security.cert.Certificate

internal class CertificatesLambda(
  private val certificatePinner: CertificatePinner,
  private val handshake: Handshake,
  private val address: Address
) : () -> List<Certificate> {
  /**
   * Throws if certificatePinner has no certificateChainCleaner; otherwise returns the peer chain cleaned
   * against address.url.host.
   */
  override fun invoke(): List<Certificate> {
    val certificateChainCleaner = certificatePinner.certificateChainCleaner!!
    return certificateChainCleaner.clean(handshake.peerCertificates, address.url.host)
  }
}
