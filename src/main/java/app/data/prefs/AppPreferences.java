/*
 * Declares the settings the app reads and writes: widget look (theme, opacity, size, color),
 * indexed x and y positions, drag and floating switches, an initialized flag, a stored code and
 * sku, and a copy counter whose limit a premium flag lifts.
 */
package app.data.prefs;

import kotlin.Pair;

public interface AppPreferences {
    long getCode();

    String getSku();

    int getDefaultTheme();

    int getOpacity();

    Pair<Integer, Integer> getPosition(int i);

    int getSize();

    int getWidgetColor();

    void incrementCopyCount();

    boolean isCatsDisabled();

    boolean isCopyLimitReached();

    boolean isDragAndDrop();

    boolean isFloating();

    boolean isInitialized();

    void setCatsDisabled(boolean z);

    void setCode(long j);

    void setDefaultTheme(int i);

    void setDragAndDrop(boolean z);

    void setFloating(boolean z);

    void setInitialized();

    void setOpacity(int i);

    void setPosition(int i, Pair<Integer, Integer> pair);

    void setPremium();

    void setSize(int i);

    void setSku(String str);

    void setWidgetColor(int i);
}
