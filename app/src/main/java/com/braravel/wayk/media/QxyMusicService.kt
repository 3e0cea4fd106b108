package com.braravel.wayk.media

/**
 * The music service's floating window state; one per process.
 */
object QxyMusicService {
    var isWindowShow = true
        private set

    fun getInstance(): QxyMusicService = this

    fun hideWindow() {
        isWindowShow = false
    }

    fun reloadWindow() {
        isWindowShow = true
    }
}
