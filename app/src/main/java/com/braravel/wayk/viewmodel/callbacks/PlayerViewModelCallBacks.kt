/*
 * Base hook for PlayerViewModel that receives the play auth string; its default body is empty.
 */
package com.braravel.wayk.viewmodel.callbacks

import com.publics.library.viewmodel.OnViewModelCallback

open class PlayerViewModelCallBacks : OnViewModelCallback() {

    open fun onPlayerInfo(playauth: String) {

    }

}
