/*
 * Turns an inflated root view into its generated binding object. The static layoutIds table maps
 * each layout resource to a small index. b switches on that index, then checks the root view's tag
 * to pick the binding class for the exact layout variant. a lists one further mapper from the base
 * adapters library. c covers layouts with several root views, and none of the indices here yields
 * a binding from it, so it only returns null or throws.
 */
package space.garrarex.app;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.databinding.AppBarBinding;
import app.databinding.ButtonsBinding;
import app.databinding.CategoryEditBinding;
import app.databinding.CategoryItemBindingImpl;
import app.databinding.CategoryListBinding;
import app.databinding.CategoryListBindingImpl;
import app.databinding.ColorPickerBinding;
import app.databinding.ColorPickerBinding2;
import app.databinding.CopyItemCardBinding;
import app.databinding.CopyItemListBinding;
import app.databinding.CopyItemRowBinding;
import app.databinding.CopyListBinding;
import app.databinding.EditCardBinding;
import app.databinding.FadeOverlayBinding;
import app.databinding.FrameBinding;
import app.databinding.LabelBindingImpl;
import app.databinding.MarkerBinding;
import app.databinding.PreferencesBinding;
import app.databinding.QuickNoteEditBinding;
import app.databinding.SettingsBinding2;
import app.databinding.SettingsSwitchBinding;
import app.databinding.SkuDetailsBinding;
import app.databinding.SkuItemBinding;
import app.databinding.WebPageBindingImpl;
import app.databinding.WebViewLayoutBinding;

import java.util.ArrayList;
import java.util.List;

import o.j.d;
import o.j.e;

public class DataBinderMapperImpl extends d {
	// Maps layout resource ids to the indices handled in b().
	public static final SparseIntArray layoutIds;

	static {
		// Capacity 23 matches the 23 entries put below, so the array does not need to grow.
		layoutIds = new SparseIntArray(23);
		// Indices start at 1 because SparseIntArray.get returns 0 for a missing key, and b and c
		// treat 0 or less as a layout this mapper does not handle.
		layoutIds.put(R.layout.activity_main, 1);
		layoutIds.put(R.layout.alert_base, 2);
		layoutIds.put(R.layout.dialog_category_edit, 3);
		layoutIds.put(R.layout.dialog_color_picker, 4);
		layoutIds.put(R.layout.dialog_copy_item_edit, 5);
		layoutIds.put(R.layout.dialog_error, 6);
		layoutIds.put(R.layout.dialog_initial, 7);
		layoutIds.put(R.layout.dialog_reorder, 8);
		layoutIds.put(R.layout.dialog_widget_settings, 9);
		layoutIds.put(R.layout.floating_layout, 10);
		layoutIds.put(R.layout.fragment_categories, 11);
		layoutIds.put(R.layout.fragment_category, 12);
		layoutIds.put(R.layout.fragment_global, 13);
		layoutIds.put(R.layout.fragment_premium, 14);
		layoutIds.put(R.layout.fragment_privacy, 15);
		layoutIds.put(R.layout.fragment_settings, 16);
		layoutIds.put(R.layout.fragment_terms, 17);
		layoutIds.put(R.layout.fragment_tutorial, 18);
		layoutIds.put(R.layout.list_item_category, 19);
		layoutIds.put(R.layout.list_item_copy_item, 20);
		layoutIds.put(R.layout.list_item_global_item, 21);
		layoutIds.put(R.layout.list_item_subscription, 22);
		layoutIds.put(R.layout.markers_layout, 23);
	}

	@Override
	public List<d> a() {
		// Builds a new list on each call holding just the base adapters mapper; capacity 1 fits
		// that single entry.
		ArrayList<d> arrayList = new ArrayList<d>(1);
		arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
		return arrayList;
	}

