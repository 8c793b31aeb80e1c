// Stand-in for the maker's own library, which is not available here; not part of this project's own code.
package ru.fenrador.math.vector.int32

import kotlin.math.max
import kotlin.math.min
import ru.fenrador.math.vector.float32.Vector2f

data class Vector2i(val x: Int, val y: Int) {
    constructor(v: Int) : this(v, v)

    operator fun plus(other: Vector2i) = Vector2i(x + other.x, y + other.y)
    operator fun minus(other: Vector2i) = Vector2i(x - other.x, y - other.y)
    operator fun times(factor: Int) = Vector2i(x * factor, y * factor)

    fun volume() = x * y
    fun lower(other: Vector2i) = Vector2i(min(x, other.x), min(y, other.y))
    fun upper(other: Vector2i) = Vector2i(max(x, other.x), max(y, other.y))
    fun toVector2f() = Vector2f(x.toFloat(), y.toFloat())
    fun distTo(other: Vector2i) = toVector2f().distTo(other.toVector2f())

    companion object {
        val ZERO = Vector2i(0)
        val ONE = Vector2i(1)
    }
}
