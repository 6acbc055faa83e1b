/*
 * Named leaf node for an expandable tree list; its null childNode gives it no children.
 */
package com.torbenia.module.common.debug

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

data class FourNode(val name: String) : BaseExpandNode() {
    override val childNode: MutableList<BaseNode>? = null
}
