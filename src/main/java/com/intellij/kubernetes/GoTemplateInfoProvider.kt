/*
 * Declares four PSI queries left to implementers, one of which builds the quote command, and a
 * shortcut to an element's virtual file.
 */
package com.intellij.kubernetes

import com.intellij.kubernetes.helm.gotpl.inspections.HelmQuoteStmtModCmd
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiElement
import com.intellij.psi.templateLanguages.OuterLanguageElement

interface GoTemplateInfoProvider {
  fun isGoTemplateElement(e: PsiElement): Boolean

  fun isQuotedByFunction(e: PsiElement): Boolean

  fun helmQuoteStmtModCmd(qFixName: String): HelmQuoteStmtModCmd

  fun goStmtFromOuterLanguageElement(outer: OuterLanguageElement): PsiElement?
}

/**
 * When this is null, HelmChart's upward folder walk is empty, so no chart folder is found.
 */
val PsiElement.vfsFile: VirtualFile? get() = containingFile.virtualFile
