// Stand-in for the YAML plug-in's PSI, from SnakeYAML's nodes.
package org.jetbrains.yaml.psi

import com.intellij.openapi.util.TextRange
import com.intellij.psi.PsiElement
import org.yaml.snakeyaml.Yaml
import org.yaml.snakeyaml.nodes.MappingNode
import org.yaml.snakeyaml.nodes.Node
import org.yaml.snakeyaml.nodes.ScalarNode

class YAMLScalar(val textValue: String, range: TextRange) : PsiElement(range = range)

class YAMLKeyValue(val keyText: String, val value: PsiElement?, range: TextRange) : PsiElement(listOfNotNull(value), range) {
  val valueText get() = (value as? YAMLScalar)?.textValue ?: ""
}

fun parseYaml(text: String) = listOfNotNull(Yaml().compose(text.reader())?.let(::element))

private fun Node.range() = TextRange(startMark.index, endMark.index)

/**
 * Sequences become childless elements and mappings become untyped ones with no YAMLDocument above,
 * unlike the plug-in's YAMLSequence and YAMLMapping.
 */
private fun element(n: Node): PsiElement = when (n) {
  is ScalarNode -> YAMLScalar(n.value, n.range())
  is MappingNode -> PsiElement(n.value.map {
    val (k, v) = it.keyNode to it.valueNode
    YAMLKeyValue((k as ScalarNode).value, element(v).takeIf { v.endMark.index > v.startMark.index }, TextRange(k.startMark.index, v.endMark.index))
  }, n.range())
  else -> PsiElement(range = n.range())
}
