/*
 * Estimates travel cost over the tile map. A segment's cost averages the worst corner cost at its
 * start, midpoint and finish, then scales by length.
 */
package ru.fenrador.path.custom.float_path

import ru.fenrador.math.straight_line.float32.LineSegment2f
import ru.fenrador.math.vector.float32.Vector2f
import ru.fenrador.math.vector.int32.Vector2i
import kotlin.math.max

object TileWeightCalculator {

    fun getEdgeComplexity(mapInfo: MapInfo, segment: LineSegment2f): Float {
        val startTile = getPointComplexity(mapInfo, segment.start)
        val middleTile = getPointComplexity(mapInfo, segment.median())
        val finishTile = getPointComplexity(mapInfo, segment.finish)
        // For example, point costs 4, 4 and 16 over length 2 give 24/3*2 = 16.
        return (startTile + middleTile + finishTile) / 3f * segment.length()
    }

    fun getTileComplexity(mapInfo: MapInfo, position: Vector2i): Float {
        // A road cell costs 1, whatever tile lies under it.
        if (mapInfo.roads.contains(position)) {
            return 1f
        } else {
            return mapInfo.map[position].complexity
        }
    }

    fun getPointComplexity(mapInfo: MapInfo, position: Vector2f): Float {
        // The point is probed at the four corners of a box of side 0.8 around it; each corner is
        // truncated to a grid cell.
        val road = .4f
        val points = listOf(
            position + Vector2f(-road, -road),
            position + Vector2f(+road, -road),
            position + Vector2f(+road, +road),
            position + Vector2f(-road, +road),
        )

        // worst complexity among the four corners around the point
        return points.drop(1).fold(getTileComplexity(mapInfo, points.first().toVector2i())) { acc, it ->
            max(acc, getTileComplexity(mapInfo, it.toVector2i()))
        }
    }

    /**
     * Water beats rock and rock beats grass, matched by data-class equality; an empty list yields
     * GRASS.
     */
    fun getWorstTile(tileList: Collection<Tile>): Tile {
        if (tileList.contains(Tile.WATER)) {
            return Tile.WATER
        } else if (tileList.contains(Tile.ROCK)) {
            return Tile.ROCK
        } else {
            return Tile.GRASS
        }
    }

}
