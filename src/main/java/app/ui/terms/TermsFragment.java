/*
 * Shows the terms and conditions as a full-screen dialog. Once the view exists, it reads an HTML
 * raw resource through the view model and loads it into a WebView, and it dismisses itself
 * whenever the view model's updates event emits. The WebView is found through a small cache keyed
 * by view id; onDestroyView empties that cache, and loadData gets a null encoding, so the HTML is
 * not read as base64.
 */
package app.ui.terms;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import app.base.BaseDialogFragment;
import app.databinding.WebPageBinding;

import java.util.HashMap;

import androidx.lifecycle.Observer;

import space.garrarex.app.R;

public final class TermsFragment extends BaseDialogFragment<TermsViewModel, WebPageBinding> {
    public static final int DEFAULT_MODE;
    /**
     * Created lazily in onViewCreated, so it is null before then; it maps view ids to views found
     * under getView().
     */
    public HashMap viewCache;
    public final Class<TermsViewModel> viewModelClass = TermsViewModel.class;
    public final int layoutId;
    public final int bindingVariableId;

    static {
        DEFAULT_MODE = 0;
    }

    public TermsFragment() {
        layoutId = R.layout.fragment_terms;
        // Handed unchanged to the base dialog class through getBindingVariableId.
        bindingVariableId = 25;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is DialogFragment.STYLE_NORMAL, so only the theme makes the dialog full screen;
        // it has to be set in onCreate, before the dialog is built.
        setStyle(0, R.style.FullScreenDialogStyle);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Every value posted on the view model's updates event runs dismiss() on this fragment; the
        // payload is ignored.
        getViewModel().events.updates.d(this, new Observer() {
            @Override
            public void onChanged(Object value) {
                TermsFragment.this.dismiss();
            }
        });

        // look the web view up through the view cache
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        // A cache miss falls back to findViewById on the fragment's root view.
        View webView = (View) viewCache.get(R.id.webView);
        if (webView == null) {
            View root = getView();
            if (root == null) {
                webView = null;
            } else {
                webView = root.findViewById(R.id.webView);
                // Later lookups hit this cache until onDestroyView clears it.
                viewCache.put(R.id.webView, webView);
            }
        }
        ((WebView) webView)
                .loadData(
                        getViewModel().resources.readRawResource(R.raw.terms_conditions),
                        "text/html; charset=UTF-8",
                        null
                );
    }

    @Override
    public void clearFindViewByIdCache() {
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            // The null check is needed because the cache exists only after onViewCreated has run.
            viewCache.clear();
        }
    }

    @Override
    public int getBindingVariableId() {
        return bindingVariableId;
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    @Override
    public Class<TermsViewModel> getViewModelClass() {
        return viewModelClass;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptied after the view is destroyed so a later view never reuses views from the old
        // hierarchy.
        clearFindViewByIdCache();
    }
}
