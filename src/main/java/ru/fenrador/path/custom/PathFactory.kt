/*
 * Runs a best-first search from start inside the constructor, asking the estimator for neighbours,
 * step costs, heuristic and finish test. Candidates go into a priority queue keyed by accumulated
 * weight plus heuristic. A hash map keeps each reached node's predecessor and best known cost.
 * When a polled node is a finish, the map is walked back to start to build path. If the queue
 * empties or the step limit is passed, path is null.
 */
package ru.fenrador.path.custom

import kotlin.math.max
import ru.fenrador.misc.collection.PriorityQueue
import ru.fenrador.path.api.NodeEstimator
import ru.fenrador.path.api.Path
import ru.fenrador.path.api.PathNode

class PathFactory<Node> (
    val estimator: NodeEstimator<Node>,
    val start: Node,
    var maxSteps: Int = Int.MAX_VALUE,
    var maxWeight: Int = Int.MAX_VALUE,
    val initialCapacity: Int = 32,

    ) {
    val searchMap: Map<Node, PathNode<Node>>
    var searchSteps = 0
    var searchRecursiveSteps = 0

    val path: Path<Node>?
    var weight = 0

    // must be initialized before the search in init runs
    var maxRecursiveSteps = Int.MAX_VALUE

    init {
        // A finishing start gives path [start] with weight 0 and no search.
        if (estimator.isFinish(null, start)) {
            searchMap = emptyMap()
            path = Path(listOf(start), 0)
        } else {
            val result = buildPathMap(start, initialCapacity)
            if (result != null) {
                val (finish, pathMap) = result
                searchMap = pathMap
                path = createPath(start, finish, pathMap)
            } else {
                searchMap = emptyMap()
                path = null
            }
        }
    }

    private fun buildPathMap(start: Node, initialCapacity: Int): Pair<Node, Map<Node, PathNode<Node>>>? {
        val frontier = PriorityQueue<PathNode<Node>>{ a, b -> a.weight - b.weight }
        frontier.add(PathNode(null, start, 0))

        @Suppress("RemoveExplicitTypeArguments")
        val cameFrom = HashMap<Node, PathNode<Node>>(initialCapacity, 0.5f)
        // Predecessor null makes the estimator see previous null for start; cost 0 also keeps
        // start from being re-queued.
        cameFrom[start] = PathNode(start, null, 0)

        while (frontier.isNotEmpty()) {
            searchSteps++
            if (searchSteps > maxSteps) break

            val currentNode = (frontier.poll().current ?: throw Exception("Error"))
            // Each queued node is recorded here in the same step, so the entry exists and holds
            // its cheapest cost.
            val pathNode = cameFrom[currentNode]!!

            if (estimator.isFinish(pathNode.current, currentNode)) {
                return Pair(currentNode, cameFrom)
            }

            val currentWeight = pathNode.weight

            val neighbours = estimator.getNeighbours(currentNode)

            for (nextNode in neighbours) {
                searchRecursiveSteps++
                if (searchRecursiveSteps > maxRecursiveSteps) break

                // Null skips the neighbour; otherwise costs add, e.g. 5 + 3 = 8.
                val nextWeight = (estimator.getWeight(pathNode.current, currentNode, nextNode) ?: continue) + currentWeight

                val lastWeight = cameFrom[nextNode]?.weight
                // Equal cost is skipped too: recorded 8, new 8 is dropped.
                if ((lastWeight != null && nextWeight >= lastWeight) || nextWeight > maxWeight) {
                    continue
                }

                if (nextWeight < 0) throw Error("Weight must be not negative: $nextWeight")

                // Highest accepted cost, not the final path's cost.
                weight = max(weight, nextWeight)

                // Priority 8 + heuristic 4 = 12 while the map keeps 8.
                frontier.add(PathNode(currentNode, nextNode, nextWeight + estimator.getHeuristic(nextNode)))
                cameFrom[nextNode] = PathNode(null, currentNode, nextWeight)
            }
        }
        return null
    }

    private fun createPath(start: Node, finish: Node, map: Map<Node, PathNode<Node>>): Path<Node> {
        val nodes = arrayListOf<Node>()

        // Prepends predecessors from finish until start, e.g. finish→B→start gives [start, B,
        // finish].
        var rightNode = finish
        do {
            nodes.add(0, rightNode)

            val leftNode = map[rightNode] ?: throw Exception("Invalid cameFrom map")
            rightNode = leftNode.current ?: throw Exception("Invalid node")
        } while (rightNode != start)

        nodes.add(0, rightNode)

        // Cost without heuristic.
        val weight = map[finish]!!.weight
        return Path(nodes, weight)
    }
}
