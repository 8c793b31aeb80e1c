/*
 * Cell labels for path maps: empty, start, finish or intermediate node.
 */
package ru.fenrador.path.util

enum class PathType {
	NONE,
	START,
	FINISH,
	POINT
}
