// Stand-in for the IDE's files, over java.io.File.
package com.intellij.openapi.vfs

import java.io.File

data class VirtualFile(val file: File) {
  val parent get() = file.absoluteFile.parentFile?.let(::VirtualFile)

  fun findChild(name: String) = File(file, name).takeIf { it.exists() }?.let(::VirtualFile)
}
