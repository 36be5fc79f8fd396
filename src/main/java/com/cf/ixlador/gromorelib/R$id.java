/*
 * Declares a final class with no fields or methods.
 */
package com.cf.ixlador.gromorelib;

public final class R$id {
}
