// Stand-in for the maker's own library, which is not available here; not part of this project's own code.
package ru.fenrador.math.array

import ru.fenrador.math.vector.int32.Vector2i

/**
 * Values are stored row by row: the cell (x, y) is at index y * dimension.x + x.
 */
class CustomMap2D<T>(override val dimension: Vector2i, values: List<T>) : Map2D<T> {
    private val values = values.toMutableList()

    override fun get(position: Vector2i) = values[index(position)]

    operator fun set(position: Vector2i, value: T) {
        values[index(position)] = value
    }

    private fun index(position: Vector2i) = position.y * dimension.x + position.x

    companion object {
        fun <T> create(dimension: Vector2i, init: (Vector2i) -> T) = CustomMap2D(dimension, (0..<dimension.volume()).map {
            init(ArrayAccessND.position2D(dimension, it))
        })
    }
}
