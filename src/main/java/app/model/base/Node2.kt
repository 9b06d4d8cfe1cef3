/*
 * Declares an empty abstract class whose covariant type parameter must itself be a Node2 subtype.
 */
package app.model.base

abstract class Node2<out N : Node2<N>>
