/*
 * Robolectric tests of file sharing and ordering. One checks that the app's FileProvider authority
 * gives content URIs that read back a file under filesDir, and that it refuses a file under
 * cacheDir. The other checks that NewestFirstComparator sorts by last-modified time, newest first,
 * with files that do not exist placed after existing ones.
 */
package app.files

import androidx.core.content.FileProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FilesTest {

    private val context = RuntimeEnvironment.getApplication()
    private val authority = "lantelor.vidmate.mp4videodownloader.provider"

    @Test
    fun providerSharesFilesUnderItsPathsOnly() {
        val file = File(context.filesDir, "video.mp4").apply { writeText("clip") }
        val uri = FileProvider.getUriForFile(context, authority, file)
        assertEquals("content", uri.scheme)
        assertEquals("clip", context.contentResolver.openInputStream(uri)!!.use { it.reader().readText() })
        // getUriForFile throws IllegalArgumentException when no configured path root contains the
        // file, so this proves cacheDir lies outside the provider's paths.
        assertThrows(IllegalArgumentException::class.java) {
            FileProvider.getUriForFile(context, authority, File(context.cacheDir, "video.mp4"))
        }
    }

    @Test
    fun newestFirstWithMissingFilesLast() {
        val old = File(context.filesDir, "old").apply { writeText(""); setLastModified(1_000_000) }
        val new = File(context.filesDir, "new").apply { writeText(""); setLastModified(2_000_000) }
        val missing = File(context.filesDir, "missing")
        // The input is the exact reverse of the expected order, so a comparator that kept the
        // input order would fail.
        assertEquals(listOf(new, old, missing), listOf(missing, old, new).sortedWith(NewestFirstComparator))
    }
}
