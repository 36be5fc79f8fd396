package com.cf.awevfx.model.creation

import com.cf.awevfx.model.dataload.CommonPaperData

/**
 * An entry of a creation list: an item (0) or the list footer (3), told apart by contentType.
 */
open class BaseCreationData(contentType: Int) : CommonPaperData(contentType)
