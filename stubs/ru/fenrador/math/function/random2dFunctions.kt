// Stand-in for the maker's own library, which is not available here; not part of this project's own code.
package ru.fenrador.math.function

/**
 * Deterministic pseudo-random functions of a lattice point, with values in [-1, 1]; each seed gives another.
 */
val random2dFunctions: List<(Int, Int) -> Double> = listOf(0x1b873593, 0x5bd1e995).map { seed ->
    { x: Int, y: Int ->
        var h = seed xor (x * 0x27d4eb2d) xor (y * 0x165667b1)
        h = (h xor (h ushr 15)) * 0x2c1b3c6d
        h = (h xor (h ushr 12)) * 0x297a2d39
        h = h xor (h ushr 15)
        h / 2147483648.0
    }
}
