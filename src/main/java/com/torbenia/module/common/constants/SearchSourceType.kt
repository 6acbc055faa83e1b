/*
 * Holds the numeric search source code for campaigns as a plain val rather than a const.
 */
package com.torbenia.module.common.constants

object SearchSourceType{
    val CAMPAIGN_TYPE = 1
}
