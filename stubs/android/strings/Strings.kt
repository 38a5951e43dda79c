// Stand-in for kotlin-reflect's string helper that reflect.loader calls.
package strings

fun replaceChar(text: String, oldChar: Char, newChar: Char) = text.replace(oldChar, newChar)
