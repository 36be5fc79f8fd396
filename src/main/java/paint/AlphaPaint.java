/*
 * Paint whose alpha setter clamps input to 0–255. On versions before Android R it writes alpha by
 * rebuilding the color, and two constructors also install a PorterDuff transfer mode.
 */
package paint;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

import androidx.annotation.NonNull;

import com.airbnb.lottie.utils.MiscUtils;

public class AlphaPaint extends Paint {

    public AlphaPaint(){
        super();
    }

    public AlphaPaint(int flags){
        super(flags);
    }

    public AlphaPaint(int flags, final PorterDuff.Mode mode){
        super(flags);
        this.setXfermode(new PorterDuffXfermode(mode));
    }

    public AlphaPaint(final PorterDuff.Mode mode){
        super();
        this.setXfermode(new PorterDuffXfermode(mode));
    }

    @Override
    public void setAlpha(int a) {
        // Below API 30 the clamped alpha replaces the top byte of the current color and the RGB is
        // kept; for example, a=300 clamps to 255 and turns 0x80FF0000 into 0xFFFF0000.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            int c = getColor();
            setColor((MiscUtils.clamp(a, 0, 255) << 24) | (c & 0x00FFFFFF));
        } else {
            super.setAlpha(MiscUtils.clamp(a, 0, 255));
        }
    }

    @Override
    public void setTextLocales(@NonNull LocaleList paint) {

    }
}
