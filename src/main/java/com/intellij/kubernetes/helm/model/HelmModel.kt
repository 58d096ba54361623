/*
 * Resolves a key path inside a chart against its values.yaml, giving one HelmObject per matching
 * entry.
 */
package com.intellij.kubernetes.helm.model

import com.intellij.openapi.project.Project
import com.intellij.openapi.util.SimpleModificationTracker
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiManager
import org.jetbrains.yaml.psi.YAMLKeyValue

class PathInChart(val project: Project, val chartFolder: VirtualFile, val keys: List<String>)

class HelmObject(val definitionElements: List<PsiElement>)

class HelmResolver(val project: Project) {
  val chartModificationTracker = SimpleModificationTracker()
}

fun PathInChart.resolveEffectiveObjects(): List<HelmObject>? {
  var found = listOf<PsiElement>(PsiManager.getInstance(project).findFile(chartFolder.findChild("values.yaml") ?: return null))
  // Each key descends two levels, into the mapping and then its entries, so image.tag reaches tag
  // under image; a missing key gives an empty list, not null.
  for (key in keys) found = found.flatMap { it.children }.flatMap { it.children }.filter { it is YAMLKeyValue && it.keyText == key }
  return found.map { HelmObject(listOf(it)) }
}
