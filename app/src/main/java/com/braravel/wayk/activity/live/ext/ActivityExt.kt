/*
 * Lets an activity's content draw under the status bar. On M and above it asks for dark status bar
 * icons; below M it uses the stable-layout flags, tints the bar on Lollipop, and hides a support
 * action bar. The common tail then runs in a fixed order, and StatusBarUtil.setLightMode is always
 * the last call.
 */
package com.braravel.wayk.activity.live.ext

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
import com.jaeger.library.StatusBarUtil

fun Activity.setInnerMode(){
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val decorView = this.window.decorView
        //让应用的主体内容占用系统状态栏的空间，并使用深色状态栏图标
        val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        decorView.systemUiVisibility = option
    } else {
        val decorView = this.window.decorView
        //两个 flag 要结合使用，表示让应用的主体内容占用系统状态栏的空间
        val option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        decorView.systemUiVisibility = option
        if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.LOLLIPOP) {
            this.window.statusBarColor = Color.parseColor("#20000000")
        }

        if(this is AppCompatActivity){
         this.supportActionBar?.hide()
        }

    }
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
    this.window.clearFlags(FLAG_TRANSLUCENT_STATUS)
    // This replaces the flags set above, so on M and above the light-status flag from the first
    // branch does not survive this line.
    this.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
}
    StatusBarUtil.setLightMode(this)

}
