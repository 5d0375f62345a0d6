/*
 * An open class with no members, so it can be subclassed.
 */
package unnamed

open class TextBase
