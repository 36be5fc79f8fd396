package registry;

import java.util.ArrayList;
import java.util.List;

import item.Item;
import loader.AnimatedLoader;
import loader.Loader;
import loader.StaticLoader;
import plan.Plan;

/**
 * A plan over a list of items; the first item decides which loader is built.
 */
public class RequestPlan implements Plan {
   public final List items;

   public RequestPlan() {
      this.items = new ArrayList();
   }

   public RequestPlan(List items) {
      this.items = items;
   }

   @Override
   public Loader createLoader() {
      // Throws on an empty list, since item 0 must exist; only the first item's static flag is
      // checked.
      return ((Item)this.items.get(0)).isStatic() ? new StaticLoader(this.items) : new AnimatedLoader(this.items);
   }

   @Override
   public List getItems() {
      return this.items;
   }

   @Override
   public boolean isSingleItem() {
      // True only for exactly one item that is static; an empty list gives false.
      if (this.items.size() == 1 && ((Item)this.items.get(0)).isStatic())
         return true;
      else
         return false;
   }
}
