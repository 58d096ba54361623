/*
 * A shared instance holding one mutable flag, true by default, for collapsing Helm values.
 */
package com.intellij.kubernetes.config

class KubernetesFoldingSettings {
  var COLLAPSE_HELM_VALUES = true

  companion object { val instance = KubernetesFoldingSettings() }
}
