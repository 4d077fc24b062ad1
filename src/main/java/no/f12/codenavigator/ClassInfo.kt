package no.f12.codenavigator

/**
 * [sourceFile] is the path of the class's source file: its package's folder plus the file name that
 * the class file records, such as `no/f12/codenavigator/HelpText.kt`.
 */
data class ClassInfo(val className: String, val sourceFile: String)
