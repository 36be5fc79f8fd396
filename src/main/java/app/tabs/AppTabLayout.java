package app.tabs;

/**
 * Declares only the layout constructor; all behaviour comes from the superclass.
 */
public class AppTabLayout extends com.google.android.material.tabs.TabLayout {
    public AppTabLayout(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
