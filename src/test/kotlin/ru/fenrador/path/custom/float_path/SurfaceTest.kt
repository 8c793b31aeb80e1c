/*
 * Tests surface generation, grid step weights and the heuristic, plus tile and point complexity
 * with roads. A flat 8 by 8 map serves most checks. A noise map is built twice to show that equal
 * settings give an equal map.
 */
package ru.fenrador.path.custom.float_path

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull
import kotlin.test.assertTrue
import ru.fenrador.math.array.ArrayAccessND
import ru.fenrador.math.vector.float32.Vector2f
import ru.fenrador.math.vector.int32.Vector2i

class SurfaceTest {
    private val flat = SurfaceMapBuilder(Vector2i(8, 8), SurfaceGeneratorType.FLAT)

    /**
     * Lists every cell by turning each flat index into a position, in row by row order.
     */
    private fun cells(dimension: Vector2i) = (0..<dimension.volume()).map { ArrayAccessND.position2D(dimension, it) }

    @Test
    fun surfaceMapBuilder() {
        assertTrue(cells(flat.dimension).all { flat[it] == Tile.GRASS })
        // (8, 0) lies just past the 8-wide map and reads as water.
        assertEquals(Tile.WATER, flat[Vector2i(8, 0)])

        val noise = SurfaceMapBuilder(Vector2i(48, 48), SurfaceGeneratorType.NOISE, 2f)
        val again = SurfaceMapBuilder(Vector2i(48, 48), SurfaceGeneratorType.NOISE, 2f)
        val all = cells(noise.dimension)
        assertEquals(all.map { noise[it] }, all.map { again[it] })
        assertTrue(all.all {
            val c = noise[it].complexity
            // Every complexity is infinite or falls in 4..6 or 16..18.
            c == Float.POSITIVE_INFINITY || c in 4f..6f || c in 16f..18f
        })
    }

    @Test
    fun gridStepsAndHeuristic() {
        val grid = GirdBasedPath(MapInfo(flat, mutableMapOf()), NeighboursMode.DIAGONAL, Vector2i.ZERO, Vector2i(3, 4))

        // One orthogonal step of length 1 on flat ground weighs 4000.
        assertEquals(4000, grid.getWeight(null, Vector2i(1, 1), Vector2i(2, 1)))
        // A step gets null when either of its ends lies outside the map.
        assertNull(grid.getWeight(null, Vector2i(-1, 0), Vector2i(0, 0)))
        assertNull(grid.getWeight(null, Vector2i(0, 0), Vector2i(-1, 0)))
        // From (0, 0) to the finish (3, 4) is 5 long, which gives 5000.
        assertEquals(5000, grid.getHeuristic(Vector2i.ZERO))
        // Diagonal mode lists 8 neighbours even at the corner, including cells outside the map.
        assertEquals(8, grid.getNeighbours(Vector2i.ZERO).size)
    }

    @Test
    fun tileWeightsAndRoads() {
        // Road tiles (-1, -1) and (0, 0) map to the points (-0.5, -0.5) and (0.5, 0.5).
        val mapInfo = MapInfo(flat, mutableMapOf(Vector2i(-1, -1) to Vector2f(-0.5f), Vector2i(0, 0) to Vector2f(0.5f)))

        // (-1, -1) is outside the map but is a road tile, and it gets complexity 1.
        assertEquals(1f, TileWeightCalculator.getTileComplexity(mapInfo, Vector2i(-1, -1)))
        assertEquals(1f, TileWeightCalculator.getPointComplexity(mapInfo, Vector2f(0.5f, 0.5f)))
        // (0.7, 0.5) is in road tile (0, 0) but off its road point (0.5, 0.5), so it gets 4, not
        // 1.
        assertEquals(4f, TileWeightCalculator.getPointComplexity(mapInfo, Vector2f(0.7f, 0.5f)))
        // Water ranks above rock, and rock above grass; Tile(5f) on its own gives GRASS.
        assertEquals(Tile.WATER, TileWeightCalculator.getWorstTile(listOf(Tile.GRASS, Tile.WATER, Tile.ROCK)))
        assertEquals(Tile.ROCK, TileWeightCalculator.getWorstTile(listOf(Tile.GRASS, Tile.ROCK)))
        assertEquals(Tile.GRASS, TileWeightCalculator.getWorstTile(listOf(Tile(5f))))

        // (1.9, 0.1) is about 1.46 from (0.5, 0.5) and snaps to it. (-0.2, -0.2) picks (-0.5,
        // -0.5), about 0.42 away, over (0.5, 0.5), about 0.99 away.
        assertEquals(Vector2f(0.5f), mapInfo.nearRoad(Vector2f(1.9f, 0.1f)))
        assertEquals(Vector2f(-0.5f), mapInfo.nearRoad(Vector2f(-0.2f, -0.2f)))
        // (2.1, 0.5) is 1.6 from (0.5, 0.5), and no road point is returned.
        assertNull(mapInfo.nearRoad(Vector2f(2.1f, 0.5f)))
    }
}
