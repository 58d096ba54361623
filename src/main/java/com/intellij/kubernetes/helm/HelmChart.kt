package com.intellij.kubernetes.helm

import com.intellij.kubernetes.vfsFile
import com.intellij.psi.PsiElement

/**
 * Starts at the file's own folder, not the file. Empty when the element has no virtual file.
 */
private val PsiElement.folders get() = generateSequence(vfsFile?.parent) { it.parent }

/** The nearest folder above the file that holds Chart.yaml. */
val PsiElement.chartFolder get() = folders.find { it.findChild("Chart.yaml") != null }

/**
 * True only when the chart's templates folder is an ancestor of this file; outside any chart it is
 * false.
 */
fun PsiElement.isChartsTemplateElement() = chartFolder?.findChild("templates").let { it != null && it in folders }
