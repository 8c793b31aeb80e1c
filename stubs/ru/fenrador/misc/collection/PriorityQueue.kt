// Stand-in for the maker's own library, which is not available here; not part of this project's own code.
package ru.fenrador.misc.collection

typealias PriorityQueue<T> = java.util.PriorityQueue<T>
