/*
 * A two-dimensional map of Tile values, whose dimension sets GirdBasedPath's bounds.
 */
package ru.fenrador.path.custom.float_path

import ru.fenrador.math.array.Map2D

interface SurfaceMap : Map2D<Tile>
