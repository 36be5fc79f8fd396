/*
 * Resolves a named field on a class, or on its nearest superclass that declares it, through
 * reflection and makes the field accessible. The outcome is memoized per class name and field name
 * in a concurrent map. Misses are stored as a sentinel object, so repeated lookups of absent
 * fields return null without walking the hierarchy again. Instances only carry a target class and
 * a holder; the lookup itself is static.
 */
package app.reflect

import android.util.Log
import com.ixlador.log.EasyLog
import java.lang.reflect.Field
import java.util.concurrent.ConcurrentHashMap

/**
 * 通过反射获取类字段的辅助类，按“类名#字段名”缓存查找结果，未找到的字段也会缓存。
 */
class FieldLookup {

    /** 目标类 */
    @JvmField
    var targetClass: Class<*>?

    /** 关联的对象，构造时不设置 */
    @JvmField
    var holder: Any? = null

    /**
     * holder is left null here and has to be set separately.
     */
    constructor(targetClass: Class<*>?) {
        this.targetClass = targetClass
    }

    companion object {
        // 字段未找到时写入缓存的占位值
        @JvmField
        val notFoundMarker: Any = Any()

        /**
         * 获取类中声明的字段并设为可访问，当前类中没有时到父类查找。
         * 查找结果写入缓存，找不到返回 null。
         */
        @JvmStatic
        fun findField(clazz: Class<*>?, fieldName: String?): Field? {
            // A null class or Object ends the upward walk, so fields declared on Object itself are
            // never returned.
            if (clazz == null || clazz == Any::class.java) return null
            
            // The key uses the class name, so classes with the same name from different class
            // loaders share one cache entry.
            val cacheKey = "${clazz.name}#${fieldName}"
            var findFieldObject = fieldCache[cacheKey]
            // 尝试命中缓存
            if (findFieldObject === notFoundMarker) {
                EasyLog.println(
                    Log.DEBUG, "ReflectHelper", "getClassField NOT_FOUND $cacheKey", null
                )
                return null
            }

            // 缓存未命中时在当前类中查找
            var findField = findFieldObject as Field?
            if (findField == null) {
                // getDeclaredField throws when the field is absent. Any exception leaves findField
                // null, and the lookup falls through to the superclass.
                try {
                    findField = clazz.getDeclaredField(fieldName)
                    // 设置下可访问状态
                    findField.isAccessible = true
                } catch (e: Exception) {
                }

                // 找不到尝试在父类中找
                if (findField == null) {
                    // The recursive call caches its own result under the superclass key, so a
                    // field found on a parent is stored under both the child and parent keys.
                    findField = findField(clazz.superclass, fieldName)
                }

                // 尝试缓存下
                findFieldObject = if (findField != null && findField !== notFoundMarker) {
                    findField
                } else {
                    EasyLog.debug("ReflectHelper", "NOT_FOUND $cacheKey", null)
                    notFoundMarker
                }
                fieldCache[cacheKey] = findFieldObject
            }

            // 从此类或父类找到了返回结果，没有找到返回空
            return findField
        }

        // 尝试搜索过的属性都加入缓存 未搜索到的属性用 notFoundMarker 占位
        @JvmField
        val fieldCache: MutableMap<String, Any> = ConcurrentHashMap()
    }

}
