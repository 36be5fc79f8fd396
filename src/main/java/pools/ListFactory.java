/*
 * Raw Factory for pools, returning a new empty ArrayList on every call.
 */
package pools;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public class ListFactory implements FactoryPools.Factory{
    @NonNull
    @Override
    public Object create() {
        return new ArrayList<>();
    }
}
