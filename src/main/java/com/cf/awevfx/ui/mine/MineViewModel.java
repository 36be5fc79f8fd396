/*
 * An empty DisposableViewModel subclass with no state or methods of its own.
 */
package com.cf.awevfx.ui.mine;

import com.ixlador.framework.base.DisposableViewModel;

public final class MineViewModel extends DisposableViewModel {
}
