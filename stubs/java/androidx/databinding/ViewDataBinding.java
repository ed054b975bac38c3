// Stand-in for the unserved AndroidX data-binding runtime (the Maven registry serves only
// databinding-common). Written from what this app's binding classes call.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the generated binding classes. It finds the layout's views, keeps a rebind scheduled
 * on the main looper while values are dirty, and reports property changes to its callbacks.
 */
public abstract class ViewDataBinding implements Observable {
    /**
     * Key of the view tag that links a bound root view to its binding. A private key is used so
     * the plain tag stays free for the app; the value only has to pass View.setTag's check that
     * the top byte is an application or framework package id.
     */
    private static final int BINDING_TAG_KEY = 0x7ffed0b1;

    private static final String LAYOUT_TAG_PREFIX = "layout/";
    private static final String BINDING_TAG_PREFIX = "binding_";

    private static final CallbackRegistry.NotifierCallback<OnPropertyChangedCallback, Observable, Void>
            PROPERTY_NOTIFIER =
            new CallbackRegistry.NotifierCallback<OnPropertyChangedCallback, Observable, Void>() {
                @Override
                public void onNotifyCallback(OnPropertyChangedCallback callback, Observable sender,
                        int fieldId, Void unused) {
                    callback.onPropertyChanged(sender, fieldId);
                }
            };

