package com.torbenia.module.common

import com.torbenia.module.common.ext.MoveViewHelper
import com.torbenia.torbenia.AppStart
import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * AppStart.agreedBefore(), with MoveViewHelper's once-a-process init guard cleared (AppStart doesn't): else its
 * lifecycle callbacks (a debug build's debug button on every page) stay on an earlier test's Application.
 */
fun agreedBefore() {
    MoveViewHelper::class.java.getDeclaredField("isInit").apply { isAccessible = true }.setBoolean(MoveViewHelper, false)
    AppStart.agreedBefore()
}

/**
 * A default handler for uncaught exceptions, as Android has one, set before any test runs (surefire's listener; AppStart's
 * check for it is empty): DMHub's handler, installed once a JVM, hands exceptions on to the default it found, or else
 * exits the JVM (e.g. on DMHubTask's, whose user provider's module isn't in the build).
 */
class AndroidUncaughtExceptionHandler : RunListener() {
    override fun testRunStarted(description: Description?) {
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace() }
        }
    }
}
