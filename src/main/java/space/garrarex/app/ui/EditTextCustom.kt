/*
 * EditText that turns off long click when the MIUI version system property is non-empty. It reads
 * its hint from TextView's private mHint field through reflection. getHint falls back to the
 * normal hint whenever that reflection throws.
 */
package space.garrarex.app.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import java.lang.reflect.Field

class EditTextCustom @JvmOverloads constructor(context: Context, attrs: AttributeSet) : AppCompatEditText(context, attrs) {
    private val hintField: Field?
        @Throws(NoSuchFieldException::class)
        get() {
            val clazz = TextView::class.java
            val field = clazz.getDeclaredField("mHint")
            field.isAccessible = true
            return field
        }

    private val meizuHintHack: CharSequence?
        @Throws(IllegalAccessException::class, NoSuchFieldException::class)
        get() {
            val field = hintField
            return field!!.get(this) as CharSequence?
        }

    init {
        // SystemProperties is a hidden platform class, so it is reached by reflection at
        // construction. Its get returns an empty string for an unset property, which leaves long
        // click on.
        val systemProperties = Class.forName("android.os.SystemProperties")
        val getProperty = systemProperties.getMethod("get", String::class.java)
        val value = getProperty.invoke(systemProperties, "ro.miui.ui.version.code") as String

        if (value.isNotEmpty()) {
            // disable long click on MIUI
            isLongClickable = false
        }
    }

    override
    /**
     * Any exception from the reflective read is caught here, including a missing field or denied
     * access, so callers always get a hint or null.
     */
    fun getHint(): CharSequence? {
        try {
            return meizuHintHack
        } catch (e: Exception) {
            return super.getHint()
        }

    }
}
