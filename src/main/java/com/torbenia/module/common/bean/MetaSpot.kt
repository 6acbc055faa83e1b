/*
 * Declares a class that has no fields or members.
 */
package com.torbenia.module.common.bean

class MetaSpot
