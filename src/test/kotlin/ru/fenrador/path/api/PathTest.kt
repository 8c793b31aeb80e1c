/*
 * Encodes a Path of Int nodes to JSON and checks the exact text with its nodes and weight fields.
 * It then decodes that text and checks that both values come back unchanged.
 */
package ru.fenrador.path.api

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

class PathTest {
    @Test
    fun jsonRoundTrip() {
        val serializer = Path.serializer(Int.serializer())
        val json = Json.encodeToString(serializer, Path(listOf(1, 2, 3), 7))
        assertEquals("""{"nodes":[1,2,3],"weight":7}""", json)

        val path = Json.decodeFromString(serializer, json)
        assertEquals(listOf(1, 2, 3), path.nodes)
        assertEquals(7, path.weight)
    }
}
