package androidx.databinding;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the data-binding runtime's ViewDataBinding (not served here), written from the
 * hand-written bindings in app/databinding. A binding holds its root view, maps the tagged views
 * of its layout (mapBindings), watches the observables registered for its local fields and, when
 * one changes, schedules executeBindings on the main thread (held back while its lifecycle owner
 * is below STARTED). Some bindings are written under the shrunk member names, which stay here as
 * the same methods: f = executeBindings, i = executePendingBindings, j = hasPendingBindings,
 * m = invalidateAll, s = onFieldChange, v = requestRebind, y = setVariable, z = updateRegistration,
 * and the statics r = mapBindings, r (field) = the build's SDK level, w = safeUnbox. A binding
 * overrides one name of each pair (executeBindings/f, hasPendingBindings/j, invalidateAll/m,
 * setVariable/y, onFieldChange/s).
 */
public abstract class ViewDataBinding extends BaseObservable {
    private static final String BINDING_TAG_PREFIX = "binding_";
    /**
     * Rebinds are posted to this Handler as plain messages, while the library schedules them as
     * Choreographer frame callbacks where the platform has them.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    protected static final int r = Build.VERSION.SDK_INT;

    private final View mRoot;
    /**
     * Each FieldListener is an inner object, so an observable holding it keeps this binding
     * reachable; the library's listeners hold the binding only through weak references.
     */
    private final FieldListener[] mLocalFieldObservers;
    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                mPendingRebind = false;
            }
            // The library's runnable waits until the root view is attached to a window, while this
            // one rebinds a detached root too.
            executePendingBindings();
        }
    };
    private boolean mPendingRebind;
    private boolean mIsExecutingPendingBindings;
    private LifecycleOwner mLifecycleOwner;
    private StartObserver mStartObserver;
    private ViewDataBinding mContainingBinding;

    /**
     * bindingComponent is dropped here; the library keeps it for the binding's adapters.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
        mLocalFieldObservers = new FieldListener[localFieldCount];
    }

    public View getRoot() {
        return mRoot;
    }

    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    /**
     * Bindings wait for this owner to be STARTED before they run, and run once it starts.
     */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        if (mLifecycleOwner == lifecycleOwner) {
            return;
        }
        if (mLifecycleOwner != null && mStartObserver != null) {
            mLifecycleOwner.getLifecycle().removeObserver(mStartObserver);
        }
        mLifecycleOwner = lifecycleOwner;
        if (lifecycleOwner != null) {
            if (mStartObserver == null) {
                mStartObserver = new StartObserver();
            }
            lifecycleOwner.getLifecycle().addObserver(mStartObserver);
        }
    }

    /** Sets the value of a layout variable; false if the layout has no such variable. */
    public boolean setVariable(int variableId, Object value) {
        return y(variableId, value);
    }

    /**
     * setVariable and onFieldChange are abstract in the library; here a pair that is not
     * overridden reports false.
     */
    public boolean y(int variableId, Object value) {
        return false;
    }

    protected void executeBindings() {
        f();
    }

    public void f() {
        executeBindings();
    }

    public boolean hasPendingBindings() {
        return j();
    }

    public boolean j() {
        return hasPendingBindings();
    }

    public void invalidateAll() {
        m();
    }

    public void m() {
        invalidateAll();
    }

    /** Called when an observable registered under localFieldId changes; true asks for a rebind. */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return s(localFieldId, object, fieldId);
    }

    public boolean s(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /** Runs the pending bindings now, on the calling thread. */
    public void executePendingBindings() {
        // The library hands this call to the containing binding, if there is one, and runs
        // OnRebindCallbacks around executeBindings; this stub runs only this binding's own
        // bindings.
        if (mIsExecutingPendingBindings) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        mIsExecutingPendingBindings = true;
        try {
            executeBindings();
        } finally {
            mIsExecutingPendingBindings = false;
        }
    }

    public void i() {
        executePendingBindings();
    }

    /**
     * Schedules executePendingBindings on the main thread, unless the owner is not started. An
     * included binding asks the binding that contains it, which runs it from its own bindings.
     */
    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
            return;
        }
        LifecycleOwner owner = mLifecycleOwner;
        if (owner != null && !owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            // Runs when the owner starts (StartObserver).
            return;
        }
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        MAIN.post(mRebindRunnable);
    }

    public void v() {
        requestRebind();
    }

    /**
     * Watches observable for local field localFieldId (replacing what was watched there before);
     * null stops watching. Returns true if the watched object changed.
     */
    protected boolean updateRegistration(int localFieldId, Observable observable) {
        // A null argument where nothing was watched still returns true here; the library returns
        // false unless it unregistered something.
        return register(localFieldId, observable);
    }

    protected boolean updateRegistration(int localFieldId, ObservableList<?> observable) {
        return register(localFieldId, observable);
    }

    public boolean z(int localFieldId, Observable observable) {
        return updateRegistration(localFieldId, observable);
    }

    private boolean register(int localFieldId, Object observable) {
        FieldListener listener = mLocalFieldObservers[localFieldId];
        if (listener != null) {
            if (listener.target == observable) {
                return false;
            }
            listener.unregister();
            mLocalFieldObservers[localFieldId] = null;
        }
        if (observable == null) {
            return true;
        }
        listener = new FieldListener(localFieldId, observable);
        mLocalFieldObservers[localFieldId] = listener;
        listener.register();
        return true;
    }

    /** Marks included as a binding of a layout included into this one. */
    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) {
            included.mContainingBinding = this;
        }
    }

    private void handleFieldChange(int localFieldId, Object object, int fieldId) {
        if (onFieldChange(localFieldId, object, fieldId)) {
            requestRebind();
        }
    }

    /**
     * Collects the views of a binding layout into an array of numBindings slots: the root tagged
     * "layout/&lt;name&gt;_0" goes to slot 0, views tagged "binding_N" to slot N, and views whose
     * id viewsWithIds names to the slot given there. A layout included into slot N (includes) is
     * bound on its own, through the mapper, and its binding goes to the slot includes names.
     */
    protected static Object[] mapBindings(Object bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        DataBindingComponent component = bindingComponent instanceof DataBindingComponent
                ? (DataBindingComponent) bindingComponent : null;
        mapBindings(component, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent component, View view, Object[] bindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        Object tagObj = view.getTag();
        String tag = tagObj instanceof String ? (String) tagObj : null;
        int index = -1;
        // The library takes the slot from the digits after the root tag's last underscore and
        // first skips any view that already has a binding; here the root always fills slot 0.
        if (isRoot && tag != null && tag.startsWith("layout")) {
            index = 0;
        } else if (tag != null && tag.startsWith(BINDING_TAG_PREFIX)) {
            index = Integer.parseInt(tag.substring(BINDING_TAG_PREFIX.length()));
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && index < bindings.length && bindings[index] == null) {
            bindings[index] = view;
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        String[] includedLayouts = includes != null && index >= 0 ? includes.layouts[index] : null;
        boolean[] used = includedLayouts != null ? new boolean[includedLayouts.length] : null;
        for (int n = 0; n < group.getChildCount(); n++) {
            View child = group.getChildAt(n);
            Object childTag = child.getTag();
            // The library treats a child as an include only when its tag also ends in "_0" and
            // contains '/', and it recurses into children that are not bound as includes; this
            // stub skips every child tagged "layout", whether matched or not.
            if (childTag instanceof String && ((String) childTag).startsWith("layout")) {
                // The root of another binding layout: its tagged views are not this binding's.
                int include = findInclude((String) childTag, includedLayouts, used);
                if (include >= 0) {
                    used[include] = true;
                    bindings[includes.indexes[index][include]] = DataBindingUtil.bind(component,
                            child, includes.layoutIds[index][include]);
                }
                continue;
            }
            mapBindings(component, child, bindings, includes, viewsWithIds, false);
        }
    }

    protected static Object[] r(Object bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        return mapBindings(bindingComponent, root, numBindings, includes, viewsWithIds);
    }

    /** The first unused include whose layout name the root tag "layout/&lt;name&gt;_0" names. */
    private static int findInclude(String tag, String[] includedLayouts, boolean[] used) {
        if (includedLayouts == null) {
            return -1;
        }
        String name = DataBindingUtil.layoutName(tag);
        for (int n = 0; n < includedLayouts.length; n++) {
            if (!used[n] && includedLayouts[n].equals(name)) {
                return n;
            }
        }
        return -1;
    }

    protected static int getBuildSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    protected static boolean safeUnbox(Boolean boxed) {
        return boxed == null ? false : boxed;
    }

    protected static boolean w(Boolean boxed) {
        return safeUnbox(boxed);
    }

    /** The binding whose root is view, or null (the tag R.id.dataBinding the bindings set). */
    static ViewDataBinding getBinding(View view) {
        if (view == null) {
            return null;
        }
        // The library reads its own R.id.dataBinding tag; here the id is looked up by name in the
        // app's package on each call, so an app without that id always gets null.
        int id = view.getResources().getIdentifier("dataBinding", "id", view.getContext().getPackageName());
        Object binding = id == 0 ? null : view.getTag(id);
        return binding instanceof ViewDataBinding ? (ViewDataBinding) binding : null;
    }

    /** Layouts included into a binding layout (kept for the generated signature). */
    protected static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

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

    /** Runs the bindings held back while the owner was not started. */
    private class StartObserver implements DefaultLifecycleObserver {
        @Override
        public void onStart(LifecycleOwner owner) {
            executePendingBindings();
        }
    }

    /** Tells the binding of changes to one local field's observable. */
    private class FieldListener extends ObservableList.OnListChangedCallback<ObservableList<Object>> {
        final int localFieldId;
        final Object target;
        private final Observable.OnPropertyChangedCallback propertyCallback =
                new Observable.OnPropertyChangedCallback() {
                    @Override
                    public void onPropertyChanged(Observable sender, int propertyId) {
                        handleFieldChange(localFieldId, sender, propertyId);
                    }
                };

        FieldListener(int localFieldId, Object target) {
            this.localFieldId = localFieldId;
            this.target = target;
        }

        @SuppressWarnings("unchecked")
        void register() {
            if (target instanceof Observable) {
                ((Observable) target).addOnPropertyChangedCallback(propertyCallback);
            } else if (target instanceof ObservableList) {
                ((ObservableList<Object>) target).addOnListChangedCallback(this);
            }
        }

        @SuppressWarnings("unchecked")
        void unregister() {
            if (target instanceof Observable) {
                ((Observable) target).removeOnPropertyChangedCallback(propertyCallback);
            } else if (target instanceof ObservableList) {
                ((ObservableList<Object>) target).removeOnListChangedCallback(this);
            }
        }

        @Override
        public void onChanged(ObservableList<Object> sender) {
            handleFieldChange(localFieldId, sender, 0);
        }

        @Override
        public void onItemRangeChanged(ObservableList<Object> sender, int start, int count) {
            onChanged(sender);
        }

        @Override
        public void onItemRangeInserted(ObservableList<Object> sender, int start, int count) {
            onChanged(sender);
        }

        @Override
        public void onItemRangeMoved(ObservableList<Object> sender, int from, int to, int count) {
            onChanged(sender);
        }

        @Override
        public void onItemRangeRemoved(ObservableList<Object> sender, int start, int count) {
            onChanged(sender);
        }
    }
}
