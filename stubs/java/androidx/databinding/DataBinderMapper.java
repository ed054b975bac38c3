// Stand-in for the unserved AndroidX data-binding runtime (the Maven registry serves only
// databinding-common). Written from what this app's binding classes call.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Maps layout ids and root tags to binding classes. A module's mapper returns null or 0 for
 * layouts it does not know, so several mappers can be asked in turn.
 */
public abstract class DataBinderMapper {

    /** Builds the binding for a single-root layout, or returns null for an unknown layout. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId);

    /** Builds the binding for a layout that inflated to several roots, or returns null. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
            int layoutId);

    /** Turns a root tag such as "layout/name_0" into its layout id, or 0 when unknown. */
    public abstract int getLayoutId(String tag);

    /** Returns the name of a variable id, or null when unknown. */
    public abstract String convertBrIdToString(int id);

    /** The other mappers whose layouts should be searched too. None by default. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
