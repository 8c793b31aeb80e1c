/*
 * Finds an orthogonal path from (0, 0) to (2, 0) on a flat map. It then checks the local map
 * around the path and three drawn rows, where each cell takes two characters.
 */
package ru.fenrador.path.util

import kotlin.test.Test
import kotlin.test.assertEquals
import ru.fenrador.math.vector.int32.Vector2i
import ru.fenrador.path.custom.PathFactory
import ru.fenrador.path.custom.float_path.GirdBasedPath
import ru.fenrador.path.custom.float_path.MapInfo
import ru.fenrador.path.custom.float_path.NeighboursMode
import ru.fenrador.path.custom.float_path.SurfaceGeneratorType
import ru.fenrador.path.custom.float_path.SurfaceMapBuilder

class PathDrawerTest {
	@Test
	fun drawsPathObstaclesAndSearchedCells() {
		val mapInfo = MapInfo(SurfaceMapBuilder(Vector2i(8, 8), SurfaceGeneratorType.FLAT), mutableMapOf())
		val factory = PathFactory(GirdBasedPath(mapInfo, NeighboursMode.ORTHOGONAL, Vector2i.ZERO, Vector2i(2, 0)), Vector2i.ZERO)
		val path = factory.path!!

		val (first, map) = createLocalPathMap(path) { it }
		// The path covers x 0..2 at y 0. A margin of 4 gives x -4..6 and y -4..4, so the map is 11
		// by 9 cells starting at (-4, -4).
		assertEquals(Vector2i(-4, -4), first)
		assertEquals(Vector2i(11, 9), map.dimension)

		// With y < 0 as obstacle, row 3 is y = -1 and is all wall. Row 4 is the path row, with
		// start OO, middle [] and finish XX. Row 5 marks (0, 1) and (1, 1) with ▒▒.
		val rows = drawPathMap(factory, first, map) { it.y < 0 }.lines()
		assertEquals("██".repeat(11), rows[3])
		assertEquals("░░".repeat(4) + "OO[]XX" + "░░".repeat(4), rows[4])
		assertEquals("░░".repeat(4) + "▒▒▒▒" + "░░".repeat(5), rows[5])
	}
}
