/*
 * Builds the whole tile grid once, at construction, and then answers lookups from it. FLAT gives
 * grass everywhere; otherwise two noise samples choose water, grass or rock, with an optional
 * random cost offset. Positions where isOutside holds read as water.
 */
package ru.fenrador.path.custom.float_path

import ru.fenrador.math.array.ArrayAccessND
import ru.fenrador.math.array.CustomMap2D
import ru.fenrador.math.function.random2dFunctions
import ru.fenrador.math.perlin.ValueNoise2D
import ru.fenrador.math.vector.float64.Vector3d
import ru.fenrador.math.vector.int32.Vector2i
import kotlin.math.max

class SurfaceMapBuilder(
    override val dimension: Vector2i,
    val type: SurfaceGeneratorType,
    val randomRange: Float? = null,
) : SurfaceMap {
    private val noise = ValueNoise2D(scale = Vector3d(0.0625))
    private val map: CustomMap2D<Tile>

    init {
        // Tiles are made in flat index order, and each index is turned back into a 2D position.
        map = CustomMap2D(dimension, (0..<dimension.volume()).map {
            val position = ArrayAccessND.position2D(dimension, it)
            generateTile(position)
        })
    }

    private fun generateTile(position: Vector2i): Tile {
        if (type == SurfaceGeneratorType.FLAT) return Tile.GRASS

        // With no randomRange the offset is 0; otherwise the random value r becomes
        // (r*0.5+0.5)*randomRange, so r=0 with range 2 gives 1.
        val randFactor = randomRange?.let {
            (random2dFunctions[0](position.x, position.y).toFloat() * 0.5f + 0.5f) * it
        } ?: 0f


        // The samples lie a million units apart, so the water and fill tests read different
        // regions of one noise field.
        val waterFactor: Float = noise.output(position.x.toDouble(), position.y + 1e6).toFloat() * 16f
        val fillFactor: Float = noise.output(position.x.toDouble() + 1e6, position.y.toDouble()).toFloat() * 16f

        return if (waterFactor < -0.5f) {
            Tile.WATER
        } else if (fillFactor < 0.5f) {
            // The max keeps the cost from going below zero when the offset is negative.
            Tile(max(Tile.GRASS.complexity + randFactor, 0f))
        } else {
            Tile(max(Tile.ROCK.complexity + randFactor, 0f))
        }
    }

    override fun get(position: Vector2i): Tile {
        if (isOutside(position)) return Tile.WATER
        return map[position]
    }
}
