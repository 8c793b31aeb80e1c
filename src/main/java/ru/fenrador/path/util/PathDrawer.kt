/*
 * Prints a found path as a text grid for debugging. createLocalPathMap projects path nodes to 2D
 * cells and marks them in a padded local map. drawPathMap walks that map row by row, choosing a
 * two-character symbol per cell. drawPathInfo prints search statistics and then the grid. World
 * cells are the local cells shifted by the map's minimum corner.
 */
package ru.fenrador.path.util

import ru.fenrador.math.array.CustomMap2D
import ru.fenrador.math.array.Map2D
import ru.fenrador.math.vector.int32.Vector2i
import ru.fenrador.path.api.Path
import ru.fenrador.path.custom.PathFactory

fun drawPathInfo(info: PathFactory<Vector2i>, path: Path<Vector2i>, edgeProjection: (Vector2i) -> Vector2i, hasObstacle: (Vector2i) -> Boolean) {
	val (delta, map) = createLocalPathMap(path, edgeProjection);

	var result = "";
	result += "dist: " + path.start.distTo(path.finish) + "\n"
	result += "weight: " + info.weight + "\n"
	result += "steps: " + info.searchSteps + "\n"
	result += "map: " + info.searchMap.size + "\n"
	result += drawPathMap(info, delta, map, hasObstacle)
	println(result)
}


fun drawPathMap(info: PathFactory<Vector2i>, first: Vector2i, map: Map2D<PathType>, hasObstacle: (Vector2i) -> Boolean): String {
	var result = ""
	for (y in 0 until map.dimension.y) {
		for (x in 0 until map.dimension.x) {
			val localPosition = Vector2i(x, y)
			val path = map.get(localPosition)
			// Obstacles and search-map entries are looked up in world coordinates, so each local
			// cell is shifted back by the map's minimum corner.
			val obstacle = hasObstacle(localPosition + first)
			val inSearchMap = info.searchMap.containsKey(localPosition + first)

			result += getSymbol(path, obstacle, inSearchMap)
		}
		result += "\n"
	}
	return result
}

fun getSymbol(path: PathType, obstacle: Boolean, inSearchMap: Boolean): String {
	return if (inSearchMap) {
		getSearchedSymbol(path, obstacle)
	} else {
		getSymbol(path, obstacle)
	}

}

fun getSymbol(path: PathType, obstacle: Boolean): String {
	return when (path) {
		PathType.NONE -> if (obstacle) "██" else "░░"
		PathType.START -> "O "
		PathType.POINT -> "+ "
		PathType.FINISH -> "X "
	}
}

fun getSearchedSymbol(path: PathType, obstacle: Boolean): String {
	return when (path) {
		PathType.NONE -> if (obstacle) "▓▓" else "▒▒"
		PathType.START -> "OO"
		PathType.POINT -> "[]"
		PathType.FINISH -> "XX"
	}

}

fun <Node:Any> createLocalPathMap(path: Path<Node>, edgeProjection: (Node) -> Vector2i): Pair<Vector2i, Map2D<PathType>> {
	// These start at the opposite extremes, so the first projected node sets both corners.
	var min = Vector2i(Int.MAX_VALUE)
	var max = Vector2i(Int.MIN_VALUE)

	for (p in path.nodes) {
		val position = edgeProjection(p)
		min = min.lower(position)
		max = max.upper(position)
	}

	// extend the bounding box by a margin of 4 cells on each side
	min -= Vector2i.ONE * 4
	max += Vector2i.ONE * 4

	// The size counts both ends: nodes spanning x 2..5 give min -2 and max 9 after the margin, so
	// 9 - (-2) + 1 = 12 columns.
	val localMap = CustomMap2D.create(max - min + Vector2i.ONE) { PathType.NONE }

	for (p in path.nodes) {
		val globalPosition = edgeProjection(p)
		val localPosition = globalPosition - min
		// A node equal to start is marked START even if it also equals finish. Nodes projecting to
		// the same cell overwrite each other, and the later one wins.
		if (p == path.start) {
			localMap[localPosition] = PathType.START
		} else if (p == path.finish) {
			localMap[localPosition] = PathType.FINISH
		} else {
			localMap[localPosition] = PathType.POINT
		}
	}

	return Pair(min, localMap)
}
