/*
 * Marker interface with no members, implemented by card and description entries.
 */
package com.torbenia.module.account.user.bean.integration

interface IIntegration
