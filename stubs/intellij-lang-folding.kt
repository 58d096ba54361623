// Stand-in for the IDE's folding API.
package com.intellij.lang.folding

import com.intellij.lang.ASTNode
import com.intellij.openapi.editor.Document
import com.intellij.openapi.util.TextRange
import com.intellij.psi.PsiElement

/**
 * Drops node, group and dependencies, which the platform's descriptor keeps and exposes.
 */
class FoldingDescriptor(node: ASTNode, val range: TextRange, group: Any?, val placeholderText: String, val collapsedByDefault: Boolean, dependencies: Set<Any>)

abstract class CustomFoldingBuilder {
  abstract fun buildLanguageFoldRegions(descriptors: MutableList<FoldingDescriptor>, root: PsiElement, document: Document, quick: Boolean)

  abstract fun getLanguagePlaceholderText(node: ASTNode, range: TextRange): String?

  abstract fun isRegionCollapsedByDefault(node: ASTNode): Boolean
}
