package com.publics.library.viewmodel;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds a screen's request parameters and its callback set.
 */
public class ViewModel<VC extends OnViewModelCallback> {

    /** Page size of list requests. */
    protected static final int MAX_RESULT_COUNT = 20;

    protected VC onViewModelCallback;
    protected Map<String, Object> params = new HashMap<>();
    protected Map<String, String> sParams = new HashMap<>();

    public void setOnViewModelCallback(VC onViewModelCallback) {
        this.onViewModelCallback = onViewModelCallback;
    }

    public void init() {
    }

    public void onDestroy() {
    }
}
