/*
 * Runs the sample chart template through show and checks both the fold regions and the text after
 * quoting each statement not already quoted.
 */
import kotlin.test.Test
import kotlin.test.assertEquals

class ExampleTest {
  @Test
  fun foldsAndQuotesTheSampleChart() {
    val expected = """{{ $.Values.image.tag }} -> v1 collapsed=true
.Values.port -> 80 collapsed=true
{{- .Values.none }} -> "" collapsed=false
image: {{ $.Values.image.tag | quote }}
port: {{ default 8080 .Values.port | quote }}
name: {{ .Values.name | quote }}
none: {{- .Values.none | quote }}
"""
    assertEquals(expected, show("src/test/resources/chart/templates/app.yaml"))
  }
}
