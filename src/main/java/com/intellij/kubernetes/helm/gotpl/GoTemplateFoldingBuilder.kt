/*
 * Folds Helm chart template expressions so that each outermost Go template field chain shows the
 * single value it resolves to in the chart's YAML definitions. The chain is resolved to a path in
 * the chart, and every effective definition of that path is turned into short text by
 * makeElementText. A region is added only when exactly one distinct text remains. Each descriptor
 * carries its own placeholder and collapsed state, and it depends on the chart modification
 * tracker.
 */
package com.intellij.kubernetes.helm.gotpl

import com.goide.template.psi.GoTemplateFieldChainExpr
import com.goide.template.psi.GoTemplatePipeline
import com.goide.template.psi.GoTemplatePipelineStatement
import com.intellij.kubernetes.config.KubernetesFoldingSettings
import com.intellij.kubernetes.helm.gotpl.model.HelmGoTemplateResolver
import com.intellij.kubernetes.helm.isChartsTemplateElement
import com.intellij.kubernetes.helm.model.HelmResolver
import com.intellij.kubernetes.helm.model.resolveEffectiveObjects
import com.intellij.lang.ASTNode
import com.intellij.lang.folding.CustomFoldingBuilder
import com.intellij.lang.folding.FoldingDescriptor
import com.intellij.openapi.application.ex.ApplicationManagerEx
import com.intellij.openapi.components.service
import com.intellij.openapi.editor.Document
import com.intellij.openapi.util.TextRange
import com.intellij.openapi.util.text.StringUtil
import com.intellij.psi.PsiElement
import com.intellij.psi.util.PsiTreeUtil
import org.jetbrains.yaml.psi.YAMLKeyValue
import org.jetbrains.yaml.psi.YAMLScalar

class GoTemplateFoldingBuilder : CustomFoldingBuilder() {

  override fun buildLanguageFoldRegions(
    descriptors: MutableList<FoldingDescriptor>,
    root: PsiElement,
    document: Document,
    quick: Boolean
  ) {
    // The quick pass is skipped except in unit test mode, and templates outside a chart get no
    // regions.
    if ((quick && !ApplicationManagerEx.getApplicationEx().isUnitTestMode) || !root.isChartsTemplateElement()) {
      return
    }
    val collapseByDefault = KubernetesFoldingSettings.instance.COLLAPSE_HELM_VALUES
    // Only the outermost chain of a nested chain is kept, so a chain such as a.b.c yields one
    // region.
    PsiTreeUtil.collectElements(root) {
      it is GoTemplateFieldChainExpr && it.parent !is GoTemplateFieldChainExpr
    }.forEach { fieldChainExpr ->
      fieldChainExpr as GoTemplateFieldChainExpr
      val project = root.project
      val resolver = project.service<HelmGoTemplateResolver>()
      val pathInChart = resolver.getPathInChartByGoTemplateReference(fieldChainExpr.identifier) ?: return@forEach
      val defs = pathInChart.resolveEffectiveObjects() ?: return@forEach
      val elements = defs.map { it.definitionElements }.flatten()
      val texts = elements.mapNotNull { makeElementText(it) }.distinct()
      // If two definitions give different texts, such as "1" and "2", or none gives any text,
      // nothing is folded.
      val valueText = texts.singleOrNull() ?: return@forEach
      // Blank values would give an invisible placeholder, so they are shown in quotes
      val placeholderText = if (valueText.isBlank()) "\"$valueText\"" else valueText
      // A pipeline statement holding only this expression is folded as a whole; otherwise only the expression
      val range = fieldChainExpr
        .parent
        .let { it as? GoTemplatePipeline }
        ?.let { it.expressionList.size == 1 && fieldChainExpr.parent.parent is GoTemplatePipelineStatement }
        ?.let { isOnlyExprOfStatement ->
          if (isOnlyExprOfStatement) {
            // The whole statement is covered, so the placeholder replaces all of it rather than
            // just the inner expression.
            fieldChainExpr.parent.parent.textRange
          } else {
            fieldChainExpr.textRange
          }
        }
        ?: fieldChainExpr.textRange

      // collapse a region only if the first definition is a key with a scalar value.
      // if reference points to a composite object (list, object), leave it expanded as is.
      val collapsed =
        if (collapseByDefault) {
          // Only the first definition element decides: it must be a key-value whose value is a
          // scalar.
          defs.flatMap { it.definitionElements }
            .firstOrNull()
            ?.let { it as? YAMLKeyValue }
            ?.value is YAMLScalar
        } else {
          false
        }
      val changeTracker = project.service<HelmResolver>().chartModificationTracker
      descriptors.add(FoldingDescriptor(fieldChainExpr.node, range, null, placeholderText, collapsed, setOf(changeTracker)))
    }
  }

  /**
   * Scalar values are shortened to 40 characters with an ellipsis. A key with no value gives an
   * empty string, which is later shown quoted. Composite values and elements that are not
   * key-values give null, and mapNotNull drops them.
   */
  private fun makeElementText(element: PsiElement): String? {
    return when (element) {
      is YAMLKeyValue -> when (element.value) {
        is YAMLScalar -> StringUtil.shortenTextWithEllipsis(element.valueText, 40, 0)
        null -> ""
        else -> null
      }
      else -> null
    }
  }

  /**
   * Returns null because every descriptor already supplies its own placeholder text.
   */
  override fun getLanguagePlaceholderText(node: ASTNode, range: TextRange) = null

  override fun isRegionCollapsedByDefault(node: ASTNode) = false
}
