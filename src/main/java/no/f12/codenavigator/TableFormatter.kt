/*
 * Pads class names to the longest one, header included, so that the source files line up in a
 * second column.
 */
package no.f12.codenavigator

object TableFormatter {

    fun format(classes: List<ClassInfo>): String {
        val rows = listOf("Class" to "Source File") + classes.map { it.className to it.sourceFile }
        val width = rows.maxOf { it.first.length }
        return rows.joinToString("\n") { (className, sourceFile) -> "${className.padEnd(width)}  $sourceFile" }
    }
}
