/*
 * Reads each .class file under the given folders with ASM and turns it into a ClassInfo, sorted by
 * class name.
 */
package no.f12.codenavigator

import java.io.File

import org.objectweb.asm.ClassReader
import org.objectweb.asm.ClassVisitor
import org.objectweb.asm.Opcodes

object ClassScanner {

    fun scan(classDirectories: List<File>): List<ClassInfo> =
        classDirectories
            .flatMap { directory -> directory.walkTopDown().filter { it.isFile && it.extension == "class" }.toList() }
            .map { readClass(it) }
            .sortedBy { it.className }

    private fun readClass(classFile: File): ClassInfo {
        val reader = ClassReader(classFile.readBytes())
        var sourceName = ""
        // Only the recorded source file name is needed, so method bodies are skipped. A class that
        // records none keeps an empty name.
        reader.accept(object : ClassVisitor(Opcodes.ASM9) {
            override fun visitSource(source: String?, debug: String?) {
                sourceName = source.orEmpty()
            }
        }, ClassReader.SKIP_CODE)
        // For com/acme/A the folder is com/acme. With no slash it is empty, and the path is the
        // bare file name.
        val packageFolder = reader.className.substringBeforeLast('/', "")
        val sourceFile = if (packageFolder.isEmpty()) sourceName else "$packageFolder/$sourceName"
        return ClassInfo(reader.className.replace('/', '.'), sourceFile)
    }
}
