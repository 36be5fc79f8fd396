/*
 * A view model with no members of its own beyond what DisposableViewModel provides.
 */
package com.cf.awevfx.ui.debug;

import com.ixlador.framework.base.DisposableViewModel;

public final class DebugViewModel extends DisposableViewModel {
}
