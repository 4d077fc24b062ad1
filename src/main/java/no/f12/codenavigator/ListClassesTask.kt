/*
 * Gradle task that prints a table of the main source set's compiled classes. It reads a cached
 * index under the build directory while that index is fresh, and otherwise scans the class
 * directories and rewrites the cache first.
 */
package no.f12.codenavigator

import java.io.File

import org.gradle.api.DefaultTask
import org.gradle.api.tasks.SourceSetContainer
import org.gradle.api.tasks.TaskAction
import org.gradle.work.DisableCachingByDefault

@DisableCachingByDefault(because = "Produces console output only")
abstract class ListClassesTask : DefaultTask() {

    @TaskAction
    fun listClasses() {
        val sourceSets = project.extensions.getByType(SourceSetContainer::class.java)
        val mainSourceSet = sourceSets.getByName("main")
        // classesDirs can hold several directories, such as separate Java and Kotlin outputs, so
        // all of them are passed on.
        val classDirectories = mainSourceSet.output.classesDirs.files.toList()

        val cacheFile = File(project.layout.buildDirectory.asFile.get(), "code-navigator/class-index.txt")

        val classes = loadClasses(cacheFile, classDirectories)
        val output = TableFormatter.format(classes)

        logger.lifecycle(output)
    }
}

fun loadClasses(cacheFile: File, classDirectories: List<File>): List<ClassInfo> =
    if (ClassIndexCache.isFresh(cacheFile, classDirectories)) {
        ClassIndexCache.read(cacheFile)
    } else {
        val classes = ClassScanner.scan(classDirectories)
        // The cache is written before returning so that the next run can take the fresh branch.
        ClassIndexCache.write(cacheFile, classes)
        classes
    }
