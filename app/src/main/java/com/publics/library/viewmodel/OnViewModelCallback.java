package com.publics.library.viewmodel;

/**
 * Base of the screens' callback sets; subclasses add hooks with empty defaults.
 */
public class OnViewModelCallback {
}
