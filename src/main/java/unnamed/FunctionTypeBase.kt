/*
 * An empty generic interface with type parameters P and R and no members.
 */
package unnamed

interface FunctionTypeBase<P, R>
