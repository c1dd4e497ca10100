/*
 * Immutable holder for the categoryId navigation argument, read from a Bundle. Equality and
 * hashing are by value, so two holders with the same id are equal and hash alike.
 */
package app.category;

import android.os.Bundle;

import t.o.c.Intrinsics;

public final class CategoryFragmentArgs {
    public final long categoryId;

    public static final CategoryFragmentArgs fromBundle(Bundle b) {
        Intrinsics.e(b, "bundle");
        // The class loader is set before any key is read, so parceled values in the bundle are
        // unmarshalled with this class's loader.
        b.setClassLoader(CategoryFragmentArgs.class.getClassLoader());
        // There is no default value. A bundle without the key fails here and does not quietly
        // yield id 0.
        if (b.containsKey("categoryId")) {
            long categoryId = b.getLong("categoryId");
            return new CategoryFragmentArgs(categoryId);
        } else {
            throw new IllegalArgumentException("Required argument \"categoryId\" is missing and does not have an android:defaultValue");
        }
    }

    public CategoryFragmentArgs(long categoryId) {
        super();
        this.categoryId = categoryId;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("CategoryFragmentArgs(categoryId=");
        builder.append(this.categoryId);
        builder.append(")");
        return builder.toString();
    }

    @Override
    public int hashCode() {
        long id = this.categoryId;
        // The high 32 bits are folded into the low ones, the same result as Long.hashCode. For
        // example, id 1L<<32 becomes 4294967297, which is cast to int as 1.
        return (int)(id ^ id >>> 32);
    }

    @Override
    public boolean equals(Object other) {
        // Identity returns true at once. Otherwise only another CategoryFragmentArgs with the same
        // id is equal, and null never is.
        if (this != other) {
            if (other instanceof CategoryFragmentArgs) {
                CategoryFragmentArgs args = (CategoryFragmentArgs) other;
                if (this.categoryId == args.categoryId) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }


}
