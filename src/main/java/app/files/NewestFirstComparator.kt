/*
 * Sorts files by last-modified time, newest first; files with equal timestamps compare as equal
 * and keep no set order.
 */
package app.files

import java.io.File
import java.util.Comparator

object NewestFirstComparator : Comparator<File> {
    override fun compare(file1: File, file2: File): Int {
        return when {
            file1.lastModified() > file2.lastModified() -> -1
            file1.lastModified() < file2.lastModified() -> 1
            else -> 0
        }
    }
}
