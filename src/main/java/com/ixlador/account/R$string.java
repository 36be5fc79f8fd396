/*
 * Empty R$string holder class; it declares no fields or members.
 */
package com.ixlador.account;

public final class R$string {
}
