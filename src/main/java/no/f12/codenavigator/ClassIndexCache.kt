package no.f12.codenavigator

import java.io.File

/**
 * One line a class, its name and source file separated by a tab.
 */
object ClassIndexCache {

    /**
     * Adding or deleting a class file changes its folder's modification time, so checking folders as
     * well as files catches both.
     */
    fun isFresh(cacheFile: File, classDirectories: List<File>): Boolean {
        if (!cacheFile.exists()) return false
        val writtenAt = cacheFile.lastModified()
        return classDirectories.all { directory -> directory.walkTopDown().all { it.lastModified() < writtenAt } }
    }

    fun write(cacheFile: File, classes: List<ClassInfo>) {
        cacheFile.parentFile.mkdirs()
        cacheFile.writeText(classes.joinToString("") { "${it.className}\t${it.sourceFile}\n" })
    }

    fun read(cacheFile: File): List<ClassInfo> =
        cacheFile.readLines().map { line ->
            val (className, sourceFile) = line.split('\t', limit = 2)
            ClassInfo(className, sourceFile)
        }
}
