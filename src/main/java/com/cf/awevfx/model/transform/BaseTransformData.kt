package com.cf.awevfx.model.transform

import com.cf.awevfx.model.dataload.CommonPaperData

/**
 * An entry of a transform list: an item (0) or the list footer (3), told apart by contentType.
 */
open class BaseTransformData(contentType: Int) : CommonPaperData(contentType)
