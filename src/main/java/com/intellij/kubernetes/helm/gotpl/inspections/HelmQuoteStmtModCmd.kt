/*
 * Appends a quote call to a Go template pipeline statement by editing its document; other elements
 * are left alone.
 */
package com.intellij.kubernetes.helm.gotpl.inspections

import com.goide.template.psi.GoTemplatePipelineStatement
import com.intellij.psi.PsiElement

class HelmQuoteStmtModCmd(val familyName: String) {
  fun applyTo(stmt: PsiElement) {
    val pipeline = (stmt as? GoTemplatePipelineStatement)?.pipeline ?: return
    // Inserting at the pipeline end turns {{ .Values.name }} into {{ .Values.name | quote }} and
    // shifts every later offset by 8.
    stmt.containingFile.document.insertString(pipeline.textRange.endOffset, " | quote")
  }
}
