package com.ixlador.framework;

/**
 * Empty R$id holder class; it declares no fields or members.
 */
public final class R$id {
}