	@Override
	public ViewDataBinding b(e bindingComponent, View view, int layoutId) {
		// Example: a layoutId never put in layoutIds gives 0 here, so b returns null before it
		// reads the view at all.
		int index = layoutIds.get(layoutId);
		if (index <= 0) {
			return null;
		}
		// The tag names the layout folder and file plus a root suffix, as in
		// layout/activity_main_0, and tells apart variants of one layout resource.
		Object tag = view.getTag();
		if (tag == null) {
			// A known layout whose root has no tag fails here instead of returning null.
			throw new RuntimeException("view must have a tag");
		}
		// Example: R.layout.activity_main gives index 1, and a root tagged layout/activity_main_0
		// yields FrameBinding; any other tag reaches the throw naming activity_main and the
		// received tag.
		switch (index) {
			case 1:
				if ("layout/activity_main_0".equals(tag)) {
					return new FrameBinding(bindingComponent, view);
				}
				// equals is called on the string literal, so a tag of any other type compares
				// false and lands in this throw rather than failing with a cast error.
				throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
			case 2:
				if ("layout/alert_base_0".equals(tag)) {
					return new ButtonsBinding(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for alert_base is invalid. Received: " + tag);
			case 3:
				if ("layout/dialog_category_edit_0".equals(tag)) {
					return new CategoryEditBinding(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for dialog_category_edit is invalid. Received: " + tag);
			case 4:
				if ("layout/dialog_color_picker_0".equals(tag)) {
					return new ColorPickerBinding(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for dialog_color_picker is invalid. Received: " + tag);
			// Binding class names do not follow layout names here: dialog_copy_item_edit maps to
			// QuickNoteEditBinding, so check this switch before renaming either side.
			case 5:
				if ("layout/dialog_copy_item_edit_0".equals(tag)) {
					return new QuickNoteEditBinding(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for dialog_copy_item_edit is invalid. Received: " + tag);
			case 6:
				if ("layout/dialog_error_0".equals(tag)) {
					return new LabelBindingImpl(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for dialog_error is invalid. Received: " + tag);
			case 7:
				if ("layout/dialog_initial_0".equals(tag)) {
					return new SettingsSwitchBinding(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for dialog_initial is invalid. Received: " + tag);
			case 8:
				if ("layout/dialog_reorder_0".equals(tag)) {
					return new EditCardBinding(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for dialog_reorder is invalid. Received: " + tag);
			case 9:
				if ("layout/dialog_widget_settings_0".equals(tag)) {
					return new ColorPickerBinding2(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for dialog_widget_settings is invalid. Received: " + tag);
			case 10:
				if ("layout/floating_layout_0".equals(tag)) {
					return new FadeOverlayBinding(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for floating_layout is invalid. Received: " + tag);
			case 11:
				if ("layout/fragment_categories_0".equals(tag)) {
					return new CategoryListBinding(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for fragment_categories is invalid. Received: " + tag);
			case 12:
				if ("layout/fragment_category_0".equals(tag)) {
					return new CopyItemListBinding(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for fragment_category is invalid. Received: " + tag);
			case 13:
				if ("layout/fragment_global_0".equals(tag)) {
					return new CopyListBinding(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for fragment_global is invalid. Received: " + tag);
			case 14:
				if ("layout/fragment_premium_0".equals(tag)) {
					return new AppBarBinding(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for fragment_premium is invalid. Received: " + tag);
			case 15:
				if ("layout/fragment_privacy_0".equals(tag)) {
					return new WebViewLayoutBinding(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for fragment_privacy is invalid. Received: " + tag);
			// fragment_settings has two variants: the layout tag gives SettingsBinding2 and the
			// layout-v23 tag gives PreferencesBinding, so the tag, not the layout id, decides the
			// class.
			case 16:
				if ("layout/fragment_settings_0".equals(tag)) {
					return new SettingsBinding2(bindingComponent, view);
				}
				// Checked after the plain layout tag; a tag equal to neither string still ends in
				// the throw below.
				if ("layout-v23/fragment_settings_0".equals(tag)) {
					return new PreferencesBinding(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
			case 17:
				if ("layout/fragment_terms_0".equals(tag)) {
					return new WebPageBindingImpl(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for fragment_terms is invalid. Received: " + tag);
			case 18:
				if ("layout/fragment_tutorial_0".equals(tag)) {
					return new CategoryListBindingImpl(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for fragment_tutorial is invalid. Received: " + tag);
			case 19:
				if ("layout/list_item_category_0".equals(tag)) {
					return new CategoryItemBindingImpl(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for list_item_category is invalid. Received: " + tag);
			case 20:
				if ("layout/list_item_copy_item_0".equals(tag)) {
					return new CopyItemCardBinding(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for list_item_copy_item is invalid. Received: " + tag);
			case 21:
				if ("layout/list_item_global_item_0".equals(tag)) {
					return new CopyItemRowBinding(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for list_item_global_item is invalid. Received: " + tag);
			// Same pattern as fragment_settings: the layout tag gives SkuItemBinding and the
			// layout-v21 tag gives SkuDetailsBinding.
			case 22:
				if ("layout/list_item_subscription_0".equals(tag)) {
					return new SkuItemBinding(bindingComponent, view);
				}
				if ("layout-v21/list_item_subscription_0".equals(tag)) {
					return new SkuDetailsBinding(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for list_item_subscription is invalid. Received: " + tag);
			case 23:
				if ("layout/markers_layout_0".equals(tag)) {
					return new MarkerBinding(bindingComponent, view);
				}
				throw new IllegalArgumentException("The tag for markers_layout is invalid. Received: " + tag);
			// Every index stored in layoutIds has a case above, so this runs only if an index is
			// added to the table without a matching case.
			default:
				return null;
		}
	}

	@Override
	public ViewDataBinding c(e bindingComponent, View[] views, int layoutId) {
		// Returns null for a null or empty array, a layout missing from layoutIds, or a first view
		// that carries a tag; only the first view is checked.
		if (views == null || views.length == 0 || layoutIds.get(layoutId) <= 0 || views[0].getTag() != null) {
			return null;
		}
		// An untagged first view of a known layout is the one case that fails, since no layout
		// here binds from several roots.
		throw new RuntimeException("view must have a tag");
	}
}
