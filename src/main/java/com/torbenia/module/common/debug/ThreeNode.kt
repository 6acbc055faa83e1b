/*
 * Third-level tree entry holding a fragment's display name and the rows built from its child
 * fragments.
 */
package com.torbenia.module.common.debug

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

data class ThreeNode(
    val name: String,
    override val childNode: MutableList<BaseNode>
) : BaseExpandNode()
