/*
 * Empty final class that exposes no identifiers.
 */
package com.cf.ixlador.gromorelib;

public final class R$layout {
}
