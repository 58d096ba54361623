// Stand-in for the IDE's text utilities.
package com.intellij.openapi.util.text

object StringUtil {
  fun shortenTextWithEllipsis(text: String, maxLength: Int, suffixLength: Int) =
    if (text.length <= maxLength) text else text.take(maxLength - suffixLength - 1) + "…" + text.takeLast(suffixLength)
}
