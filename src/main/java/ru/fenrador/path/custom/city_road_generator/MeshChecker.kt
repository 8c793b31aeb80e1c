/*
 * Decides which points, single edges, edge pairs and marker replacements a MeshBuilder accepts.
 */
package ru.fenrador.path.custom.city_road_generator

interface MeshChecker<Marker : Any> {
    fun isAcceptable(point: Point<Marker>): Boolean
    fun isAcceptable(edge: Edge): Boolean
    fun isAcceptable(first: Edge, second: Edge): Boolean
    fun canReplace(lastMarker: Marker, nextMarker: Marker):Boolean
}
