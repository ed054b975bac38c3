// Stand-in for the unserved AndroidX data-binding runtime (the Maven registry serves only
// databinding-common). Written from what this app's binding classes call.
package androidx.databinding.library.baseAdapters;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The mapper DataBindingUtil asks. It has no layouts of its own; it gathers the app module's
 * mapper and everything that mapper lists in collectDependencies, and asks each in turn.
 *
 * <p>The app mapper is found by name, so this class still compiles and works (finding no layouts)
 * while that mapper is absent from the build. The gathering is done on first use rather than in
 * the constructor, because the app mapper's collectDependencies creates a new instance of this
 * class; each mapper class is taken once, which also stops that cycle.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final String APP_MAPPER = "com.gh.gamecenter.DataBinderMapperImpl";

    private List<DataBinderMapper> mappers;

    public DataBinderMapperImpl() {
    }

    private synchronized List<DataBinderMapper> mappers() {
        if (mappers == null) {
            List<DataBinderMapper> found = new ArrayList<>();
            Set<Class<?>> seen = new HashSet<>();
            seen.add(DataBinderMapperImpl.class);
            DataBinderMapper app = loadAppMapper();
            if (app != null) {
                collect(app, found, seen);
            }
            mappers = found;
        }
        return mappers;
    }

    private static DataBinderMapper loadAppMapper() {
        Class<?> type;
        try {
            type = Class.forName(APP_MAPPER, true, DataBinderMapperImpl.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            return null;
        }
        try {
            return (DataBinderMapper) type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + APP_MAPPER, e);
        }
    }

    private static void collect(DataBinderMapper mapper, List<DataBinderMapper> found,
            Set<Class<?>> seen) {
        if (!seen.add(mapper.getClass())) {
            return;
        }
        found.add(mapper);
        for (DataBinderMapper dependency : mapper.collectDependencies()) {
            collect(dependency, found, seen);
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId) {
        // This answers for the app's layouts through the gathered mappers, where AndroidX's mapper
        // of this name answers only for layouts of its own library.
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
            int layoutId) {
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, views, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        for (DataBinderMapper mapper : mappers()) {
            int layoutId = mapper.getLayoutId(tag);
            if (layoutId != 0) {
                return layoutId;
            }
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        for (DataBinderMapper mapper : mappers()) {
            String name = mapper.convertBrIdToString(id);
            if (name != null) {
                return name;
            }
        }
        return null;
    }
}
