/*
 * Adds a StringBuilder extension appending strings in argument order.
 */
package unnamed

/** Appends `String` to a `StringBuilder`  */
internal class StringAppender : TextBase() {
    companion object {
        @JvmStatic
        fun StringBuilder.appendAll(vararg value: String): StringBuilder {
            val count = value.size
            for (index in 0 until count) {
                append(value[index])
            }
            return this
        }
    }
}
