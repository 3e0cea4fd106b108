package com.braravel.wayk.activity.live.ext

// Plain-call forms of the extensions in CommonExt.kt / NonableExt.kt.
fun getNonNullString(a: Any?) = a.getNonNullString()

fun getNonBoolean(b: Boolean?) = b.getNonBoolean()

fun getInt(s: String) = s.getInt()
