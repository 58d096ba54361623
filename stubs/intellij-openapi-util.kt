// Stand-in for the IDE's utilities.
package com.intellij.openapi.util

class TextRange(val startOffset: Int, val endOffset: Int)

/**
 * Counts nothing here, unlike the IDE's tracker.
 */
class SimpleModificationTracker
