// Stand-in for SwipeBackLayout (me.imid.swipebacklayout.lib): wraps an activity's window content; while
// the gesture is enabled, a drag from the left edge moves the content right, and a release past a
// third of the width (or a fast fling) slides it out and finishes the activity.
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Only a drag from the left edge is tracked, and no shadow or scrim is drawn behind the content,
 * unlike the library, which can also track the right and bottom edges and draws both.
 */
public class SwipeBackLayout extends FrameLayout {
    private final int edgeSize;
    private final int touchSlop;
    private boolean enabled = true;
    private boolean tracking;
    private boolean dragging;
    private float downX;
    private Activity activity;
    private View content;
    private VelocityTracker velocity;

    public SwipeBackLayout(Context context) {
        super(context);
        edgeSize = (int) (20 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setEnableGesture(boolean enable) {
        enabled = enable;
    }

    /** Moves the window's content into this layout. */
    public void attachToActivity(Activity activity) {
        // The library also gives the moved content the theme's window background; this stub moves
        // it as it is.
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        content = decor.getChildAt(0);
        decor.removeView(content);
        addView(content);
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enabled || content == null) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            tracking = ev.getX() < edgeSize;
            dragging = false;
            downX = ev.getX();
            if (velocity != null) velocity.clear();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && tracking && ev.getX() - downX > touchSlop) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!enabled || content == null || !tracking) return super.onTouchEvent(ev);
        if (velocity == null) velocity = VelocityTracker.obtain();
        velocity.addMovement(ev);
        float dx = Math.max(0, ev.getX() - downX);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                content.setTranslationX(dx);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocity.computeCurrentVelocity(1000);
                boolean out = ev.getActionMasked() == MotionEvent.ACTION_UP
                        && (dx > getWidth() / 3f || velocity.getXVelocity() > 2000 * getResources().getDisplayMetrics().density);
                tracking = dragging = false;
                if (out) {
                    content.animate().translationX(getWidth()).setDuration(200).withEndAction(() -> {
                        activity.finish();
                        activity.overridePendingTransition(0, 0);
                    });
                } else {
                    content.animate().translationX(0).setDuration(200);
                }
                break;
            default:
                break;
        }
        return true;
    }
}
