/*
 * Parses a decimal Int, yielding 0 when parsing throws.
 */
package com.braravel.wayk.activity.live.ext

fun String.getInt(): Int {
   return try {
        Integer.parseInt(this)
    }catch (e : Exception){
        0
    }
}
