/*
 * Subclasses androidx FileProvider without adding code, so it inherits all of FileProvider's
 * behavior.
 */
package lantelor.vidmate.mp4videodownloader.utils;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
