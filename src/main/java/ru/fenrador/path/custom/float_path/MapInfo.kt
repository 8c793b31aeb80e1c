/*
 * Pairs a surface map with road points keyed by grid cell, and can find the road point nearest a
 * float position.
 */
package ru.fenrador.path.custom.float_path

import ru.fenrador.math.vector.float32.Vector2f
import ru.fenrador.math.vector.int32.Vector2i

class MapInfo(val map: SurfaceMap, val roadMap: MutableMap<Vector2i, Vector2f>) {
    /**
     * A view of roadMap's keys, so changes to roadMap show through.
     */
    val roads
        get() = roadMap.keys

    fun nearRoad(target: Vector2f): Vector2f? {
        val pivot = target.toVector2i()
        // Looks in the 3×3 cells around target's integer cell and keeps the stored point closest
        // to target. The result is null when none of the nine cells has a road.
        return (-1..1).flatMap { x ->
            (-1..1).mapNotNull { y ->
                roadMap[pivot + Vector2i(x, y)]
            }
        }.minByOrNull {
            it.distTo(target)
        }
    }
}
