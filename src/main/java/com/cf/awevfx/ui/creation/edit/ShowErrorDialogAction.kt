/*
 * Declares a lambda that takes no arguments and does nothing when invoked.
 */
package com.cf.awevfx.ui.creation.edit

internal val ShowErrorDialogAction = {}
