/*
 * Final class with no members of its own.
 */
package com.cf.ixlador.gromorelib;

public final class R$xml {
}
