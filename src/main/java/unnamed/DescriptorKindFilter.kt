package unnamed

class DescriptorKindFilter(mask: Int, val excludes: List<KindMaskProvider> = emptyList()) {
    // kindMask是 mask对于provider取反 and 运算
    val kindMask = excludes.fold(mask) { acc, exc -> acc and (exc.provide().inv()) }

    fun includesKind(kind: Int) = (kindMask and kind) != 0

    fun restrictToKinds(mask: Int): DescriptorKindFilter? {
        val newMask = kindMask and mask
        return if (newMask == 0) null else DescriptorKindFilter(newMask, excludes)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != this.javaClass) return false

            other as DescriptorKindFilter

        if (excludes != other.excludes) return false
        if (kindMask != other.kindMask) return false

        return true
    }

    override fun hashCode() = 31 * excludes.hashCode() + kindMask

    override fun toString(): String {
        val name =
            NAMED_KINDS.firstOrNull { it.mask == kindMask }?.name ?: SINGLE_BIT_KINDS.filter { includesKind(it.mask) }
                .joinToString(" | ") { it.name }
        return "DescriptorKindFilter($name, $excludes)"
    }

    companion object {
        private val nextFlag: () -> Int = run {
            /* 每次调用返回当前bit位 并将下一个bit位左移一位 从最低位开始 */
            var nextFlag = 1

            fun(): Int = nextFlag.also { nextFlag = nextFlag shl 1 }
        }

        /* 以下是分类器 包 值 函数 变量 单例 6个属性 */
        val CLASSIFIERS_MASK: Int = nextFlag()
        val PACKAGES_MASK: Int = nextFlag()
        val VALUES_MASK: Int = nextFlag()
        val FUNCTIONS_MASK: Int = nextFlag()
        val VARIABLES_MASK: Int = nextFlag()
        val SINGLETON_MASK: Int = nextFlag()

        /**
         * 包含以上全部bit位的掩码
         */
        val ALL_KINDS_MASK: Int = nextFlag() - 1
        val DEFAULT_MASK: Int = CLASSIFIERS_MASK or PACKAGES_MASK or VALUES_MASK
        val PACKAGES_VARIABLES_SINGLETON_MASK: Int = PACKAGES_MASK or VARIABLES_MASK or SINGLETON_MASK
        val VARIABLES_SINGLETON_MASK: Int = VARIABLES_MASK or SINGLETON_MASK

        /* 支持5个公有的过滤器构造 */
        @JvmField
        val ALL_FILTER = DescriptorKindFilter(ALL_KINDS_MASK)
        @JvmField
        val VARIABLES_SINGLETON_FILTER = DescriptorKindFilter(VARIABLES_SINGLETON_MASK)
        @JvmField
        val DEFAULT_FILTER = DescriptorKindFilter(DEFAULT_MASK)
        @JvmField
        val VARIABLES_FILTER = DescriptorKindFilter(VARIABLES_MASK)
        @JvmField
        val SINGLETON_FILTER = DescriptorKindFilter(SINGLETON_MASK)

        private val NAMED_KINDS = listOf(
            NamedKind(
                ALL_KINDS_MASK,
                "ALL_FILTER",
            ),
            NamedKind(
                VARIABLES_SINGLETON_MASK,
                "VARIABLES_SINGLETON_FILTER",
            ),
            NamedKind(
                DEFAULT_MASK,
                "DEFAULT_FILTER",
            ),
            NamedKind(
                VARIABLES_MASK,
                "VARIABLES_FILTER",
            ),
            NamedKind(SINGLETON_MASK, "SINGLETON_FILTER"),
        )

        private val SINGLE_BIT_KINDS =
            listOf(
                NamedKind(
                    CLASSIFIERS_MASK,
                    "CLASSIFIERS_MASK",
                ),
                NamedKind(
                    PACKAGES_MASK,
                    "PACKAGES_MASK",
                ),
                NamedKind(VALUES_MASK, "VALUES_MASK"),
                NamedKind(
                    FUNCTIONS_MASK,
                    "FUNCTIONS_MASK",
                ),
                NamedKind(
                    VARIABLES_MASK,
                    "VARIABLES_MASK",
                ),
                NamedKind(SINGLETON_MASK, "SINGLETON_MASK"),
            )

        class NamedKind(val mask: Int, val name: String)
    }
}
