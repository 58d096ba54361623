// Stand-in for the Go template plug-in's PSI, with a plain parser.
package com.goide.template.psi

import com.intellij.openapi.util.TextRange
import com.intellij.psi.PsiElement

open class GoTemplateStatement(children: List<PsiElement>, range: TextRange) : PsiElement(children, range)

class GoTemplatePipelineStatement(val pipeline: GoTemplatePipeline, range: TextRange) :
  GoTemplateStatement(listOf(leaf(range.startOffset, range.startOffset + 2), pipeline), range)

class GoTemplatePipeline(val expressionList: List<PsiElement>) : PsiElement(expressionList)

class GoTemplateFieldChainExpr(val identifier: PsiElement, range: TextRange) : PsiElement(listOf(identifier), range)

class GoTemplateLiteralExpr(val literal: PsiElement) : PsiElement(listOf(literal))

private fun leaf(start: Int, end: Int) = PsiElement(range = TextRange(start, end))

/**
 * Unlike Go's template grammar, this splits on every '|' and space even inside quotes, and makes
 * any dotted token a field chain.
 */
fun parseGoTemplate(text: String) = Regex("""\{\{-?(.*?)-?}}""", RegexOption.DOT_MATCHES_ALL).findAll(text).map { action ->
  var at = action.groups[1]!!.range.first
  val commands = action.groupValues[1].split('|').map { command ->
    val exprs = Regex("""\S+""").findAll(command).map { expr(at + it.range.first, it.value) }.toList()
    at += command.length + 1
    exprs.singleOrNull() ?: PsiElement(exprs)
  }
  GoTemplatePipelineStatement(GoTemplatePipeline(commands), TextRange(action.range.first, action.range.last + 1))
}.toList()

private fun expr(start: Int, token: String): PsiElement {
  val end = start + token.length
  return if ('.' in token) GoTemplateFieldChainExpr(leaf(start + token.lastIndexOf('.') + 1, end), TextRange(start, end))
  else GoTemplateLiteralExpr(leaf(start, end))
}
