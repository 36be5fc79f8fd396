/*
 * Every caller shares one eagerly created instance through getInstance, and getAbType only reads
 * the private abType field, which nothing in this class changes.
 */
package abtest

/**
 * The A/B test group of this install, sent with the report parameters. No experiment config is
 * fetched, so every install is in the default group 0.
 */
class AbTestManager private constructor() {
    private var abType: Int = 0

    fun getAbType(): Int = abType

    companion object {
        private val instance = AbTestManager()

        @JvmStatic
        fun getInstance(): AbTestManager = instance
    }
}
