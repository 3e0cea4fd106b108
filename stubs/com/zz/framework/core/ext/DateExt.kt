// Stand-in for the zz framework's date extension: a time in ms as local "yyyy-MM-dd HH:mm:ss".
package com.zz.framework.core.ext

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun Long.toDateString(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(this))
