package com.ixlador.framework.base.list.multitype;

/**
 * 存放类型信息
 */
public interface TypePool {

    <T> void register(ItemType<T> type);

    /**
     * Looks up type entries by class.
     */
    int indexOf(Class<?> clazz);

    boolean contains(Class<?> clazz);

    <T> ItemType<T> getType(int index);
}
