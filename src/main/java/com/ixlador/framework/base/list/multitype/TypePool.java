/*
 * Registry of Type entries that are added with register and looked up by Class or by index, with
 * contains and unregister checks by Class.
 */
package com.ixlador.framework.base.list.multitype;

/**
 * 存放类型信息
 */
public interface TypePool {

    <T> void register(Type<T> type);

    int indexOf(Class<?> clazz);

    boolean contains(Class<?> clazz);

    boolean unregister(Class<?> clazz);

    <T> Type<T> getType(int index);
}
