/*
 * Screen base class that puts the bound layout and a centred progress spinner into one
 * FrameLayout, so the two can be swapped without touching the layout itself. onCreate adds the
 * screen to AppManager and builds that frame before any subclass hook runs, so binding is ready in
 * initViews. Unregistering the broadcast receiver, cleaning up the view model and removing the
 * screen from AppManager all happen in onDestroy.
 */
package com.publics.library.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.publics.library.application.AppManager;
import com.publics.library.viewmodel.ViewModel;

/**
 * Base screen: binds the layout of getLayoutId(), then runs initViews(),
 * setListener() and onInit(intent) in that order. hideContentLayout() covers the content with a
 * loading view until showContentLayout().
 */
public abstract class MTitleBaseActivity<VM extends ViewModel, B extends ViewDataBinding> extends AppCompatActivity {

    protected VM viewModel;
    protected B binding;
    protected String TAG = getClass().getSimpleName();
    private View loadingView;
    private BroadcastReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        FrameLayout content = new FrameLayout(this);
        // Inflated with the frame as parent but not attached, so the root gets FrameLayout layout
        // params; the next line adds it by hand.
        binding = DataBindingUtil.inflate(getLayoutInflater(), getLayoutId(), content, false);
        content.addView(binding.getRoot());
        loadingView = new ProgressBar(this);
        loadingView.setVisibility(View.GONE);
        // -2 is WRAP_CONTENT for both sides, so the spinner keeps its own size and sits in the
        // frame's centre; being added second, it draws above the content.
        content.addView(loadingView, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        setContentView(content);
        initViews();
        setListener();
        onInit(getIntent());
    }

    protected abstract int getLayoutId();

    /** Whether the screen wants the library's title bar; every screen here draws its own. */
    protected boolean isCreateTitle() {
        return false;
    }

    protected abstract void initViews();

    protected abstract void setListener();

    protected void onInit(Intent intent) {
    }

    public void showContentLayout() {
        loadingView.setVisibility(View.GONE);
        binding.getRoot().setVisibility(View.VISIBLE);
    }

    public void hideContentLayout() {
        // INVISIBLE rather than GONE keeps the content's space in the frame while the spinner
        // shows.
        binding.getRoot().setVisibility(View.INVISIBLE);
        loadingView.setVisibility(View.VISIBLE);
    }

    public Activity getActivity() {
        return this;
    }

    /** Receives the given global broadcast actions in onReceiveBroadcast until the screen is destroyed. */
    protected void registerBroadcastAddAction(String... actions) {
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        // With no handler given, onReceive runs on the main thread, and onReceiveBroadcast gets
        // the action already taken out of the intent.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onReceiveBroadcast(intent.getAction(), intent, context);
            }
        };
        registerReceiver(receiver, filter);
    }

    protected void onReceiveBroadcast(String action, Intent intent, Context context) {
    }

    public void destroy() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        // Nothing in this class assigns viewModel; subclasses do, and only an assigned one is told
        // to clean up.
        if (viewModel != null) {
            viewModel.onDestroy();
        }
        AppManager.getInstance().removeActivity(this);
    }
}
