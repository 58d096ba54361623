// Stand-in for the IDE's template fragments.
package com.intellij.psi.templateLanguages

import com.intellij.openapi.util.TextRange
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile

class OuterLanguageElement(range: TextRange, override val containingFile: PsiFile) : PsiElement(range = range)
