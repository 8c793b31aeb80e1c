/*
 * Turns a grid route between two tiles into smoothed float paths. generatePath asks PathFactory
 * for tile nodes and cuts them at road tiles into separate groups. It relaxes each group with
 * tight, using edge costs from TileWeightCalculator, and snaps the group's ends to a nearby road
 * when one is found. The resulting tiles are then recorded in mapInfo.roadMap.
 */
package ru.fenrador.path.custom.float_path

import ru.fenrador.math.straight_line.float32.LineSegment2f
import ru.fenrador.math.vector.float32.Vector2f
import ru.fenrador.math.vector.int32.Vector2i
import ru.fenrador.path.custom.PathFactory

class FloatPathFactory(
    val mapInfo: MapInfo,
    val neighboursMode: NeighboursMode,
    val maxTryAmount: Int
) {

    fun generatePath(A: Vector2i, B: Vector2i): List<FloatPath> {
        val factory = PathFactory(GirdBasedPath(mapInfo, neighboursMode, A, B), A)
        val path = factory.path


        val basePath = path?.nodes ?: listOf()
        // Groups are never empty, so first() and last() below cannot fail; when no path is found,
        // the result is an empty list.
        val basePathGroupList = splitByEasyPoints(basePath, mapInfo.roads)
        /**
         *  For building float path
         */
        val floatPathList = basePathGroupList.map { basePathGroup ->

            val actualPath = tight(basePathGroup, maxTryAmount) {
                TileWeightCalculator.getEdgeComplexity(mapInfo, it)
            }.toMutableList()

            mapInfo.nearRoad(actualPath.first())?.let {
                actualPath[0] = it
            }

            mapInfo.nearRoad(actualPath.last())?.let {
                actualPath[actualPath.lastIndex] = it
            }

            FloatPath(factory.searchMap.keys.toList(), basePathGroup, actualPath).apply {
                mapInfo.roadMap.putAll(pathTiles)
            }
        }
        return floatPathList
    }

    private fun tight(source: List<Vector2i>, maxTryAmount: Int, edgeWeight: (LineSegment2f) -> Float): List<Vector2f> {
        val base = source.map {
            it.toVector2f() + Vector2f(0.5f)
        }.toMutableList()

        var changed = true
        var tryRemains = maxTryAmount

        // Runs at most maxTryAmount passes, so zero or less returns the tile centres untouched.
        // Endpoints stay fixed, and points are moved in place, so later points in the same pass
        // see their moved neighbours.
        while (changed && tryRemains-- > 0) {
            changed = false
            base.forEachIndexed { index, current ->
                if (index == 0 || index == base.lastIndex) {
                    return@forEachIndexed
                }

                val prev = base[index - 1]
                val next = base[index + 1]
                val baseWeight = edgeWeight(LineSegment2f(prev, current)) + edgeWeight(LineSegment2f(current, next))

                // Centroid of the three points: for example, (0.5,0.5), (1.5,0.5) and (1.5,1.5)
                // give about (1.17,0.83).
                val middle = (prev + current + next) / 3f
                val middleWeight = edgeWeight(LineSegment2f(prev, middle)) + edgeWeight(LineSegment2f(middle, next))

                if (middleWeight < baseWeight) {
                    base[index] = middle
                    // Gains under 0.001% are still applied but do not request another pass.
                    changed = changed || middleWeight / baseWeight < 0.99999f
                }
            }
        }
        return base
    }

    /**
     * Drops road tiles and splits the route at them: for example, [a, r, b, c, r, r] with r a road
     * tile gives [[a], [b, c]].
     */
    private fun splitByEasyPoints(points: List<Vector2i>, easyPoints: Set<Vector2i>): List<List<Vector2i>> {
        val output = mutableListOf<List<Vector2i>>()
        var accumulator = mutableListOf<Vector2i>()

        points.forEach { point ->
            if (point in easyPoints) {
                if (accumulator.isNotEmpty()) {
                    output.add(accumulator)
                    accumulator = mutableListOf()
                }
            } else {
                accumulator.add(point)
            }
        }

        if (accumulator.isNotEmpty()) {
            output.add(accumulator)
        }

        return output
    }



}
