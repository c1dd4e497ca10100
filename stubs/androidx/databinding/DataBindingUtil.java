/*
 * Offers none of the library's overloads taking a DataBindingComponent, nor setDefaultComponent,
 * getBinding or findBinding; every binding here is made with a null component.
 */
package androidx.databinding;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the data-binding runtime's DataBindingUtil (not served here): inflates or takes a
 * layout and hands its root to the app's mapper, the class DataBinderMapperImpl in the app's
 * package (what the generated androidx.databinding.DataBinderMapperImpl would name), together with
 * the mappers it depends on; the first that knows the layout makes the binding.
 */
public class DataBindingUtil {
    private static final String APP_MAPPER = "DataBinderMapperImpl";
    private static List<DataBinderMapper> sMappers;

    private DataBindingUtil() {
    }

    /**
     * Inflates the layout and binds it; with attachToParent the binding's root is the view the
     * layout added to parent.
     */
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent) {
        boolean useChildren = parent != null && attachToParent;
        int startChildren = useChildren ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (useChildren) {
            return bindToAddedViews(parent, startChildren, layoutId);
        }
        return bind(null, view, layoutId);
    }

    /** Sets the activity's content to the layout and binds it. */
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        return bindToAddedViews(contentView, 0, layoutId);
    }

    /** The binding of a layout root already inflated: its existing binding, or a new one. */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root) {
        ViewDataBinding binding = ViewDataBinding.getBinding(root);
        if (binding != null) {
            return (T) binding;
        }
        Object tagObj = root.getTag();
        if (!(tagObj instanceof String)) {
            throw new IllegalArgumentException("View is not a binding layout");
        }
        // The id comes from the resources by the layout name in the tag, where the library asks
        // its mapper's getLayoutId; a tag with no underscore after its slash gives 0 and the throw
        // below.
        int layoutId = getLayoutId(root.getContext(), (String) tagObj);
        if (layoutId == 0) {
            throw new IllegalArgumentException("View is not a binding layout. Tag: " + tagObj);
        }
        return bind(null, root, layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root,
            int layoutId) {
        for (DataBinderMapper mapper : mappers(root.getContext())) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, root, layoutId);
            if (binding != null) {
                return (T) binding;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View[] roots,
            int layoutId) {
        for (DataBinderMapper mapper : mappers(roots[0].getContext())) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, roots, layoutId);
            if (binding != null) {
                return (T) binding;
            }
        }
        return null;
    }

    private static <T extends ViewDataBinding> T bindToAddedViews(ViewGroup parent, int startChildren,
            int layoutId) {
        int endChildren = parent.getChildCount();
        int childrenAdded = endChildren - startChildren;
        if (childrenAdded == 1) {
            return bind(null, parent.getChildAt(endChildren - 1), layoutId);
        }
        View[] children = new View[childrenAdded];
        for (int n = 0; n < childrenAdded; n++) {
            children[n] = parent.getChildAt(n + startChildren);
        }
        return bind(null, children, layoutId);
    }

    /** The layout id named by a root tag such as "layout/alert_base_0" or "layout-v23/x_0". */
    private static int getLayoutId(Context context, String tag) {
        String name = layoutName(tag);
        return name == null ? 0
                : context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    /** The layout name in a binding root tag "layout/&lt;name&gt;_0", or null for other tags. */
    static String layoutName(String tag) {
        int slash = tag.indexOf('/');
        int end = tag.lastIndexOf('_');
        return tag.startsWith("layout") && slash >= 0 && end > slash ? tag.substring(slash + 1, end) : null;
    }

    /** The app's mapper and, after it, every mapper it depends on (each once). */
    private static synchronized List<DataBinderMapper> mappers(Context context) {
        if (sMappers == null) {
            DataBinderMapper appMapper;
            String name = context.getPackageName() + "." + APP_MAPPER;
            try {
                // Loaded by reflection from the app's package; a missing class fails the first
                // bind with IllegalStateException, and the list is then kept for the process.
                appMapper = (DataBinderMapper) Class.forName(name).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("No data binder mapper " + name, e);
            }
            Set<Class<?>> seen = new LinkedHashSet<>();
            List<DataBinderMapper> mappers = new ArrayList<>();
            addMapper(appMapper, seen, mappers);
            sMappers = mappers;
        }
        return sMappers;
    }

    private static void addMapper(DataBinderMapper mapper, Set<Class<?>> seen,
            List<DataBinderMapper> mappers) {
        if (!seen.add(mapper.getClass())) {
            return;
        }
        mappers.add(mapper);
        for (DataBinderMapper dependency : mapper.collectDependencies()) {
            addMapper(dependency, seen, mappers);
        }
    }
}
