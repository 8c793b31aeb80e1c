/*
 * Picks which neighbour offset set GirdBasedPath uses.
 */
package ru.fenrador.path.custom.float_path

enum class NeighboursMode {
    ORTHOGONAL,
    DIAGONAL,
    EXTENDED2,
    EXTENDED3
}
