// Stand-in for the IDE's language types.
package com.intellij.lang

interface ASTNode

open class Language
