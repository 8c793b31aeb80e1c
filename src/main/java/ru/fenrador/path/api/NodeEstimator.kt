package ru.fenrador.path.api

/**
 *  Interface for search path
 */
interface NodeEstimator<Node> {
    fun getNeighbours(current: Node): Collection<Node>

    /**
     * Get move to node
     * @return null if move is not allowed
     */
    fun getWeight(previous: Node?, current: Node, next: Node): Int?

    /**
     * @return Heuristic - estimated distance to the finish. The more it is, the less priority to select need. Min is 0
     */
    fun getHeuristic(current: Node): Int

    /**
     * Checked when a node is taken from the queue; previous is null for the start node.
     */
    fun isFinish(previous: Node?, current: Node): Boolean
}
