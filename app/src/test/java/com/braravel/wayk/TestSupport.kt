package com.braravel.wayk

import android.os.Looper
import backend.BackendServer
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/** Starts the stand-in backend on a free port of this machine and points the app at it. */
fun startServer(): BackendServer {
    val server = BackendServer.start(0)
    System.setProperty("server.url", "http://127.0.0.1:${server.port()}/")
    return server
}

/** Runs the main looper until [done] holds: request callbacks arrive there from OkHttp's threads. */
fun await(timeoutMs: Long = 5000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(20)
    }
    fail("condition not reached in $timeoutMs ms")
}
