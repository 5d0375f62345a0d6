/*
 * Adds to Chunkable a size-based window returning another Chunkable.
 */
package unnamed

internal interface Windowed<T> : Chunkable<T> {
    fun window(size: Int): Chunkable<T>
}
