// Stand-in for the maker's own library, which is not available here; not part of this project's own code.
package ru.fenrador.math.vector.float64

data class Vector3d(val x: Double, val y: Double, val z: Double) {
    constructor(v: Double) : this(v, v, v)
}
