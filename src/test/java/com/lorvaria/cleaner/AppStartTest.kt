/*
 * Robolectric tests that drive app start-up and the singletons behind it from the outside. They
 * launch MainActivity and check its entry rows, the launch counters, the home-key watcher and the
 * crash-report and analytics set-up. They also check EventDispatcher delivery by thread mode, the
 * AppConfigStore counters, the AppSettings daily reset and DeviceIdManager's request throttling.
 * Work that finishes on other threads is awaited by polling with waitFor, and work posted to the
 * main thread is run by idle().
 */
package com.lorvaria.cleaner

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.ishumei.smantifraud.SmAntiFraud
import com.lorvaria.cleaner.module.HomeWatcherManager
import com.tencent.bugly.crashreport.CrashReport
import com.umeng.commonsdk.UMConfigure
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowSystemClock
import unnamed.AppConfigStore
import unnamed.AppSettings
import unnamed.DeviceIdManager
import unnamed.EventDispatcher
import unnamed.HomeWatchEvent
import unnamed.SpStore
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    /**
     * A getter rather than a stored value, so each access returns the Application of the test now
     * running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Runs the tasks already queued on the main looper, so anything posted to the main thread
     * takes effect before the next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Checks the condition every 20 ms until it holds or about six seconds of real time pass.
     */
    private fun waitFor(what: () -> Boolean): Boolean {
        // 6_000_000_000 nanoseconds is six seconds.
        val end = System.nanoTime() + 6_000_000_000
        while (!what() && System.nanoTime() < end) Thread.sleep(20)
        // Evaluates the condition once more after the loop, so the result is its state at exit
        // rather than whether time ran out.
        return what()
    }

    /**
     * setup() takes the activity through create, start, resume and visible, so start-up work in
     * those callbacks has run before any check.
     */
    @Test
    fun startSetsTheAppGoingAndShowsTheMainScreen() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Each child of R.id.entries must be a TextView, or the cast on the next line throws.
        val rows = activity.findViewById<android.view.ViewGroup>(R.id.entries)!!
        val titles = (0 until rows.childCount).map { (rows.getChildAt(it) as TextView).text.toString() }
        // The first three rows are fixed feature entries; later rows include "App: Cleaner" and
        // the list ends with the clean row.
        assertEquals(listOf("Idiom quiz", "Video reward", "Red packet"), titles.take(3))
        assertTrue(titles.contains("App: Cleaner") && titles.last() == "Clean APK files")
        assertTrue(AppConfigStore.getFirstOpenAppTime() > 0)
        assertEquals(1, AppConfigStore.getAppLaunchNumber())
        assertTrue(HomeWatcherManager.getInstance(app).enabled)
        // Both SDK checks poll with waitFor, so they still pass if that initialisation completes
        // on another thread after setup() returns.
        assertTrue(waitFor { CrashReport.getAppID() == app.getString(R.string.bugly_app_id) })
        assertTrue(waitFor { UMConfigure.sAppkey == app.getString(R.string.umeng_app_key) })
    }

    /**
     * Entries are added from a background thread while the test thread reads them, hence the
     * CopyOnWriteArrayList; each entry records the handler, the event and whether it ran on the
     * main looper.
     */
    class Subscriber {
        val seen = CopyOnWriteArrayList<String>()
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onHome(event: HomeWatchEvent) { seen += "home" }
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onMain(event: String) { seen += "main $event " + (Looper.myLooper() == Looper.getMainLooper()) }
        @Subscribe(threadMode = ThreadMode.BACKGROUND)
        fun onBackground(event: String) { seen += "background $event " + (Looper.myLooper() == Looper.getMainLooper()) }
    }

    /**
     * The first home press happens before MainActivity exists and must post the event without
     * logging under "TrackHelper"; after the activity is set up, a second press must log a line
     * naming MainActivity.
     */
    @Test
    fun homeKeyPostsHomeWatchEventAndTracksOnlyOnceEnabled() {
        // Robolectric keeps static state between tests: let this test's Application own the watcher.
        HomeWatcherManager.instance = null
        HomeWatcherManager.getInstance(app).register()
        val subscriber = Subscriber()
        EventDispatcher.getDefault().register(subscriber)
        // Sends the broadcast the watcher's receiver listens for, then idles so the receiver and
        // the MAIN-mode subscriber both run before the next check.
        val pressHome = { app.sendBroadcast(Intent("").putExtra("", "")); idle() }
        pressHome()
        assertEquals(listOf("home"), subscriber.seen)
        assertTrue(ShadowLog.getLogsForTag("TrackHelper").isEmpty())
        Robolectric.buildActivity(MainActivity::class.java).setup()
        pressHome()
        assertEquals(listOf("home", "home"), subscriber.seen)
        assertTrue(ShadowLog.getLogsForTag("TrackHelper")[0].msg.contains("MainActivity"))
        // The default dispatcher is shared, so the subscriber is removed to keep it from
        // collecting events in later tests.
        EventDispatcher.getDefault().unregister(subscriber)
    }

    @Test
    fun busDeliversByThreadModeAndNotAfterUnregister() {
        val bus = EventDispatcher.getDefault()
        val subscriber = Subscriber()
        bus.register(subscriber)
        // Posted from the main thread: the MAIN handler runs in place and the BACKGROUND handler
        // runs on another thread, so their order is open; hence waitFor and a set comparison.
        bus.post("a")
        assertTrue(waitFor { subscriber.seen.size == 2 })
        assertEquals(setOf("main a true", "background a false"), subscriber.seen.toSet())
        subscriber.seen.clear()
        // Posted from a non-main thread: the BACKGROUND handler runs in place before join()
        // returns, while the MAIN handler is queued and only appears after idle().
        Thread { bus.post("b") }.apply { start(); join() }
        assertEquals(listOf("background b false"), subscriber.seen)
        idle()
        assertEquals(listOf("background b false", "main b true"), subscriber.seen)
        // Adds "background c false" at once, making three entries; the MAIN delivery of "c" is
        // still queued when unregister runs, and the size of 3 shows both that queued delivery and
        // the later "d" were dropped.
        Thread { bus.post("c") }.apply { start(); join() }
        bus.unregister(subscriber)
        idle()
        bus.post("d")
        assertFalse(bus.isRegistered(subscriber))
        assertEquals(3, subscriber.seen.size)
    }

    @Test
    fun configStoreKeepsTheFirstOpenTimeAndCounts() {
        val first = AppConfigStore.getFirstOpenAppTime()
        // Setting a later first-open time leaves the stored value unchanged, so only the first
        // time recorded is kept.
        AppConfigStore.setFirstOpenAppTime(first + 1000)
        assertEquals(first, AppConfigStore.getFirstOpenAppTime())
        AppConfigStore.incrementAppLaunchNumber()
        // A count of 2 after one increment means the count is already 1 when this test begins.
        assertEquals(2, AppConfigStore.getAppLaunchNumber())
        // Cleaned memory accumulates: 5 + 7 gives 12, starting from zero.
        AppConfigStore.addCumulativeCleanedMemory(5)
        AppConfigStore.addCumulativeCleanedMemory(7)
        assertEquals(12, AppConfigStore.getCumulativeCleanedMemory())
    }

    @Test
    fun dailyResetClearsTheGuideMaskOncePerDayAndPhotoNumberSticks() {
        // Reads the guide-mask flag straight from SpStore under its key, defaulting to true, so
        // the check does not pass through AppSettings.
        val mask = { SpStore.getBoolean("KEY_SHOW_HOME_GUIDE_MASKasdasd", true) }
        val firstStamp = AppSettings.stampTime
        AppSettings.setShowHomeGuideMask(true)
        // With a current stamp, the check finds no new day and the mask stays true.
        AppSettings.checkDailyReset()
        assertTrue(mask())
        // Moving stampIdTime back two days (2 × 86,400,000 ms = 172,800,000 ms) makes the next
        // check see a new day and clear the mask.
        AppSettings.stampIdTime = System.currentTimeMillis() - 2 * 86_400_000L
        AppSettings.checkDailyReset()
        assertFalse(mask())
        // The reset is driven by stampIdTime and leaves stampTime unchanged.
        assertEquals(firstStamp, AppSettings.stampTime)
        val photos = AppSettings.imageRestorationPhoto
        assertTrue(photos in 20..500)
        // A second read returns the same number, so the value is kept after it is first produced
        // rather than drawn again on each read.
        assertEquals(photos, AppSettings.imageRestorationPhoto)
    }

    @Test
    fun deviceIdIsAskedAtMostOnceInTwoSecondsAndNotWhileAsking() {
        // Counts live threads with a fetchDeviceId frame on their stack, which is the number of
        // fetches in flight.
        val fetching = { Thread.getAllStackTraces().values.count { it.any { f -> f.methodName == "fetchDeviceId" } } }
        val manager = DeviceIdManager()
        manager.init(app, app.getString(R.string.device_app_id))
        // While the test holds the SmAntiFraud class monitor, a started fetch is expected to stay
        // inside fetchDeviceId, so it can be counted and requesting stays true.
        synchronized(SmAntiFraud::class.java) {
            // Comes too soon after init for a request, so requesting stays false; advancing the
            // shadow clock two seconds then lets the next call start one.
            manager.getDeviceIdAndRefresh()
            assertFalse(manager.requesting)
            ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
            manager.getDeviceIdAndRefresh()
            assertTrue(manager.requesting && waitFor { fetching() == 1 })
            // A call made while a request is in flight starts no second fetch, so the count is
            // still 1 after 100 ms.
            manager.getDeviceIdAndRefresh()
            Thread.sleep(100)
            assertEquals(1, fetching())
        }
        // Once the monitor is released, the fetch completes and requesting clears.
        assertTrue(waitFor { !manager.requesting })
        // The unusable-id prefix is a hidden string (""), so no id is ever kept.
        assertEquals("", manager.deviceId)
    }
}
