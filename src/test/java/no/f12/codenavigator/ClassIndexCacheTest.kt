/*
 * Checks that ClassIndexCache.isFresh accepts a cache written after every class file, and rejects
 * it once a class is added, rewritten or deleted.
 */
package no.f12.codenavigator

import java.io.File
import java.nio.file.Path

import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

class ClassIndexCacheTest {

    @TempDir
    lateinit var tempDir: Path

    private val classDir by lazy { File(tempDir.toFile(), "classes/com/acme").apply { mkdirs() } }
    private val cacheFile by lazy { File(tempDir.toFile(), "code-navigator/class-index.txt") }

    /** Writes a cache that is newer than every class file, then returns whether it is fresh after [change]. */
    private fun freshAfter(change: () -> Unit): Boolean {
        File(classDir, "A.class").writeText("a")
        File(classDir, "B.class").writeText("b")
        // Backdating everything that isFresh walks by a minute puts it all before the cache's
        // write time, so only change() can make something newer.
        val past = System.currentTimeMillis() - 60_000
        classDir.walkTopDown().forEach { it.setLastModified(past) }
        classDir.parentFile.setLastModified(past)
        ClassIndexCache.write(cacheFile, emptyList())
        change()
        return ClassIndexCache.isFresh(cacheFile, listOf(classDir.parentFile))
    }

    @Test
    fun `the cache is fresh from when it is written until a class is added, recompiled or deleted`() {
        // No cache file has been written yet, so the cache cannot be fresh.
        assertFalse(ClassIndexCache.isFresh(cacheFile, listOf(classDir.parentFile)))
        assertTrue(freshAfter {})
        assertFalse(freshAfter { File(classDir, "C.class").writeText("c") })
        assertFalse(freshAfter { File(classDir, "A.class").writeText("a2") })
        // Deleting B leaves no newer file, only the folder's new modification time, which isFresh
        // also checks.
        assertFalse(freshAfter { File(classDir, "B.class").delete() })
    }
}
