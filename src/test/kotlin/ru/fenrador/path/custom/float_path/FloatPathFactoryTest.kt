/*
 * On a flat 20 by 20 map, a first straight path lays road tiles. A second path crossing it comes
 * back as two paths, split at that road. Path ends sit at tile centres, half a tile from the given
 * integer positions.
 */
package ru.fenrador.path.custom.float_path

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue
import ru.fenrador.math.vector.float32.Vector2f
import ru.fenrador.math.vector.int32.Vector2i

class FloatPathFactoryTest {
    @Test
    fun crossingPathIsSplitAndSnappedToRoad() {
        val mapInfo = MapInfo(SurfaceMapBuilder(Vector2i(20, 20), SurfaceGeneratorType.FLAT), mutableMapOf())
        val factory = FloatPathFactory(mapInfo, NeighboursMode.DIAGONAL, 10)

        val first = factory.generatePath(Vector2i(2, 10), Vector2i(17, 10)).single()
        assertEquals(Vector2f(2.5f, 10.5f), first.pathPoints.first())
        assertEquals(Vector2f(17.5f, 10.5f), first.pathPoints.last())
        // The road map started empty, so it now holds exactly the first path's tiles.
        assertEquals(first.pathTiles, mapInfo.roadMap)

        val (before, after) = factory.generatePath(Vector2i(10, 2), Vector2i(10, 17))
        assertEquals(Vector2f(10.5f, 2.5f), before.pathPoints.first())
        // The crossing path ends and restarts on points of the first path, so both halves join the
        // road.
        assertTrue(before.pathPoints.last() in first.pathPoints)
        assertTrue(after.pathPoints.first() in first.pathPoints)
        assertEquals(Vector2f(10.5f, 17.5f), after.pathPoints.last())
        assertTrue(mapInfo.roadMap.keys.containsAll(after.pathTiles.keys))

        // An end at x = 25 lies outside the 20-wide map, so no path is produced.
        assertEquals(listOf(), factory.generatePath(Vector2i(2, 2), Vector2i(25, 2)))
    }
}
