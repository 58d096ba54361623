/*
 * Maps a `.Values` chain in a template to its key path in the enclosing chart.
 */
package com.intellij.kubernetes.helm.gotpl.model

import com.intellij.kubernetes.helm.chartFolder
import com.intellij.kubernetes.helm.model.PathInChart
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiElement

class HelmGoTemplateResolver(val project: Project) {
  /** `a.b` of the chain `.Values.a.b` or `$.Values.a.b`. */
  fun getPathInChartByGoTemplateReference(identifier: PsiElement): PathInChart? {
    // Matches the whole chain in the parent's text: `$.Values.image.tag` gives `image.tag`, and
    // `.Release.Name` gives null.
    val keys = Regex("""\$?\.Values\.(.+)""").matchEntire(identifier.parent.text)?.groupValues?.get(1) ?: return null
    // The keys split into [image, tag]; the result is null outside any chart.
    return PathInChart(project, identifier.chartFolder ?: return null, keys.split('.'))
  }
}
