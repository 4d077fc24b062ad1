/*
 * Applies the plugin to a throwaway Gradle project and runs a task's actions directly, capturing
 * what the task logs through a replaced System.out.
 */
package no.f12.codenavigator

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream
import java.nio.file.Path

import org.gradle.testfixtures.ProjectBuilder
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

class CodeNavigatorPluginTest {

    @TempDir
    lateinit var projectDir: Path

    private fun runTask(name: String): String {
        val project = ProjectBuilder.builder().withProjectDir(projectDir.toFile()).build()
        project.pluginManager.apply("java")
        project.pluginManager.apply("no.f12.code-navigator")
        val task = project.tasks.getByName(name)
        // The stream is shared by all tests, so it is cleared before each run.
        output.reset()
        // Running the actions directly skips dependsOn, so the classes task never runs and each
        // test supplies its own compiled classes.
        task.actions.forEach { it.execute(task) }
        return output.toString()
    }

    @Test
    fun `cnavHelp logs the help text`() {
        assertTrue(runTask("cnavHelp").contains(HelpText.generate()))
    }

    @Test
    fun `cnavListClasses lists compiled classes with their source files and caches them`() {
        val mainClasses = File(projectDir.toFile(), "build/classes/java/main")
        // Copies this project's own compiled classes into the java plugin's default folder for
        // main classes.
        File("target/classes/no").copyRecursively(File(mainClasses, "no"))

        // Columns are split on two or more spaces, the gap that TableFormatter puts after each
        // padded name.
        val rows = runTask("cnavListClasses").lines().map { it.trim().split(Regex(" {2,}")) }

        assertTrue(listOf("no.f12.codenavigator.HelpText", "no/f12/codenavigator/HelpText.kt") in rows)
        // The cache must hold exactly what a fresh scan finds, in the same order.
        assertEquals(ClassScanner.scan(listOf(mainClasses)), ClassIndexCache.read(File(projectDir.toFile(), "build/code-navigator/class-index.txt")))
    }

    @Test
    fun `cnavListClasses prints only the header when nothing is compiled`() {
        // The header row alone is "Class" padded to its own width of five, then two spaces, then
        // "Source File".
        assertEquals("Class  Source File", runTask("cnavListClasses").trim())
    }

    companion object {
        private val output = ByteArrayOutputStream()

        // Gradle's logging keeps the System.out it finds when the first project is built.
        init {
            // Autoflush makes printed lines reach the buffer before runTask reads it.
            System.setOut(PrintStream(output, true))
        }
    }
}
