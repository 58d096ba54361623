// Stand-in for the IDE's application.
package com.intellij.openapi.application.ex

object ApplicationManagerEx {
  /**
   * Always false here, while the IDE reports true under its test runner.
   */
  val isUnitTestMode = false

  fun getApplicationEx() = this
}
