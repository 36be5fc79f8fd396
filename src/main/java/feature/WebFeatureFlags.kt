/*
 * isEnabled needs every set bit of its argument: value 5 gives true for bit 4 but false for bit 6.
 */
package feature

/**
 * Bit set of the web view's features (JSInteractiveFragment, argument web_view_feature).
 */
class WebFeatureFlags(var value: Int) {
    fun isEnabled(bit: Int): Boolean = value and bit == bit
}
