/*
 * Implementations return an Int from provide; the interface declares nothing else.
 */
package unnamed

interface KindMaskProvider {
    fun provide(): Int
}
