/*
 * Declares a pairwise Item check that defaults to no match.
 */
package unnamed

internal interface PairMatcher {
    fun matches(a: Item, b: Item): Boolean = false

}
