/*
 * Subclass of AndroidX FileProvider that adds no behavior of its own.
 */
package space.garrarex.app.base.utils;

import androidx.core.content.FileProvider;

public final class FilesProvider extends FileProvider {
}
