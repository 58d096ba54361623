// Stand-in for the IDE's document.
package com.intellij.openapi.editor

class Document(var text: String) {
  fun insertString(offset: Int, s: String) {
    text = text.replaceRange(offset, offset, s)
  }
}
