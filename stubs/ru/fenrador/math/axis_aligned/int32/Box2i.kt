// Stand-in for the maker's own library, which is not available here; not part of this project's own code.
package ru.fenrador.math.axis_aligned.int32

import ru.fenrador.math.vector.int32.Vector2i

/**
 * Inclusive bounds: min .. max on both axes.
 */
data class Box2i(val min: Vector2i, val max: Vector2i) {
    fun isOutside(point: Vector2i) = point.x < min.x || point.y < min.y || point.x > max.x || point.y > max.y

    companion object {
        fun byDimension(position: Vector2i, dimension: Vector2i) = Box2i(position, position + dimension - Vector2i.ONE)
    }
}
