// Stand-in for the maker's own library, which is not available here; not part of this project's own code.
package ru.fenrador.math.perlin

import kotlin.math.floor
import ru.fenrador.math.function.random2dFunctions
import ru.fenrador.math.vector.float64.Vector3d

/**
 * Value noise: random values at the integer lattice of (x * scale.x, y * scale.y), smoothly
 * interpolated between the four around the point, then multiplied by scale.z.
 */
class ValueNoise2D(val scale: Vector3d) {
    private val lattice = random2dFunctions[1]

    fun output(x: Double, y: Double): Double {
        val sx = x * scale.x
        val sy = y * scale.y
        val x0 = floor(sx)
        val y0 = floor(sy)
        val tx = smooth(sx - x0)
        val ty = smooth(sy - y0)
        val ix = x0.toInt()
        val iy = y0.toInt()

        val bottom = lerp(lattice(ix, iy), lattice(ix + 1, iy), tx)
        val top = lerp(lattice(ix, iy + 1), lattice(ix + 1, iy + 1), tx)
        return lerp(bottom, top, ty) * scale.z
    }

    private fun smooth(t: Double) = t * t * (3 - 2 * t)

    private fun lerp(a: Double, b: Double, t: Double) = a + (b - a) * t
}
