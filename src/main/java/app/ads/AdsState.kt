/*
 * Holds one process-wide flag in a Kotlin object, so every screen reads and writes the same value.
 */
package app.ads

/**
 * Shared between the ad screen and the search form: set once the split ad has been shown, so the
 * form observes its ads again when it comes back.
 */
object AdsState {
    var refreshOnResume = false
}
