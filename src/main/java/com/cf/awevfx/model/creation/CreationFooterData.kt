package com.cf.awevfx.model.creation

/**
 * 仅仅用于ui层展示
 */
class CreationFooterData : BaseCreationData(
        3
)
