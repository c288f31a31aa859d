/*
 * launchChooser wraps the intent in an untitled chooser and starts it from the handler's stored
 * context.
 */
package sharing

import android.content.Context
import android.content.Intent
import kotlinx.coroutines.CoroutineDispatcher

/** Shares through the system chooser, started from the context; intents are built on the dispatcher. */
class ShareHandler(private val context: Context, @JvmField val dispatcher: CoroutineDispatcher) {
    companion object {
        fun launchChooser(handler: ShareHandler, intent: Intent) =
            handler.context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
