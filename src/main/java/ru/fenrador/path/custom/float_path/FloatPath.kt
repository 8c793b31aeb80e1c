/*
 * Holds one routed path; pathTiles maps each point's tile to that point, and a later point in the
 * same tile wins.
 */
package ru.fenrador.path.custom.float_path

import ru.fenrador.math.vector.float32.Vector2f
import ru.fenrador.math.vector.int32.Vector2i

class FloatPath(
    val affectedTiles: List<Vector2i>,
    val originalTiles: List<Vector2i>,
    val pathPoints: List<Vector2f>,
) {
    val pathTiles = pathPoints.associateBy { it.toVector2i() }
}
