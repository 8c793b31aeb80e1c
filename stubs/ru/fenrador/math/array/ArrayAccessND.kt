// Stand-in for the maker's own library, which is not available here; not part of this project's own code.
package ru.fenrador.math.array

import ru.fenrador.math.vector.int32.Vector2i

object ArrayAccessND {
    /**
     * The position of a flat index, in the row by row order of CustomMap2D.
     */
    fun position2D(dimension: Vector2i, index: Int) = Vector2i(index % dimension.x, index / dimension.x)
}
