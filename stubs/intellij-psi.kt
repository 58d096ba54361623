// Stand-in for the IDE's PSI: trees over a file's text.
package com.intellij.psi

import com.goide.template.GoTemplateLanguage
import com.goide.template.psi.parseGoTemplate
import com.intellij.lang.ASTNode
import com.intellij.lang.Language
import com.intellij.openapi.editor.Document
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.TextRange
import com.intellij.openapi.vfs.VirtualFile
import org.jetbrains.yaml.psi.parseYaml

open class PsiElement(val children: List<PsiElement> = listOf(), range: TextRange? = null) : ASTNode {
  lateinit var parent: PsiElement
  val textRange: TextRange = range ?: TextRange(children.first().textRange.startOffset, children.last().textRange.endOffset)
  open val containingFile: PsiFile get() = parent.containingFile
  open val language: Language? get() = containingFile.language
  open val project get() = containingFile.project
  val manager get() = PsiManager(project)
  val node get() = this
  val text get() = containingFile.document.text.substring(textRange.startOffset, textRange.endOffset)

  init { children.forEach { it.parent = this } }
}

/**
 * Picks Go template or YAML by whether the text holds "{{", not by file type as the platform does.
 */
class PsiFile(override val project: Project, val virtualFile: VirtualFile, text: String) :
  PsiElement(if ("{{" in text) parseGoTemplate(text) else parseYaml(text), TextRange(0, text.length)) {
  val document = Document(text)
  override val containingFile get() = this
  override val language = if ("{{" in text) GoTemplateLanguage.INSTANCE else null
  val viewProvider get() = this

  fun findElementAt(offset: Int) = generateSequence<PsiElement>(this) { e ->
    e.children.find { it.textRange.run { offset in startOffset until endOffset } }
  }.last().takeIf { it != this }
}

class PsiManager(val project: Project) {
  /**
   * Builds a new tree on each call, where the platform reuses a cached PsiFile.
   */
  fun findFile(vf: VirtualFile) = PsiFile(project, vf, vf.file.readText())

  fun findViewProvider(vf: VirtualFile) = findFile(vf)

  companion object { fun getInstance(project: Project) = PsiManager(project) }
}
