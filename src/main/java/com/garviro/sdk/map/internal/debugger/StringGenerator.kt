package com.garviro.sdk.map.internal.debugger

object StringGenerator {

    private const val CHARACTERS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"

    private val usedStrings = mutableSetOf<String>()

    /**
     * Generate a unique random string of length [length], composed of characters ([CHARACTERS]).
     */
    fun generateUniqueRandomString(length: Int = 8): String {
        // add returns false for a string that was already handed out, so first keeps generating
        // until an unseen one appears. Every returned string stays recorded for the life of the
        // object.
        return generateSequence {
            (1..length)
                .map { CHARACTERS.random() }
                .joinToString("")
        }.first { newString ->
            usedStrings.add(newString)
        }
    }
}
