/*
 * Declares an empty singleton object with no constants or other members.
 */
package com.torbenia.module.common.constants

object ActivityCode {
}