    private final View root;
    private final Handler mainHandler;
    private final Runnable rebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                pendingRebind = false;
            }
            // This runs even while the root view is detached. AndroidX's runnable instead adds an
            // attach listener and waits until the root is attached again.
            executePendingBindings();
        }
    };
    private boolean pendingRebind;
    private boolean executing;
    private ViewDataBinding containingBinding;
    private CallbackRegistry<OnPropertyChangedCallback, Observable, Void> propertyCallbacks;

    /**
     * The component and the local field count are accepted as the generated classes pass them;
     * no caller registers observed fields or supplies a component, so neither is kept.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /** The outermost view of the layout. */
    public View getRoot() {
        return root;
    }

    /** Marks every binding expression dirty and schedules a rebind. */
    public abstract void invalidateAll();

    /** True while some bound value has changed and not yet been written to the views. */
    public abstract boolean hasPendingBindings();

    /** Writes the dirty values to the views. */
    protected abstract void executeBindings();

    /**
     * Called when an observed local field changes; returns true when that needs a rebind. No
     * caller registers observed fields, so the runtime itself never calls it.
     */
    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    /** Sets a layout variable by its id; false when the layout has no such variable. */
    public boolean setVariable(int variableId, Object value) {
        // Always false in this stub; AndroidX declares setVariable abstract, so each generated
        // binding gives its own answer.
        return false;
    }

    /**
     * Writes pending values to the views now. A binding included in another layout hands this
     * to the outermost binding, which writes its own views and then its included bindings.
     */
    public void executePendingBindings() {
        if (containingBinding != null) {
            containingBinding.executePendingBindings();
        } else {
            executeBindingsInternal();
        }
    }

    private void executeBindingsInternal() {
        if (executing) {
            // Values changed while writing: write them on the next pass.
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        executing = true;
        try {
            // Unlike AndroidX, no OnRebindCallback is told before or after this pass, so no
            // listener can halt or observe it.
            executeBindings();
        } finally {
            executing = false;
        }
    }

    /** Writes the pending values of an included binding as part of this binding's pass. */
    protected void executeBindingsOn(ViewDataBinding other) {
        other.executeBindingsInternal();
    }

    /**
     * Schedules executePendingBindings on the main looper, as a device does before the next
     * frame. Requests made while one is already posted are folded into it; an included binding
     * hands the request to the binding that contains it.
     */
    protected void requestRebind() {
        if (containingBinding != null) {
            containingBinding.requestRebind();
            return;
        }
        synchronized (this) {
            if (pendingRebind) {
                return;
            }
            pendingRebind = true;
        }
        // AndroidX schedules this with a Choreographer frame callback and holds it back while a
        // bound lifecycle owner is not started; here it is always a plain main-looper message.
        mainHandler.post(rebindRunnable);
    }

    /** Links an included binding to this one, so its rebinds run through this binding. */
    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) {
            included.containingBinding = this;
        }
    }

    /** Links the root view to this binding, so binding the view again gives this binding. */
    protected void setRootTag(View view) {
        view.setTag(BINDING_TAG_KEY, this);
    }

    /** The binding a root view was linked to by setRootTag, or null. */
    static ViewDataBinding getBinding(View view) {
        if (view == null) {
            return null;
        }
        Object binding = view.getTag(BINDING_TAG_KEY);
        return binding instanceof ViewDataBinding ? (ViewDataBinding) binding : null;
    }

    // ---- Observable ----

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        CallbackRegistry<OnPropertyChangedCallback, Observable, Void> callbacks;
        synchronized (this) {
            if (propertyCallbacks == null) {
                propertyCallbacks = new CallbackRegistry<>(PROPERTY_NOTIFIER);
            }
            callbacks = propertyCallbacks;
        }
        callbacks.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        CallbackRegistry<OnPropertyChangedCallback, Observable, Void> callbacks;
        synchronized (this) {
            callbacks = propertyCallbacks;
        }
        if (callbacks != null) {
            callbacks.remove(callback);
        }
    }

    /** Tells the registered callbacks that the variable with this id changed. */
    public void notifyPropertyChanged(int fieldId) {
        CallbackRegistry<OnPropertyChangedCallback, Observable, Void> callbacks;
        synchronized (this) {
            callbacks = propertyCallbacks;
        }
        if (callbacks != null) {
            callbacks.notifyCallbacks(this, fieldId, null);
        }
    }

    // ---- null-safe unboxing used by binding expressions ----

    public static boolean safeUnbox(Boolean value) {
        return value != null && value;
    }

    public static int safeUnbox(Integer value) {
        return value == null ? 0 : value;
    }

    public static long safeUnbox(Long value) {
        return value == null ? 0L : value;
    }

    // ---- binding a view by layout id ----

    /**
     * Binds a view inflated from the given layout. The component must be a DataBindingComponent
     * or null.
     */
    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        if (bindingComponent != null && !(bindingComponent instanceof DataBindingComponent)) {
            throw new IllegalArgumentException("The provided bindingComponent parameter must be "
                    + "an instance of DataBindingComponent.");
        }
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
    }

    // ---- finding the layout's views ----

    /**
     * Walks the inflated tree and returns its views by slot: the root by its "layout/<name>_N"
     * tag (slot N, normally 0), a view tagged "binding_N" in slot N, a view whose id is listed in
     * viewsWithIds in the slot given there, and each included layout, bound through the mapper,
     * in the slot its IncludedLayouts entry gives. Views inside an included layout, or inside
     * any other nested layout root, belong to that layout and are not visited.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
            int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view,
            Object[] bindings, IncludedLayouts includes, SparseIntArray viewsWithIds,
            boolean isRoot) {
        Object tag = view.getTag();
        String tagText = tag instanceof String ? (String) tag : null;
        boolean nestedLayoutRoot = false;
        int slot = -1;
        if (tagText != null && tagText.startsWith(LAYOUT_TAG_PREFIX)) {
            if (isRoot) {
                slot = parseIndex(tagText, tagText.lastIndexOf('_') + 1);
            } else {
                // The root of another layout that is not one of our includes.
                nestedLayoutRoot = true;
            }
        } else if (tagText != null && tagText.startsWith(BINDING_TAG_PREFIX)) {
            slot = parseIndex(tagText, BINDING_TAG_PREFIX.length());
        }
        if (slot < 0 && viewsWithIds != null) {
            int id = view.getId();
            if (id != View.NO_ID) {
                slot = viewsWithIds.get(id, -1);
            }
        }
        if (slot >= 0 && slot < bindings.length && bindings[slot] == null) {
            bindings[slot] = view;
        }
        if (nestedLayoutRoot || !(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        String[] includedNames = null;
        int[] includedSlots = null;
        int[] includedLayoutIds = null;
        if (includes != null && slot >= 0 && slot < includes.layouts.length) {
            includedNames = includes.layouts[slot];
            includedSlots = includes.indexes[slot];
            includedLayoutIds = includes.layoutIds[slot];
        }
        int nextInclude = 0;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = group.getChildAt(i);
            int include = includedNames == null
                    ? -1 : findInclude(child.getTag(), includedNames, nextInclude);
            if (include >= 0) {
                nextInclude = include + 1;
                int includeSlot = includedSlots[include];
                if (includeSlot < bindings.length && bindings[includeSlot] == null) {
                    bindings[includeSlot] = DataBindingUtil.bind(bindingComponent, child,
                            includedLayoutIds[include]);
                }
            } else {
                mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
            }
        }
    }

    /**
     * The first include, from index start on, whose layout the child's "layout/<name>_N" tag
     * names; -1 when none. Going on from the last match keeps two includes of the same layout
     * in their declared order.
     */
    private static int findInclude(Object tag, String[] names, int start) {
        if (!(tag instanceof String)) {
            return -1;
        }
        String text = (String) tag;
        if (!text.startsWith(LAYOUT_TAG_PREFIX)) {
            return -1;
        }
        int underscore = text.lastIndexOf('_');
        if (underscore <= LAYOUT_TAG_PREFIX.length() || parseIndex(text, underscore + 1) < 0) {
            return -1;
        }
        String name = text.substring(LAYOUT_TAG_PREFIX.length(), underscore);
        for (int i = start; i < names.length; i++) {
            if (name.equals(names[i])) {
                return i;
            }
        }
        return -1;
    }

    /** The decimal number from start to the end of text, or -1 when it is not one. */
    private static int parseIndex(String text, int start) {
        if (start <= 0 || start >= text.length()) {
            return -1;
        }
        int value = 0;
        for (int i = start; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < '0' || c > '9') {
                return -1;
            }
            value = value * 10 + (c - '0');
        }
        return value;
    }

    /**
     * The layouts included by a binding layout: for the view group in slot index, the names of
     * the included layouts, the slots their bindings go in, and their layout ids.
     */
    public static class IncludedLayouts {
        final String[][] layouts;
        final int[][] indexes;
        final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}
