// Stand-in for the maker's own library, which is not available here; not part of this project's own code.
package ru.fenrador.math.vector.float32

import kotlin.math.floor
import kotlin.math.sqrt
import ru.fenrador.math.vector.int32.Vector2i

data class Vector2f(val x: Float, val y: Float) {
    constructor(v: Float) : this(v, v)

    operator fun plus(other: Vector2f) = Vector2f(x + other.x, y + other.y)
    operator fun div(divisor: Float) = Vector2f(x / divisor, y / divisor)

    fun length() = sqrt(x * x + y * y)
    fun distTo(other: Vector2f) = Vector2f(x - other.x, y - other.y).length()

    /**
     * The tile that holds the point: each axis is rounded down.
     */
    fun toVector2i() = Vector2i(floor(x).toInt(), floor(y).toInt())
}
