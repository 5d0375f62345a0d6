/*
 * Robolectric tests for assorted helpers in package unnamed and in the content and debug
 * libraries. Each test builds a small fixture, such as a counting table, a toy type system of
 * inline classes or a fragment that records its callbacks. It then checks one helper's contract
 * through calls and what they return or record. Most tests are self-contained; the storage test
 * points external storage at a new temporary directory.
 */
package unnamed

import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.google.common.collect.HashBasedTable
import com.google.common.collect.Table
import com.xm.ark.content.base.ContentType
import com.xm.ark.content.base.fragment.LazyLoadFragment
import com.xm.ark.content.base.info.InfoLoader
import com.xm.ark.content.base.info.InfoParams
import com.xm.ark.content.base.info.InfoTextSize
import com.xm.ark.debugtools.model.DebugModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.nio.file.Files
import unnamed.DescriptorKindFilter.Companion as K

@RunWith(RobolectricTestRunner::class)
class LibraryPartsTest {

    /**
     * Overrides both delegate accessors and the write methods, counting only put; get, row,
     * containsColumn, equals and toString are left to DelegatingTable's forwarding, which the test
     * checks.
     */
    class CountingTable : DelegatingTable<String, String, Int>() {
        val backing: Table<String, String, Int> = HashBasedTable.create()
        var writes = 0
        override fun delegateTable() = backing
        override fun delegate(): Any = backing
        override fun clear() = backing.clear()
        override fun put(rowKey: String, columnKey: String, value: Int): Int? = backing.put(rowKey, columnKey, value).also { writes++ }
        override fun putAll(table: Table<out String, out String, out Int>) = backing.putAll(table)
        override fun remove(rowKey: Any?, columnKey: Any?): Int? = backing.remove(rowKey, columnKey)
    }

    @Test
    fun delegatingTableForwardsWhatItDoesNotOverride() {
        val table = CountingTable()
        table.put("r", "c", 1)
        table.put("r", "d", 2)
        assertEquals(2, table.writes)
        assertEquals(2, table.get("r", "d"))
        assertEquals(mapOf("c" to 1, "d" to 2), table.row("r"))
        assertTrue(table.containsColumn("c"))
        // Equality is checked from the backing table's side, so the wrapper must present the same
        // cells.
        assertEquals(table.backing, table)
        assertEquals(table.backing.toString(), table.toString())
    }

    @Test
    fun descriptorKindFilterMasksExcludesAndNames() {
        // An exclusion provider returning VALUES_MASK removes that kind even from a filter built
        // on ALL_KINDS_MASK, while FUNCTIONS_MASK stays included.
        val noValues = object : KindMaskProvider { override fun provide() = K.VALUES_MASK }
        val filter = DescriptorKindFilter(K.ALL_KINDS_MASK, listOf(noValues))
        assertFalse(filter.includesKind(K.VALUES_MASK))
        assertTrue(filter.includesKind(K.FUNCTIONS_MASK))
        assertFalse(K.DEFAULT_FILTER.includesKind(K.FUNCTIONS_MASK))
        // restrictToKinds gives null when the masks share no kind, and otherwise a filter on the
        // shared mask.
        assertNull(K.DEFAULT_FILTER.restrictToKinds(K.FUNCTIONS_MASK))
        assertEquals(DescriptorKindFilter(K.VALUES_MASK), K.DEFAULT_FILTER.restrictToKinds(K.VALUES_MASK))
        assertEquals(K.VARIABLES_FILTER.hashCode(), DescriptorKindFilter(K.VARIABLES_MASK).hashCode())
        // Filters with equal masks hash alike, but a differing exclusion list makes them unequal.
        assertFalse(K.VARIABLES_FILTER == DescriptorKindFilter(K.VARIABLES_MASK, listOf(noValues)))
        // toString uses a known filter's constant name, and otherwise joins the mask names with "
        // | ", followed by the exclusion list.
        assertEquals("DescriptorKindFilter(DEFAULT_FILTER, [])", K.DEFAULT_FILTER.toString())
        assertEquals("DescriptorKindFilter(CLASSIFIERS_MASK | FUNCTIONS_MASK, [])",
            DescriptorKindFilter(K.CLASSIFIERS_MASK or K.FUNCTIONS_MASK).toString())
    }

    /**
     * T is a type reference carrying a name and nullability; C is its constructor, identified only
     * by name.
     */
    data class T(val name: String, val nullable: Boolean = false) : SimpleTypeRef
    data class C(val name: String) : TypeConstructor

    /** Inline classes map to their underlying type names; names starting with P are type parameters. */
    class Types(private val underlying: Map<String, String>) : TypeSystemContext {
        override fun constructorOf(type: TypeRef) = C((type as T).name)
        /**
         * Only constructors whose names start with P are treated as type parameters, and
         * boundTypeOf takes their bound from the same map.
         */
        override fun classifierOf(constructor: TypeConstructor) = (constructor as C).takeIf { it.name.startsWith("P") }
        override fun boundTypeOf(typeParameter: TypeConstructor): TypeRef = T(underlying.getValue((typeParameter as C).name))
        override fun isInlineClass(constructor: TypeConstructor) = (constructor as C).name in underlying
        override fun underlyingTypeOf(type: TypeRef) = underlying[(type as T).name]?.let { T(it) }
        override fun isNullable(type: TypeRef) = (type as T).nullable
        override fun isMarkedNullable(type: TypeRef) = (type as T).nullable
        override fun makeNullable(type: TypeRef) = (type as T).copy(nullable = true)
        /**
         * Only "Int" counts as primitive.
         */
        override fun isPrimitiveType(type: SimpleTypeRef) = (type as T).name == "Int"
    }

