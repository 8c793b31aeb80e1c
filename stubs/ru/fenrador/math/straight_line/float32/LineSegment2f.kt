// Stand-in for the maker's own library, which is not available here; not part of this project's own code.
package ru.fenrador.math.straight_line.float32

import ru.fenrador.math.vector.float32.Vector2f

data class LineSegment2f(val start: Vector2f, val finish: Vector2f) {
    fun median() = (start + finish) / 2f
    fun length() = start.distTo(finish)
}
