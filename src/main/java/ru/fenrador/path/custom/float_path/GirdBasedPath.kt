/*
 * Supplies a grid pathfinder with neighbours, step costs, a distance heuristic and a finish test
 * over a MapInfo's tiles. The offset set is picked once from mode, and getNeighbours adds it to
 * the current cell. getWeight averages tile complexities from TileWeightCalculator along the step,
 * scales the average by step length, and converts it to fixed-point integers. getHeuristic scales
 * straight-line distance to target by the same factor, so costs and estimates share units.
 */
package ru.fenrador.path.custom.float_path

import kotlin.math.max
import kotlin.math.roundToInt
import kotlin.math.sqrt

import ru.fenrador.math.axis_aligned.int32.Box2i
import ru.fenrador.math.vector.int32.Vector2i
import ru.fenrador.path.api.NodeEstimator

/**
 * Field information for pathfinding
 * */
class GirdBasedPath(
    val mapInfo: MapInfo,
    val mode: NeighboursMode,
    val start: Vector2i,
    val target: Vector2i,
) : NodeEstimator<Vector2i> {
    /**
     * Fixed-point scale: a complexity of 1.5 over a step of length 1 gives a cost of 1500.
     */
    private val ftoif = 1000f
    private val sqrt2 = sqrt(2f)
    /**
     * Box covering the map from the origin, used to reject cells off the map.
     */
    private val area = Box2i.byDimension(Vector2i.ZERO, mapInfo.map.dimension)

    /**
     * Offset counts are 4, 8, 16 and 24 for the four modes in order.
     */
    private val neighbours = when (mode) {
        NeighboursMode.ORTHOGONAL -> NEIGHBOURS_ORTHOGONAL
        NeighboursMode.DIAGONAL -> NEIGHBOURS_DIAGONAL
        NeighboursMode.EXTENDED2 -> NEIGHBOURS_EXTENDED2
        NeighboursMode.EXTENDED3 -> NEIGHBOURS_EXTENDED3
    }

    override fun getNeighbours(current: Vector2i): Collection<Vector2i> {
        // Offsets are added without bounds checks, so cells outside the map can be returned.
        return neighbours.map{ it + current }
    }

    private fun getLengthFactor(current: Vector2i): Float {
        return current.toVector2f().length()
    }

    /**
     * Step cost from the averaged tile complexity scaled by the step length
     * */
    override fun getWeight(previous: Vector2i?, current: Vector2i, next: Vector2i): Int? {
        // Only current is checked against area here; next is passed on to TileWeightCalculator
        // unchecked.
        if (area.isOutside(current)) {
            return null
        }

        val dist = (current - next).toVector2f().length()
        // A (2,1) step has length about 2.236, which is above sqrt2, so it also samples the two
        // corner tiles (current.x, next.y) and (next.x, current.y).
        val isDiagonal = dist > sqrt2

        val tStart = TileWeightCalculator.getTileComplexity(mapInfo, current)
        val tFinish = TileWeightCalculator.getTileComplexity(mapInfo, next)
        // A straight step between complexities 1 and 2 averages 1.5, and with dist 1 yields 1500.
        val tSummary = if (isDiagonal) {
            val t1 = TileWeightCalculator.getTileComplexity(mapInfo, Vector2i(current.x, next.y))
            val t2 = TileWeightCalculator.getTileComplexity(mapInfo, Vector2i(next.x, current.y))


            //  2 corners at the diagonal cut
            val tMiddle = max(t1, t2)

            (tStart + tMiddle + tFinish) / 3f
        } else {
            (tStart + tFinish) / 2f
        }

        // An infinite or NaN complexity on any sampled tile spreads to the average, so the step
        // yields null instead of a cost.
        if (!tSummary.isFinite()) {
            return null
        }
        return (ftoif * tSummary * dist).roundToInt()
    }

    /**
     * An offset of (3,4) to target has length 5 and yields 5000.
     */
    override fun getHeuristic(current: Vector2i): Int {
        return (ftoif * getLengthFactor(current - target)).roundToInt()
    }

    /**
     * previous is ignored, so reaching target ends the search whatever the path was.
     */
    override fun isFinish(previous: Vector2i?, current: Vector2i) = current == target


    companion object {

        private val NEIGHBOURS_ORTHOGONAL = listOf(
            Vector2i(-1, 0),
            Vector2i(0, -1),
            Vector2i(0, 1),
            Vector2i(1, 0)
        )
        private val NEIGHBOURS_DIAGONAL = listOf(
            Vector2i(-1, -1),
            Vector2i(-1, 0),
            Vector2i(-1, 1),
            Vector2i(0, -1),
            Vector2i(0, 1),
            Vector2i(1, -1),
            Vector2i(1, 0),
            Vector2i(1, 1)
        )
        /**
         * Adds the eight knight-move offsets, (±2,±1) and (±1,±2).
         */
        private val NEIGHBOURS_EXTENDED2 = NEIGHBOURS_DIAGONAL + listOf(
            Vector2i(-2, -1),
            Vector2i(-2, 1),
            Vector2i(2, -1),
            Vector2i(2, 1),

            Vector2i(-1, -2),
            Vector2i(1, -2),
            Vector2i(-1, 2),
            Vector2i(1, 2),
        )

        /**
         * Adds the eight (±3,±1) and (±1,±3) offsets on top of the extended-2 set.
         */
        private val NEIGHBOURS_EXTENDED3 = NEIGHBOURS_EXTENDED2 + listOf(
            Vector2i(-3, -1),
            Vector2i(-3, 1),
            Vector2i(3, -1),
            Vector2i(3, 1),

            Vector2i(-1, -3),
            Vector2i(1, -3),
            Vector2i(-1, 3),
            Vector2i(1, 3),
        )
    }
}
