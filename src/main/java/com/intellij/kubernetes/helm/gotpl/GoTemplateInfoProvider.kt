package com.intellij.kubernetes.helm.gotpl

import com.goide.template.GoTemplateLanguage
import com.goide.template.psi.GoTemplateLiteralExpr
import com.goide.template.psi.GoTemplatePipelineStatement
import com.goide.template.psi.GoTemplateStatement
import com.intellij.kubernetes.helm.gotpl.inspections.HelmQuoteStmtModCmd
import com.intellij.kubernetes.vfsFile
import com.intellij.psi.PsiElement
import com.intellij.psi.templateLanguages.OuterLanguageElement
import com.intellij.psi.util.startOffset

/**
 * Go template implementation of [com.intellij.kubernetes.GoTemplateInfoProvider].
 */
class GoTemplateInfoProvider : com.intellij.kubernetes.GoTemplateInfoProvider {

  /**
   * Built-in quoting functions.
   */
  private val quoteFuncs: HashSet<String> = hashSetOf("quote", "squote")

  override fun isGoTemplateElement(e: PsiElement): Boolean {
    return e.language == GoTemplateLanguage.INSTANCE
  }

  /**
   * Looks at the Go template pipeline statement at the element's start offset
   * and checks its [GoTemplateLiteralExpr] expressions for the `quote` or `squote` function.
   *
   * @return true if the pipeline uses `quote` or `squote`.
   */
  override fun isQuotedByFunction(e: PsiElement): Boolean {
    // The leaf is found again at e's start offset through the view provider, so the check applies
    // to the statement found there; with no file or view provider the answer is false.
    val vf = e.vfsFile ?: return false
    val viewProvider = e.manager.findViewProvider(vf) ?: return false
    val elementAtOffset = viewProvider.findElementAt(e.startOffset)
    // Only the leaf's direct parent is checked, e.g. `{{ .Values.x | quote }}` counts as quoted.
    return (elementAtOffset?.parent as? GoTemplatePipelineStatement)
      ?.pipeline
      ?.expressionList
      ?.any { it is GoTemplateLiteralExpr && (it.literal.text in quoteFuncs) }
      ?: false
  }

  override fun helmQuoteStmtModCmd(qFixName: String): HelmQuoteStmtModCmd {
    return HelmQuoteStmtModCmd(qFixName)
  }

  override fun goStmtFromOuterLanguageElement(outer: OuterLanguageElement): PsiElement? {
    // Null when the leaf at that offset has no Go template statement as its parent.
    return outer.containingFile?.viewProvider?.findElementAt(outer.startOffset)?.parent as? GoTemplateStatement
  }
}
