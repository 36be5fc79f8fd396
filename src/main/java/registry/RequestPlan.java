/*
 * Lottie animatable value over a list of keyframes. createAnimation chooses a point or path
 * animation from the first keyframe, and isStatic reports whether the list is a single static
 * keyframe.
 */
package registry;

import java.util.ArrayList;
import java.util.List;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PathKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PointKeyframeAnimation;
import com.airbnb.lottie.model.animatable.AnimatableValue;
import com.airbnb.lottie.value.Keyframe;

public class RequestPlan implements AnimatableValue {
   public final List items;

   public RequestPlan() {
      this.items = new ArrayList();
   }

   public RequestPlan(List items) {
      // The given list is stored as is, so later changes to it show through getKeyframes.
      this.items = items;
   }

   @Override
   public BaseKeyframeAnimation createAnimation() {
      // An empty list makes get(0) throw IndexOutOfBoundsException.
      return ((Keyframe)this.items.get(0)).isStatic() ? new PointKeyframeAnimation(this.items) : new PathKeyframeAnimation(this.items);
   }

   @Override
   public List getKeyframes() {
      return this.items;
   }

   @Override
   public boolean isStatic() {
      // Two static keyframes still give false, because size must be exactly 1.
      if (this.items.size() == 1 && ((Keyframe)this.items.get(0)).isStatic())
         return true;
      else
         return false;
   }
}
