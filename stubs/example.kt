// The start: plays the IDE's part for one chart template.
import com.intellij.kubernetes.helm.gotpl.GoTemplateFoldingBuilder
import com.intellij.kubernetes.helm.gotpl.GoTemplateInfoProvider
import com.intellij.lang.folding.FoldingDescriptor
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiManager
import com.intellij.psi.templateLanguages.OuterLanguageElement
import java.io.File

fun show(path: String): String {
  // Unlike the platform, where neither type can be built directly and findFile may return null,
  // Project and VirtualFile are constructed here.
  val file = PsiManager.getInstance(Project()).findFile(VirtualFile(File(path)))
  val regions = mutableListOf<FoldingDescriptor>()
  GoTemplateFoldingBuilder().buildLanguageFoldRegions(regions, file, file.document, false)
  val seen = regions.map { "${file.text.substring(it.range.startOffset, it.range.endOffset)} -> ${it.placeholderText} collapsed=${it.collapsedByDefault}" }
  val info = GoTemplateInfoProvider()
  for (stmt in file.children.asReversed()) {
    val outer = OuterLanguageElement(stmt.textRange, file)
    if (info.isGoTemplateElement(outer) && !info.isQuotedByFunction(outer)) {
      info.helmQuoteStmtModCmd("Quote").applyTo(info.goStmtFromOuterLanguageElement(outer) ?: continue)
    }
  }
  return (seen + file.document.text).joinToString("\n")
}

fun main(args: Array<String>) = println(show(args[0]))
