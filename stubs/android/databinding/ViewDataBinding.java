// Stand-in for the Android data-binding runtime library (com.android.databinding:library), not served by any registry.
package android.databinding;

import android.view.View;

public abstract class ViewDataBinding {
    private final View mRoot;

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        mRoot = root;
        // The runtime's tag-less form: once bound, the root's tag is the binding itself
        // (the layout tag has been read by the mapper already), so bind() finds it again.
        root.setTag(this);
    }

    static ViewDataBinding getBinding(View view) {
        Object tag = view.getTag();
        return tag instanceof ViewDataBinding ? (ViewDataBinding) tag : null;
    }

    public View getRoot() {
        return mRoot;
    }

    public void executePendingBindings() {
        executeBindings();
    }

    protected abstract void executeBindings();

    public abstract boolean setVariable(int variableId, Object value);
}
