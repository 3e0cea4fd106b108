package com.braravel.wayk.activity.live.ext

// Plain-call forms of the extensions in CommoneExt.kt / NonableExt.kt.
fun getNonNullString(a: Any?) = a.getNonNullString()

fun getNonBoolean(b: Boolean?) = b.getNonBoolean()

fun getInt(s: String) = s.getInt()
