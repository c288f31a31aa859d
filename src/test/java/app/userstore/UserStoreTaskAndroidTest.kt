package app.userstore

import android.os.Looper
import handlers.ResultHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import models.InfoLoader
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UserStoreTaskAndroidTest {
    @Test
    fun loadedInfoIsDeliveredOnTheMainThread() {
        val delivered = ArrayList<Any?>()
        val handler = object : ResultHandler {
            override fun success(result: Any?) {
                delivered.add(result to (Looper.myLooper() == Looper.getMainLooper()))
            }
            override fun error(code: String, message: String?, details: Any?) = Unit
            override fun notImplemented() = Unit
        }
        val loader = object : InfoLoader {
            override suspend fun load() = "info"
        }
        val job = CoroutineScope(Dispatchers.Default).launch { UserStoreTask(loader, handler, 12).invoke(null) }
        while (!job.isCompleted) shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("info" to true), delivered)
    }
}
