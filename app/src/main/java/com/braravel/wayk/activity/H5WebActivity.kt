package com.braravel.wayk.activity

/**
 * Only the broadcast action the course screens send when a web page should reload.
 */
class H5WebActivity {
    companion object {
        const val UPDATE_RELOAD_WEB = "action.update.reload.web"
    }
}
