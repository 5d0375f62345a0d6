package unnamed

/**
 * These marker types carry no operations of their own; the context supplies them all.
 */
interface TypeRef

interface SimpleTypeRef : TypeRef

interface TypeConstructor

/** The type operations that expandInlineType needs; the caller hands in its type system. */
interface TypeSystemContext {
    fun constructorOf(type: TypeRef): TypeConstructor

    /** The type parameter that the constructor stands for, or null. */
    fun classifierOf(constructor: TypeConstructor): TypeConstructor?

    /** The bound of a type parameter. */
    fun boundTypeOf(typeParameter: TypeConstructor): TypeRef

    fun isInlineClass(constructor: TypeConstructor): Boolean

    fun underlyingTypeOf(type: TypeRef): TypeRef?

    fun isNullable(type: TypeRef): Boolean

    fun isMarkedNullable(type: TypeRef): Boolean

    fun makeNullable(type: TypeRef): TypeRef

    fun isPrimitiveType(type: SimpleTypeRef): Boolean
}
