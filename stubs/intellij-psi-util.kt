// Stand-in for the IDE's PSI utilities.
package com.intellij.psi.util

import com.intellij.psi.PsiElement

object PsiTreeUtil {
  /**
   * Returns a list, where the platform's version returns an array.
   */
  fun collectElements(root: PsiElement, filter: (PsiElement) -> Boolean): List<PsiElement> =
    listOf(root).filter(filter) + root.children.flatMap { collectElements(it, filter) }
}

val PsiElement.startOffset get() = textRange.startOffset
