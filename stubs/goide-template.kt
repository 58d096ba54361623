// Stand-in for the Go template plug-in's language.
package com.goide.template

import com.intellij.lang.Language

object GoTemplateLanguage : Language() {
  val INSTANCE = this
}
