/*
 * One hook delivering content text; by default it does nothing.
 */
package com.braravel.wayk.viewmodel.callbacks

import com.publics.library.viewmodel.OnViewModelCallback

open class ManuscriptDetailViewModelCallBacks : OnViewModelCallback() {

    open fun onContent(content: String) = Unit
}
