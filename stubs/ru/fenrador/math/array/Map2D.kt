// Stand-in for the maker's own library, which is not available here; not part of this project's own code.
package ru.fenrador.math.array

import ru.fenrador.math.axis_aligned.int32.Box2i
import ru.fenrador.math.vector.int32.Vector2i

interface Map2D<T> {
    val dimension: Vector2i

    operator fun get(position: Vector2i): T

    fun isOutside(position: Vector2i) = Box2i.byDimension(Vector2i.ZERO, dimension).isOutside(position)
}
