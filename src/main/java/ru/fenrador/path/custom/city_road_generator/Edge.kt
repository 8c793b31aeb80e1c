/*
 * Wraps one segment as a mesh edge; data class equality means two edges match only when their
 * start and finish are equal in the same order.
 */
package ru.fenrador.path.custom.city_road_generator

import ru.fenrador.math.straight_line.float32.LineSegment2f

data class Edge(val connection: LineSegment2f)
