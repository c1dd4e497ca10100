/*
 * Gives the Navigation component an action id and a new argument Bundle on every call; the
 * receiving screen must read the long under the same key.
 */
package app.categories;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import space.garrarex.app.R;

/**
 * Navigation from the category list to one category's items; the category id goes under the key
 * "categoryId" that CategoryFragment reads (0 = uncategorized).
 */
public final class CategoryNavAction implements NavDirections {
    public final long categoryId;

    public CategoryNavAction(long categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public int getActionId() {
        // The action must start from the current destination; otherwise navigating with it throws.
        return R.id.action_categoriesFragment_to_categoryFragment;
    }

    @Override
    public Bundle getArguments() {
        Bundle arguments = new Bundle();
        arguments.putLong("categoryId", this.categoryId);
        return arguments;
    }
}
