/*
 * Empty serializable class that carries no fields.
 */
package com.torbenia.module.common.debug

import java.io.Serializable

class DebugBean: Serializable {

}
