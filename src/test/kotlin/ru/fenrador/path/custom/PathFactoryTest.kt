/*
 * Runs PathFactory over a small directed graph whose estimator gives heuristic 0, so only edge
 * weights decide the result. The tests cover choosing the cheapest route and a start that is
 * already the finish. They also cover two null results: a finish that nothing leads to, and a step
 * limit.
 */
package ru.fenrador.path.custom

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull
import ru.fenrador.path.api.NodeEstimator

class PathFactoryTest {
    /** Directed graph with weighted edges; no heuristic. */
    private class Graph(val edges: Map<Pair<String, String>, Int>, val finish: String) : NodeEstimator<String> {
        /**
         * For each node, keeps the previous node passed in the latest getWeight call made from it.
         */
        val seenPrevious = mutableMapOf<String, String?>()

        /**
         * Neighbours are the ends of edges leaving current, so X, which only has an edge out, is
         * never reached from A.
         */
        override fun getNeighbours(current: String) = edges.keys.filter { it.first == current }.map { it.second }

        override fun getWeight(previous: String?, current: String, next: String): Int? {
            seenPrevious[current] = previous
            return edges[current to next]
        }

        override fun getHeuristic(current: String) = 0

        override fun isFinish(previous: String?, current: String) = current == finish
    }

    /**
     * Going from A to D directly costs 10, while A, B, C, D costs 1 + 1 + 1 = 3.
     */
    private val graph = mapOf("A" to "D" to 10, "A" to "B" to 1, "B" to "C" to 1, "C" to "D" to 1, "X" to "A" to 1)

    @Test
    fun cheapestRouteWinsOverShorterOne() {
        val estimator = Graph(graph, "D")
        val path = PathFactory(estimator, "A").path!!

        assertEquals(listOf("A", "B", "C", "D"), path.nodes)
        assertEquals(3, path.weight)
        // getWeight is told the node the search came from, null for the start.
        assertEquals(mapOf("A" to null, "B" to "A", "C" to "B"), estimator.seenPrevious.filterKeys { it != "D" })
    }

    @Test
    fun startAtFinishGivesOneNodePath() {
        val path = PathFactory(Graph(graph, "A"), "A").path!!

        assertEquals(listOf("A"), path.nodes)
        assertEquals(0, path.weight)
    }

    @Test
    fun unreachableFinishOrTooFewStepsGiveNull() {
        assertNull(PathFactory(Graph(graph, "X"), "A").path)
        // A limit of 2 still gives null, even though A has a direct edge to D.
        assertNull(PathFactory(Graph(graph, "D"), "A", maxSteps = 2).path)
    }
}
