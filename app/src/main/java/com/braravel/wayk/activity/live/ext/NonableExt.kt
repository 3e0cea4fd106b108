/*
 * Null defaults: false, empty string (else toString), and 0.
 */
package com.braravel.wayk.activity.live.ext

fun Boolean?.getNonBoolean() :Boolean{
    return if(this == null) false else this
}
fun Any?.getNonNullString() : String   {
  return if(this == null) "" else this.toString()
}

fun Int?.getNonNullInt() : Int{
    return if(this == null) 0 else this
}
