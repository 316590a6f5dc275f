/*
 * Hosts chat screens in a single activity. On launch and on each new intent, it takes the pending
 * container from the registry and rebinds that container's router to this activity. It then puts
 * the rebound container back so it stays available for later intents, and shows the fragment the
 * container creates for the route parsed from the intent's data URI.
 */
package com.taobao.kepler2.kpchat.entry

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import fx.LogHub
import fx.RouterAction
import fx.applyRouteAnimations

import com.taobao.kepler.R

class KPChatMainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.kpchat_activity_main)

        val route = parseRoute(intent) ?: RouterAction.Default
        // Without an injected container there is nothing to render, so the activity closes
        // immediately.
        val container = KPChatContainerRegistry.takePendingContainer()
        if (container == null) {
            LogHub.general.e("[KPChat] No container injected in release, finishing")
            finish()
            return
        }

        val rebound = KPChatContainerRegistry.rebindRouterToActivity(this, container).also {
            KPChatContainerRegistry.putPendingContainer(it)
        }

        val fragment = rebound.createFragment(route)
        supportFragmentManager.beginTransaction()
            .replace(R.id.kpchat_main_container, fragment, "kpchat_root")
            .commitAllowingStateLoss()
    }

    override fun onNewIntent(intent: android.content.Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        // A new intent without a parsable route is ignored, and the current screen stays in place.
        val route = parseRoute(intent) ?: return
        val container = KPChatContainerRegistry.takePendingContainer()
        if (container == null) return
        val rebound = KPChatContainerRegistry.rebindRouterToActivity(this, container).also {
            KPChatContainerRegistry.putPendingContainer(it)
        }
        val fragment = rebound.createFragment(route)
        supportFragmentManager.beginTransaction()
            .applyRouteAnimations(route, true)
            .replace(R.id.kpchat_main_container, fragment, "kpchat_route_" + System.currentTimeMillis())
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }

    private fun parseRoute(intent: android.content.Intent?): RouterAction? {
        val uri = intent?.data ?: return null
        return KPChatContainerRegistry.routeFromDeepLink(uri)
    }
}
