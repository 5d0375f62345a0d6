package unnamed

/** Defines a summary and title  */
internal interface Titled {
    /**
     * Both are non-null Strings; implementers must always supply a value, possibly empty.
     */
    val summary: String

    val title: String
}
