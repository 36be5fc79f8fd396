package app.tabs;

/**
 * An empty subclass like AppTabLayout, adding no members.
 */
public class ThemeTabLayout extends com.google.android.material.tabs.a_2 {
}
