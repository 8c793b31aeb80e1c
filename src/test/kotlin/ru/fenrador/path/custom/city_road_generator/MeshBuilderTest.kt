/*
 * Checks MeshBuilder against a checker that allows two connections a point and edges of length 1
 * or more. One test adds, refuses and replaces edges while watching the points and edges maps. The
 * other checks that nearPoint snaps to a mesh point.
 */
package ru.fenrador.path.custom.city_road_generator

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertTrue
import ru.fenrador.math.straight_line.float32.LineSegment2f
import ru.fenrador.math.vector.float32.Vector2f

class MeshBuilderTest {
    /** At most two connections a point, no edge shorter than 1, "main" may replace "side". */
    private val checker = object : MeshChecker<String> {
        override fun isAcceptable(point: Point<String>) = point.connections.size <= 2
        override fun isAcceptable(edge: Edge) = edge.connection.length() >= 1f
        override fun isAcceptable(first: Edge, second: Edge) = true
        override fun canReplace(lastMarker: String, nextMarker: String) = lastMarker == "side" && nextMarker == "main"
    }

    private val a = Vector2f(0f, 0f)
    private val b = Vector2f(2f, 0f)

    @Test
    fun addEdgeIfValid() {
        val mesh = MeshBuilder(checker)
        assertTrue(mesh.addEdgeIfValid(LineSegment2f(a, b), "side"))
        // An accepted edge links both of its ends to each other.
        assertEquals(setOf(b), mesh.points[a]!!.connections)
        assertEquals(setOf(a), mesh.points[b]!!.connections)

        assertTrue(mesh.addEdgeIfValid(LineSegment2f(a, Vector2f(0f, 2f)), "side"))
        // These snapshots show that the refused edges below change nothing.
        val points = mesh.points.toMap()
        val edges = mesh.edges.toMap()
        // From b to (2.5, 0) is only 0.5 long, below 1.
        assertFalse(mesh.addEdgeIfValid(LineSegment2f(b, Vector2f(2.5f, 0f)), "side"))
        // a already links to b and (0, 2), so a third connection is refused; here a is the
        // segment's finish.
        assertFalse(mesh.addEdgeIfValid(LineSegment2f(Vector2f(0f, -2f), a), "side"))
        assertEquals(points, mesh.points)
        assertEquals(edges, mesh.edges)

        // The same segment with the same marker is refused. "main" then replaces "side", and
        // "side" cannot replace "main" back.
        assertFalse(mesh.addEdgeIfValid(LineSegment2f(a, b), "side"))
        assertTrue(mesh.addEdgeIfValid(LineSegment2f(a, b), "main"))
        assertFalse(mesh.addEdgeIfValid(LineSegment2f(a, b), "side"))
        assertEquals("main", mesh.edges[Edge(LineSegment2f(a, b))])
    }

    @Test
    fun nearPoint() {
        val mesh = MeshBuilder(checker)
        mesh.addEdgeIfValid(LineSegment2f(a, b), "side")

        // (1.5, 0.5) is about 0.71 from b but about 1.58 from a, so only b lies within 1.
        assertEquals(b, mesh.nearPoint(Vector2f(1.5f, 0.5f), 1f))
        val far = Vector2f(5f, 5f)
        // With no mesh point within 1, the query point itself is returned.
        assertEquals(far, mesh.nearPoint(far, 1f))
    }
}
