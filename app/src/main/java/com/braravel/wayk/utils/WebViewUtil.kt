package com.braravel.wayk.utils

object WebViewUtil {
    /**
     * Wraps an HTML fragment in a page that fits the screen width; images never overflow it.
     */
    fun getHtmlData(body: String?): String {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">" +
                "<style>img{max-width:100%;height:auto;}</style></head><body>${body ?: ""}</body></html>"
    }
}
