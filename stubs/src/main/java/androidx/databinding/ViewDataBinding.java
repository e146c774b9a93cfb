// Stand-in for the androidx data-binding library (androidx.databinding:databinding-runtime), which is not served here.
package androidx.databinding;

import android.view.View;

/**
 * Base of the generated binding classes: holds the root view of the bound layout.
 */
public abstract class ViewDataBinding {

    private final View mRoot;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }
}
