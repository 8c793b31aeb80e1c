/*
 * Links a node to another node with a weight, for search bookkeeping.
 */
package ru.fenrador.path.api

class PathNode<Node>(
    val previous: Node?,
    val current: Node?,
    val weight: Int,
)
