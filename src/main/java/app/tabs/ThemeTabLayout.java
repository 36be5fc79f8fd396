/*
 * A TabLayout that only adds the two-argument constructor used when inflating from layout XML.
 */
package app.tabs;

public class ThemeTabLayout extends com.google.android.material.tabs.TabLayout {
    public ThemeTabLayout(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
