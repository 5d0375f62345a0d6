/*
 * An empty generic interface with type parameter T and no members.
 */
package unnamed

interface Chunkable<T>
