package no.f12.codenavigator

import org.gradle.api.Plugin
import org.gradle.api.Project

class CodeNavigatorPlugin : Plugin<Project> {

    override fun apply(project: Project) {
        project.tasks.register("cnavHelp") { task ->
            task.doLast { task.logger.lifecycle(HelpText.generate()) }
        }
        // The task scans bytecode, so the classes task must have compiled it first.
        project.tasks.register("cnavListClasses", ListClassesTask::class.java) { task ->
            task.dependsOn("classes")
        }
    }
}
