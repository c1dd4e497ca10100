/*
 * Implements AppPreferences on a SharedPreferences file named CHATAPP opened with mode 0, the
 * private mode. Reads fall back to fixed defaults: 0, false or null for most keys, 100 for opacity
 * and size, and Color.argb(255, 56, 47, 66) for the widget color. Each write runs its own edit and
 * synchronous commit, so a setter returns only after its value is stored, and no two writes are
 * grouped together.
 */
package app.data.prefs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import kotlin.Pair;

import t.o.c.Intrinsics;

@SuppressLint("ApplySharedPref")
public final class PreferencesStore implements AppPreferences {
    public final SharedPreferences preferences;

    @Override
    public int getDefaultTheme() {
        return getInt("default_theme");
    }

    @Override
    public long getCode() {
        return getLong("code");
    }

    @Override
    public int getOpacity() {
        return this.preferences.getInt("opacity", 100);
    }

    @Override
    public int getSize() {
        return this.preferences.getInt("size", 100);
    }

    @Override
    public int getWidgetColor() {
        // The key is spelled Widget_color with a capital W, and setWidgetColor uses the same
        // spelling; renaming only one side would hide stored colors.
        return this.preferences.getInt("Widget_color", Color.argb(255, 56, 47, 66));
    }

    @Override
    public boolean isCatsDisabled() {
        return getBoolean("disable_cats");
    }

    @Override
    public String getSku() {
        Intrinsics.e("sku", "key");
        // Returns null when no sku has been stored.
        return this.preferences.getString("sku", null);
    }

    @Override
    public boolean isCopyLimitReached() {
        // The limit is reached only when more than 70 copies are counted and premium is unset: a
        // count of 70 still passes, 71 blocks, and setPremium lifts the limit at any count.
        boolean limitReached = false;
        boolean premium = getBoolean("copy_count_premium");
        long copyCount = getLong("copy_count");
        if (70 < copyCount && !premium) {
            limitReached = true;
        }
        return limitReached;
    }

    @Override
    public boolean isDragAndDrop() {
        return this.preferences.getBoolean("dragndrop", false);
    }

    @Override
    public boolean isFloating() {
        return this.preferences.getBoolean("floatingStatus", false);
    }

    @Override
    public Pair<Integer, Integer> getPosition(int i) {
        // Index i maps to two int keys, position_x plus i and position_y plus i; index 2 reads
        // position_x2 and position_y2, and unset keys give the pair 0, 0.
        return new Pair<>(Integer.valueOf(getInt("position_x" + i)), Integer.valueOf(getInt("position_y" + i)));
    }

    @Override
    public boolean isInitialized() {
        return getBoolean("init");
    }

    @Override
    public void setCatsDisabled(boolean z) {
        setBoolean("disable_cats", z);
    }

    @Override
    public void setCode(long j) {
        Intrinsics.e("code", "key");
        this.preferences.edit().putLong("code", j).commit();
    }

    @Override
    public void setDefaultTheme(int i) {
        setInt("default_theme", i);
    }

    @Override
    public void setDragAndDrop(boolean z) {
        this.preferences.edit().putBoolean("dragndrop", z).commit();
    }

    @Override
    public void setFloating(boolean z) {
        this.preferences.edit().putBoolean("floatingStatus", z).commit();
    }

    @Override
    public void setInitialized() {
        setBoolean("init", true);
    }

    @Override
    public void setOpacity(int i) {
        setInt("opacity", i);
    }

    @Override
    public void setPosition(int i, Pair<Integer, Integer> pair) {
        Intrinsics.e(pair, "position");
        // x and y are stored by two separate commits; a null element in the pair throws on
        // unboxing, and if the second one is null, x has already been written.
        setInt("position_x" + i, pair.getFirst().intValue());
        setInt("position_y" + i, pair.getSecond().intValue());
    }

    @Override
    public void setPremium() {
        setBoolean("copy_count_premium", true);
    }

    @Override
    public void setSize(int i) {
        setInt("size", i);
    }

    @Override
    public void setSku(String str) {
        Intrinsics.e(str, "value");
        Intrinsics.e("sku", "key");
        Intrinsics.e(str, "value");
        this.preferences.edit().putString("sku", str).commit();
    }

    @Override
    public void setWidgetColor(int i) {
        setInt("Widget_color", i);
    }

    public PreferencesStore(Context context) {
        Intrinsics.e(context, "context");
        new com.google.gson.Gson();
        this.preferences = context.getSharedPreferences("CHATAPP", 0);
    }

    @Override
    public void incrementCopyCount() {
        // Reads the current count, adds one and commits it, so from an absent key the first call
        // stores 1, which isCopyLimitReached compares against 70.
        long count = getLong("copy_count") + 1L;
        Intrinsics.e("copy_count", "key");
        this.preferences.edit().putLong("copy_count", count).commit();
    }

    /**
     * These helpers default to 0, 0L and false for absent keys, and the two setters below commit
     * synchronously like the others.
     */
    public int getInt(String key) {
        Intrinsics.e(key, "key");
        return this.preferences.getInt(key, 0);
    }

    public long getLong(String key) {
        Intrinsics.e(key, "key");
        return this.preferences.getLong(key, 0L);
    }

    public boolean getBoolean(String key) {
        Intrinsics.e(key, "key");
        return this.preferences.getBoolean(key, false);
    }

    public void setBoolean(String key, boolean z) {
        Intrinsics.e(key, "key");
        this.preferences.edit().putBoolean(key, z).commit();
    }

    public void setInt(String key, int i) {
        Intrinsics.e(key, "key");
        this.preferences.edit().putInt(key, i).commit();
    }
}
