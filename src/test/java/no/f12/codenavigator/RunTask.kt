// Stands in for Gradle's command line, which no machine here has: it builds the project in the folder
// given with Gradle's in-process ProjectBuilder, applies java and this plugin by its id, and runs the
// named task's actions, without the tasks it depends on.
package no.f12.codenavigator

import java.io.File
import kotlin.system.exitProcess

import org.gradle.testfixtures.ProjectBuilder

fun main(args: Array<String>) {
    val status = try {
        val project = ProjectBuilder.builder()
            .withProjectDir(File(args[0]).absoluteFile)
            .withGradleUserHomeDir(File(System.getProperty("user.home"), ".gradle"))
            .build()
        project.pluginManager.apply("java")
        project.pluginManager.apply("no.f12.code-navigator")
        val task = project.tasks.getByName(args[1])
        task.actions.forEach { it.execute(task) }
        0
    } catch (e: Exception) {
        System.err.println(e)
        1
    }
    // ProjectBuilder leaves a non-daemon thread running, so the process would not end by itself.
    exitProcess(status)
}
