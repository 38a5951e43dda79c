/*
 * Returns the word it is given, unchanged, whatever the device language is.
 */
package app.region2

object StringResources {
    /**
     * The word in the app's language, for matching it inside the texts the server sends. The app
     * ships English text only, so an English word is its own translation.
     */
    fun localize(word: String): String = word
}
