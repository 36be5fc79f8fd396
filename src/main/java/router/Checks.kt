/*
 * Argument guards that return their input so they can be used inline; checkNonNegative(-1, "n")
 * throws "n cannot be negative but was: -1".
 */
package router

object Checks {

    /** Returns [value], or throws IllegalArgumentException naming [name] when it is negative. */
    @JvmStatic
    fun checkNonNegative(value: Int, name: String): Int {
        require(value >= 0) { "$name cannot be negative but was: $value" }
        return value
    }
}
