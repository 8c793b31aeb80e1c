/*
 * Lists the two surface generator kinds, FLAT and NOISE.
 */
package ru.fenrador.path.custom.float_path

enum class SurfaceGeneratorType {
    FLAT,
    NOISE
}
