/*
 * Footer entry type, constructed with 3 where TransformItem passes 0.
 */
package com.cf.awevfx.model.transform

class TransformFooterData : BaseTransformData(3)
