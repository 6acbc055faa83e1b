package com.torbenia.module.common.router

import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.service.PretreatmentService
import com.alibaba.android.arouter.facade.template.IProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.torbenia.torbenia.AppStart

/**
 * ARouter without its generated route tables (ARouter.init scans the APK's dex files, which a JVM hasn't):
 * marks it started and registers providers by hand in its Warehouse, as the tables would.
 */
object TestRoutes {

    /**
     * Call before provide: clearing the Warehouse wipes providers registered earlier. Static
     * router state persists across tests in the JVM.
     */
    fun start(context: Context) {
        AppStart.firstRun()
        // ARouter and _ARouter each keep their own hasInit flag. Without both, calls fail as if
        // init had not run.
        setStatic(ARouter::class.java, "hasInit", true)
        val inner = Class.forName("com.alibaba.android.arouter.launcher._ARouter")
        setStatic(inner, "hasInit", true)
        // _ARouter uses this context when it builds providers and starts pages.
        setStatic(inner, "mContext", context)
        // Drops routes and providers left by an earlier test.
        warehouse().getDeclaredMethod("clear").apply { isAccessible = true }.invoke(null)
    }

    @Suppress("UNCHECKED_CAST")
    fun provide(service: Class<*>, provider: Class<out IProvider>) {
        // Path /test/<simple name> in group "test". providersIndex is keyed by the service
        // interface's name, so a lookup by interface finds it. routes is keyed by path, so the
        // provider can be built.
        val meta = RouteMeta.build(RouteType.PROVIDER, provider, "/test/${provider.simpleName}", "test", -1, Int.MIN_VALUE)
        (getStatic(warehouse(), "providersIndex") as MutableMap<String, RouteMeta>)[service.name] = meta
        (getStatic(warehouse(), "routes") as MutableMap<String, RouteMeta>)[meta.path] = meta
    }

    private fun warehouse() = Class.forName("com.alibaba.android.arouter.core.Warehouse")

    private fun setStatic(c: Class<*>, name: String, value: Any?) =
        c.getDeclaredField(name).apply { isAccessible = true }.set(null, value)

    private fun getStatic(c: Class<*>, name: String): Any? =
        c.getDeclaredField(name).apply { isAccessible = true }.get(null)
}

/**
 * Stops every navigation before it leaves ARouter and keeps its postcard (path and extras).
 */
class RecordingPretreatment : PretreatmentService {
    companion object {
        /**
         * Shared because ARouter builds the service from its class.
         */
        val postcards = mutableListOf<Postcard>()
    }

    override fun init(context: Context?) {}

    override fun onPretreatment(context: Context?, postcard: Postcard): Boolean {
        postcards += postcard
        // false stops the navigation here.
        return false
    }
}