    @Test
    fun expandInlineTypeThroughNestingNullabilityAndCycles() {
        // The map makes A expand through B to String, Id wrap Int, X and Y refer to each other,
        // and parameter P be bounded by A.
        val types = Types(mapOf("A" to "B", "B" to "String", "Id" to "Int", "X" to "Y", "Y" to "X", "P" to "A"))
        assertEquals(T("String"), types.expandInlineType(T("A")))
        assertEquals(T("String", true), types.expandInlineType(T("A", true)))
        // A nullable Id stays Id? because its underlying Int is primitive, while a non-null Id
        // expands to Int.
        assertEquals(T("Id", true), types.expandInlineType(T("Id", true)))
        assertEquals(T("Int"), types.expandInlineType(T("Id")))
        assertEquals(T("Text"), types.expandInlineType(T("Text")))
        // P? reaches String? through its bound A, keeping the nullability; X expands to null
        // because the X–Y cycle never ends.
        assertEquals(T("String", true), types.expandInlineType(T("P", true)))
        assertNull(types.expandInlineType(T("X")))
    }

    /**
     * All parameters have defaults, so Point gets a no-argument constructor on the JVM.
     */
    data class Point(val x: Int = 0, val y: Int = 0)

    @Test
    fun jsonRoundTripAndTypedLists() {
        val json = JsonUtils.toJson2(Point(1, 2))
        assertEquals(Point(1, 2), JsonUtils.fromJson2(json, Point::class.java))
        val list: List<Point> = JsonUtils.fromJsonList("[$json]", Point::class.java)
        assertEquals(listOf(Point(1, 2)), list)
    }

    @Test
    fun smallHelpers() {
        // appendAll is a member extension of StringAppender.Companion, so it needs that object in
        // scope; it appends its arguments in order.
        assertEquals("abc", with(StringAppender.Companion) { StringBuilder("a").appendAll("b", "c") }.toString())
        val holder = StringFlagHolder()
        holder.setTag("t")
        // matches compares with the tag set by setTag, and both flag readers are false on a new
        // holder.
        assertFalse(holder.matches(""))
        assertTrue(holder.matches("t"))
        assertFalse(holder.hasFlag() || holder.getFlag())
        val registry = DebugModelRegistry.getInstance(RuntimeEnvironment.getApplication())
        val later = DebugModel { 7L }
        // Both models return 7 from their single method; the one added later is returned for 7 and
        // nothing is returned for 8.
        registry.addModel(DebugModel { 7L })
        registry.addModel(later)
        assertEquals(later, registry.getModel(7L))
        assertNull(registry.getModel(8L))
        val item = object : Item {}
        // The default matches gives false even for the same item passed twice.
        assertFalse(object : PairMatcher {}.matches(item, item))
    }

    @Test
    fun storagePathsFindMountedSiblingVolumes() {
        val root = Files.createTempDirectory("storage").toFile()
        // sdcard0 becomes external storage, and its sibling sdcard1 must appear among the paths
        // StorageVolumes reports.
        ShadowEnvironment.setExternalStorageDirectory(File(root, "sdcard0").apply { mkdirs() }.toPath())
        val second = File(root, "sdcard1").apply { mkdirs() }
        assertTrue(Environment.getExternalStorageDirectory().path.endsWith("sdcard0"))
        assertTrue(StorageVolumes.getStoragePaths(RuntimeEnvironment.getApplication()).contains(second.absolutePath))
    }

    /**
     * Records each visibility and fetch callback so the test can check their order.
     */
    class Lazy : LazyLoadFragment() {
        val calls = mutableListOf<String>()
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View = FrameLayout(inflater.context)
        override fun lazyFetchData() { calls += "fetch" }
        override fun onInvisible() { calls += "invisible" }
        override fun onVisible() { calls += "visible" }
    }

    @Test
    fun lazyLoadFetchesOnceWhenPreparedAndVisible() {
        val fragment = Lazy()
        // Before the fragment is attached, turning the hint off and on yields only "invisible";
        // nothing else runs until it is prepared.
        fragment.userVisibleHint = false
        fragment.userVisibleHint = true
        assertEquals(listOf("invisible"), fragment.calls)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow attaches the fragment and creates its view at once, after which it turns
        // visible and fetches.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        assertEquals(listOf("invisible", "visible", "fetch"), fragment.calls)
        // Toggling the hint again repeats invisible and visible but not fetch, so data is fetched
        // once.
        fragment.userVisibleHint = false
        fragment.userVisibleHint = true
        assertEquals(listOf("invisible", "visible", "fetch", "invisible", "visible"), fragment.calls)
    }

    @Test
    fun infoParamsBuilderDefaultsCopiesAndIndependence() {
        val builder = InfoParams.newBuilder("news")
        val params = builder.build()
        // A new builder defaults to a page size of 10, a 10000 timeout, NORMAL text and
        // lock-screen display off.
        assertEquals(10, params.pageSize)
        assertEquals(10000, params.requestTimeout)
        assertEquals(InfoTextSize.NORMAL, params.textSize)
        assertFalse(params.isLsShowEnable)
        // Changing the builder after build() leaves the built params unchanged.
        builder.pageSize(5)
        assertEquals(10, params.pageSize)
        // newBuilder copies the content id, and setting dark mode on the copy leaves the original
        // unchanged.
        val copy = params.newBuilder().darkMode(true).build()
        assertEquals("news", copy.contentId)
        assertTrue(copy.isDarkMode && !params.isDarkMode)
        val loader = InfoLoader.SimpleLoader()
        assertEquals(ContentType.UNKNOWN, loader.type)
        // SimpleLoader reports UNKNOWN and returns a new fragment on each call, even for the same
        // id.
        assertNotSame(loader.loadFragment("a"), loader.loadFragment("a"))
    }
}
