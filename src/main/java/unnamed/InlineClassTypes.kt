package unnamed

/**
 * If `inlineClassType` is inline class, returns "fully expanded" type from which all inline class types
 * have been replaced with their underlying types. Otherwise, returns [inlineClassType].
 * Returns null when a cycle is detected.
 */
fun TypeSystemContext.expandInlineType(inlineClassType: TypeRef): TypeRef? {
    return this.expandInlineTypeRecursive(inlineClassType, HashSet())
}

private fun TypeSystemContext.expandInlineTypeRecursive(inlineClassType: TypeRef, visited: HashSet<TypeConstructor>): TypeRef? {
	
	val typeConstructor: TypeConstructor = this.constructorOf(inlineClassType)
    if (!visited.add(typeConstructor)) return null // recursion detected
	
	val inlineClass = this.classifierOf(typeConstructor)

    if (inlineClass != null) {
        val expandedUnderlying = this.expandInlineTypeRecursive(this.boundTypeOf(inlineClass), visited)
			?: return null
        if (this.isNullable(expandedUnderlying)) return expandedUnderlying
        if (this.isMarkedNullable(inlineClassType)) return this.makeNullable(expandedUnderlying)
        return expandedUnderlying
    } else if (this.isInlineClass(typeConstructor)) {
        val unsubstitutedUnderlying = this.underlyingTypeOf(inlineClassType) ?: return null
        val expandedUnderlyingType = this.expandInlineTypeRecursive(unsubstitutedUnderlying, visited)
			?: return null
        if (this.isNullable(inlineClassType)) {
            // A nullable inline class type is kept when its expansion is nullable or a primitive simple type
            if (this.isNullable(expandedUnderlyingType) ||
                expandedUnderlyingType is SimpleTypeRef && this.isPrimitiveType(expandedUnderlyingType)
            ) {
                return inlineClassType
            }
            return this.makeNullable(expandedUnderlyingType)
        }
        return expandedUnderlyingType
    } else {
        return inlineClassType
    }

}
