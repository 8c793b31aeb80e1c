/*
 * Builds a graph of points joined by marked edges, letting a MeshChecker approve each new edge
 * before it is stored. addEdgeIfValid checks the edge alone, against every stored edge, at both
 * endpoints with the new link added, and against any marker it would replace. Only then does it
 * call addEdge, which writes the edge and both endpoint points.
 */
package ru.fenrador.path.custom.city_road_generator

import ru.fenrador.math.straight_line.float32.LineSegment2f
import ru.fenrador.math.vector.float32.Vector2f

class MeshBuilder<Marker : Any>(val checker: MeshChecker<Marker>) {
    val points = mutableMapOf<Vector2f, Point<Marker>>()
    val edges = mutableMapOf<Edge, Marker>()

    /**
     * Returns the stored position closest to the given one whose distTo is at most maxDist, or the
     * input itself when none qualifies. It scans every point on each call.
     */
    fun nearPoint(point: Vector2f, maxDist: Float): Vector2f {
        return points
            .keys
            .filter {
                it.distTo(point) <= maxDist
            }
            .minByOrNull {
                it.distTo(point)
            } ?: point
    }

    /**
     * The marker is used only for a new point; an existing point keeps its own marker.
     */
    fun getPointOrDefault(position: Vector2f, marker: Marker): Point<Marker> = points.getOrElse(position) {
        Point(position, marker, emptySet())
    }

    fun addEdgeIfValid(connection: LineSegment2f, marker: Marker): Boolean {
        val edge = Edge(connection)

        if (!checker.isAcceptable(edge)) {
            return false
        }

        edges.keys.forEach {
            if (!checker.isAcceptable(it, edge)) return false
        }

        val start = connection.start
        val finish = connection.finish

        // These are trial copies and are never stored here; addEdge rebuilds them once every check
        // has passed.
        val startPoint = getPointOrDefault(start, marker).addConnection(finish)
        if (!checker.isAcceptable(startPoint)) return false

        val finishPoint = getPointOrDefault(finish, marker).addConnection(start)
        if (!checker.isAcceptable(finishPoint)) return false

        val lastMarker = edges[edge]
        if (lastMarker != null) {
            if (!checker.canReplace(lastMarker, marker)) return false
        }

        addEdge(edge, marker)
        return true
    }

    fun addEdge(edge: Edge, marker: Marker) {
        val start = edge.connection.start
        val finish = edge.connection.finish

        val startPoint = getPointOrDefault(start, marker)
        val finishPoint = getPointOrDefault(finish, marker)


        edges[edge] = marker
        points[start] = startPoint.addConnection(finish)
        points[finish] = finishPoint.addConnection(start)
    }
}
