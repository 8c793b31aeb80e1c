/*
 * Holds one found route as ordered nodes with total weight.
 */
package ru.fenrador.path.api

import kotlinx.serialization.Serializable

@Serializable
class Path<Node>(val nodes: List<Node>, val weight: Int) {
    val start: Node get() = nodes.first()
    val finish: Node get() = nodes.last()
}
