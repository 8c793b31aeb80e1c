/*
 * Runs three demos on one noise map of 48 by 24 tiles. A grid search with PathFactory is drawn
 * with water as obstacles. FloatPathFactory then builds paths for two start and end pairs, which
 * share the map's road tiles. Last, a MeshBuilder is fed edges from one centre point under
 * RoadChecker. Each demo only prints its results.
 */
import ru.fenrador.math.straight_line.float32.LineSegment2f
import ru.fenrador.math.vector.float32.Vector2f
import ru.fenrador.math.vector.int32.Vector2i
import ru.fenrador.path.custom.PathFactory
import ru.fenrador.path.custom.city_road_generator.Edge
import ru.fenrador.path.custom.city_road_generator.MeshBuilder
import ru.fenrador.path.custom.city_road_generator.MeshChecker
import ru.fenrador.path.custom.city_road_generator.Point
import ru.fenrador.path.custom.float_path.FloatPathFactory
import ru.fenrador.path.custom.float_path.GirdBasedPath
import ru.fenrador.path.custom.float_path.MapInfo
import ru.fenrador.path.custom.float_path.NeighboursMode
import ru.fenrador.path.custom.float_path.SurfaceGeneratorType
import ru.fenrador.path.custom.float_path.SurfaceMapBuilder
import ru.fenrador.path.custom.float_path.Tile
import ru.fenrador.path.util.drawPathInfo

/** At most 3 connections a point, no edge shorter than 2, a "main" road may replace a "side" one. */
object RoadChecker : MeshChecker<String> {
    /**
     * The point is judged with the new connection already counted, so a fourth edge at one point
     * fails.
     */
    override fun isAcceptable(point: Point<String>) = point.connections.size <= 3
    override fun isAcceptable(edge: Edge) = edge.connection.length() >= 2f
    /**
     * Any pair of edges passes, so only the point and length rules can refuse an edge.
     */
    override fun isAcceptable(first: Edge, second: Edge) = true
    /**
     * Only "side" to "main" is allowed; an equal marker or "main" to "side" keeps the old edge.
     */
    override fun canReplace(lastMarker: String, nextMarker: String) = lastMarker == "side" && nextMarker == "main"
}

fun main() {
    val map = SurfaceMapBuilder(Vector2i(48, 24), SurfaceGeneratorType.NOISE, 2f)
    // The map starts with no road tiles. FloatPathFactory adds each generated path's tiles here,
    // so the second pair's path can meet the first.
    val mapInfo = MapInfo(map, mutableMapOf())
    val start = Vector2i(2, 20)
    val finish = Vector2i(45, 3)

    val factory = PathFactory(GirdBasedPath(mapInfo, NeighboursMode.DIAGONAL, start, finish), start)
    // path is null when the search finds no route; main then stops after printing the message.
    val path = factory.path ?: return println("no path from $start to $finish")
    // The identity lambda uses each node as its own map position, and water tiles are drawn as
    // obstacles.
    drawPathInfo(factory, path, { it }) { map[it] == Tile.WATER }

    val floatPaths = FloatPathFactory(mapInfo, NeighboursMode.DIAGONAL, 20)
    for ((from, to) in listOf(start to finish, Vector2i(8, 2) to Vector2i(22, 22))) {
        println("float path $from -> $to:")
        // generatePath gives a list. It is empty when there is no route, and holds more than one
        // path when the route is split where it meets an existing road.
        floatPaths.generatePath(from, to).forEach { floatPath -> println("  " + floatPath.pathPoints.joinToString(" ") { "(${it.x}, ${it.y})" }) }
    }

    // Edges from one centre point: the short one and a fourth connection are refused.
    val mesh = MeshBuilder(RoadChecker)
    val centre = Vector2f(0f, 0f)
    // Traced under RoadChecker: (1, 1) is about 1.41 long, below 2, and (0, -4) would be the
    // centre's fourth connection. The "main" copy of (4, 0) replaces the "side" one, and the last
    // "side" copy cannot replace "main".
    val edges = listOf(
        Vector2f(4f, 0f) to "side",
        Vector2f(0f, 4f) to "side",
        Vector2f(1f, 1f) to "side",
        Vector2f(-4f, 0f) to "side",
        Vector2f(0f, -4f) to "side",
        Vector2f(4f, 0f) to "main",
        Vector2f(4f, 0f) to "side",
    )
    for ((end, marker) in edges) {
        val accepted = mesh.addEdgeIfValid(LineSegment2f(centre, end), marker)
        println("edge (${centre.x}, ${centre.y}) - (${end.x}, ${end.y}) $marker: " + if (accepted) "accepted" else "refused")
    }
    mesh.edges.forEach { (edge, marker) -> println("mesh: ${edge.connection.start} - ${edge.connection.finish} $marker") }
}
