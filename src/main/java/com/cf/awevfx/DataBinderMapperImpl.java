/*
 * Maps layout resource ids and view tags to binding objects for five layouts, serving as a data
 * binding library mapper. getDataBinder looks up the layout id in INTERNAL_LAYOUT_ID_LOOKUP to get
 * a code from 1 to 5. It then checks the view's tag against the one string that code accepts and
 * builds the matching binding. getLayoutId goes the other way through LayoutIdLookup, and
 * convertBrIdToString reads BrIdLookup. The lookup tables and the branch chain share the same five
 * ids and tag strings, so a layout added to one must be added to all of them.
 */
package com.cf.awevfx;

import binding.UserguideItemCardBindingImpl;
import binding.UserguideItemLoadingBindingImpl;
import app.binding.ShapeImageBindingImpl;
import app.binding.EditTextBindingImpl;
import binding.RewardAdTipBindingImpl;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_DIALOGAUTHPHONE = 1;
    private static final int LAYOUT_DIALOGREWARDADTIP = 2;
    private static final int LAYOUT_USERGUIDEITEMCARD = 3;
    private static final int LAYOUT_USERGUIDEITEMLOADING = 4;
    private static final int LAYOUT_VIEWGESTUREGUIDE = 5;

    /**
     * Keys are layout resource ids and values are the codes 1 to 5; SparseIntArray.get returns 0
     * for an absent key, which getDataBinder reads as a layout this mapper does not handle.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131427398, LAYOUT_DIALOGAUTHPHONE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131427406, LAYOUT_DIALOGREWARDADTIP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131427719, LAYOUT_USERGUIDEITEMCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131427720, LAYOUT_USERGUIDEITEMLOADING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131427730, LAYOUT_VIEWGESTUREGUIDE);
    }

    @Override // androidx.databinding.DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        // Builds two new mapper instances on each call and returns them, so the data binding
        // library can consult them for layouts not listed here.
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(2);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.ixlador.framework.DataBinderMapperImpl());
        return arrayList;
    }

    @Override // androidx.databinding.DataBinderMapper
    public String convertBrIdToString(int i) {
        // Only ids 0 and 1 are stored; SparseArray.get returns null for any other id.
        return BrIdLookup.INSTANCE.get(i);
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int i) {
        // For example, id 2131427406 yields code 2; an unknown id yields 0, skips the whole block
        // and reaches the null return.
        int i2 = INTERNAL_LAYOUT_ID_LOOKUP.get(i);
        if (i2 > 0) {
            Object tag = view.getTag();
            // The tag is required before any branch runs, because each code is confirmed by an
            // exact tag match.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            } else if (i2 != 1) {
                if (i2 != 2) {
                    if (i2 != 3) {
                        if (i2 != 4) {
                            if (i2 == 5) {
                                // Code 5 accepts only the view_gesture_guide tag and builds a
                                // ShapeImageBindingImpl for it.
                                if ("layout/view_gesture_guide_0".equals(tag)) {
                                    return new ShapeImageBindingImpl(dataBindingComponent, view);
                                }
                                throw new IllegalArgumentException("The tag for view_gesture_guide is invalid. Received: " + tag);
                            }
                        } else if ("layout/userguide_item_loading_0".equals(tag)) {
                            return new UserguideItemLoadingBindingImpl(dataBindingComponent, view);
                        } else {
                            throw new IllegalArgumentException("The tag for userguide_item_loading is invalid. Received: " + tag);
                        }
                    } else if ("layout/userguide_item_card_0".equals(tag)) {
                        return new UserguideItemCardBindingImpl(dataBindingComponent, view);
                    } else {
                        throw new IllegalArgumentException("The tag for userguide_item_card is invalid. Received: " + tag);
                    }
                } else if ("layout/dialog_reward_ad_tip_0".equals(tag)) {
                    return new RewardAdTipBindingImpl(dataBindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for dialog_reward_ad_tip is invalid. Received: " + tag);
                }
            } else if ("layout/dialog_auth_phone_0".equals(tag)) {
                // Code 1 accepts only the dialog_auth_phone tag and builds an EditTextBindingImpl
                // for it.
                return new EditTextBindingImpl(dataBindingComponent, view);
            } else {
                throw new IllegalArgumentException("The tag for dialog_auth_phone is invalid. Received: " + tag);
            }
        }
        // Reached only when the id is not in INTERNAL_LAYOUT_ID_LOOKUP.
        return null;
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] viewArr, int i) {
        // Returns null when the array is null or empty, when the layout is unknown, or when the
        // first view has a tag; only viewArr[0] is inspected, and the method throws only for a
        // known layout whose first view is untagged.
        if (viewArr == null || viewArr.length == 0 || INTERNAL_LAYOUT_ID_LOOKUP.get(i) <= 0 || viewArr[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override // androidx.databinding.DataBinderMapper
    public int getLayoutId(String str) {
        Integer num;
        // Assigns inside the condition; a null name or a name not in the table gives 0, while
        // "layout/userguide_item_card_0" gives 2131427719.
        if (str == null || (num = LayoutIdLookup.INSTANCE.get(str)) == null) {
            return 0;
        }
        return num.intValue();
    }

    /**
     * Holds the same five layout ids as INTERNAL_LAYOUT_ID_LOOKUP, keyed by the tag strings that
     * getDataBinder checks; its static block runs on first access to INSTANCE.
     */
    public static class LayoutIdLookup {
        public static final HashMap<String, Integer> INSTANCE = new HashMap<>(5);

        static {
            INSTANCE.put("layout/dialog_auth_phone_0", 2131427398);
            INSTANCE.put("layout/dialog_reward_ad_tip_0", 2131427406);
            INSTANCE.put("layout/userguide_item_card_0", 2131427719);
            INSTANCE.put("layout/userguide_item_loading_0", 2131427720);
            INSTANCE.put("layout/view_gesture_guide_0", 2131427730);
        }
    }

    /**
     * Maps the ids 0 and 1 to names for convertBrIdToString; every other id stays unmapped.
     */
    public static class BrIdLookup {
        public static final SparseArray<String> INSTANCE = new SparseArray<>(2);

        static {
            INSTANCE.put(0, "_all");
            INSTANCE.put(1, "clickHandler");
        }
    }
}
