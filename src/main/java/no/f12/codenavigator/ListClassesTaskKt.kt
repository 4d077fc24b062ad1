@file:JvmName("ListClassesTaskKt")

package no.f12.codenavigator

import java.io.File

/**
 * A rescan rewrites the cache, so a later run can read it instead.
 */
fun loadClasses(cacheFile: File, classDirectories: List<File>): List<ClassInfo> =
    if (ClassIndexCache.isFresh(cacheFile, classDirectories)) {
        ClassIndexCache.read(cacheFile)
    } else {
        val classes = ClassScanner.scan(classDirectories)
        ClassIndexCache.write(cacheFile, classes)
        classes
    }
