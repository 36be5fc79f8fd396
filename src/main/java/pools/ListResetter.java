/*
 * Raw Resetter for pools: it empties a list on release and throws ClassCastException for anything
 * that is not a List.
 */
package pools;

import androidx.annotation.NonNull;

import java.util.List;

public class ListResetter implements FactoryPools.Resetter {

    @Override
    public void reset(@NonNull Object object) {
        ((List) object).clear();
    }
}
