// AnalyticsUiUtils.2.kt's roles that no job reaches yet, lines unchanged; RelationsScreen is in
// src/main/java/app/core/AnalyticsUiUtils.2.kt.
package app.core

import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.util.Xml
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.materialIcon
import androidx.compose.material.icons.materialPath
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.io.IOException
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

/**
 * Collects static UI helpers in a companion object: a storefront vector icon built once and
 * cached, dialog and button composables that pass their state and callbacks on to separate content
 * composables, pointer hit tests, an alpha scaler, a bit-flag index mapper, and a parser that
 * turns a font-family XML resource into a font description. The dialogs hold their small selection
 * state with remember and hand setter lambdas down, so child content changes that state only
 * through those callbacks. The font parser expects a parser positioned before the root element and
 * reads up to the root's end tag.
 */
abstract class AnalyticsUiUtils : BaseUi {

    companion object {

        @JvmField
        var otherIconCache: ImageVector? = null

        /**
         * Holds the Storefront vector after its first build; because it is a public var, setting
         * it to null makes the next Storefront read build the icon again.
         */
        @JvmField
        var iconCache: ImageVector? = null

        /**
         * Built on first read and then served from iconCache, so later reads return the same
         * ImageVector instance without running the path builder again.
         */
        @JvmStatic
        val Storefront: ImageVector
            get() {
                iconCache?.let { return it }

                // The coordinates are in materialIcon's 24 by 24 viewport; the first subpath
                // traces the outer outline starting at (21.9, 8.89), and each later moveTo starts
                // its own closed subpath.
                val icon = materialIcon(name = "Filled.Storefront") {
                    materialPath {
                        moveTo(x = 21.9f, y = 8.89f)
                        lineToRelative(dx = -1.05f, dy = -4.37f)
                        curveToRelative(dx1 = -0.22f, dy1 = -0.9f, dx2 = -1f, dy2 = -1.52f, dx3 = -1.91f, dy3 = -1.52f)
                        horizontalLineTo(x = 5.05f)
                        curveTo(x1 = 4.15f, y1 = 3f, x2 = 3.36f, y2 = 3.63f, x3 = 3.15f, y3 = 4.52f)
                        lineTo(x = 2.1f, y = 8.89f)
                        curveToRelative(dx1 = -0.24f, dy1 = 1.02f, dx2 = -0.02f, dy2 = 2.06f, dx3 = 0.62f, dy3 = 2.88f)
                        curveTo(x1 = 2.8f, y1 = 11.88f, x2 = 2.91f, y2 = 11.96f, x3 = 3f, y3 = 12.06f)
                        verticalLineTo(y = 19f)
                        curveToRelative(dx1 = 0f, dy1 = 1.1f, dx2 = 0.9f, dy2 = 2f, dx3 = 2f, dy3 = 2f)
                        // Worked trace: verticalLineTo leaves the pen at x=3, the curve before
                        // this moves it by +2 to (5, 21), this line adds 14 to reach x=19, and the
                        // next curve adds 2 to reach (21, 19).
                        horizontalLineToRelative(dx = 14f)
                        curveToRelative(dx1 = 1.1f, dy1 = 0f, dx2 = 2f, dy2 = -0.9f, dx3 = 2f, dy3 = -2f)
                        verticalLineToRelative(dy = -6.94f)
                        curveToRelative(dx1 = 0.09f, dy1 = -0.09f, dx2 = 0.2f, dy2 = -0.18f, dx3 = 0.28f, dy3 = -0.28f)
                        curveTo(x1 = 21.92f, y1 = 10.96f, x2 = 22.15f, y2 = 9.91f, x3 = 21.9f, y3 = 8.89f)
                        close()
                        moveTo(x = 18.91f, y = 4.99f)
                        lineToRelative(dx = 1.05f, dy = 4.37f)
                        curveToRelative(dx1 = 0.1f, dy1 = 0.42f, dx2 = 0.01f, dy2 = 0.84f, dx3 = -0.25f, dy3 = 1.17f)
                        curveTo(x1 = 19.57f, y1 = 10.71f, x2 = 19.27f, y2 = 11f, x3 = 18.77f, y3 = 11f)
                        curveToRelative(dx1 = -0.61f, dy1 = 0f, dx2 = -1.14f, dy2 = -0.49f, dx3 = -1.21f, dy3 = -1.14f)
                        lineTo(x = 16.98f, y = 5f)
                        lineTo(x = 18.91f, y = 4.99f)
                        close()
                        moveTo(x = 13f, y = 5f)
                        horizontalLineToRelative(dx = 1.96f)
                        lineToRelative(dx = 0.54f, dy = 4.52f)
                        curveToRelative(dx1 = 0.05f, dy1 = 0.39f, dx2 = -0.07f, dy2 = 0.78f, dx3 = -0.33f, dy3 = 1.07f)
                        curveTo(x1 = 14.95f, y1 = 10.85f, x2 = 14.63f, y2 = 11f, x3 = 14.22f, y3 = 11f)
                        curveTo(x1 = 13.55f, y1 = 11f, x2 = 13f, y2 = 10.41f, x3 = 13f, y3 = 9.69f)
                        verticalLineTo(y = 5f)
                        close()
                        moveTo(x = 8.49f, y = 9.52f)
                        lineTo(x = 9.04f, y = 5f)
                        horizontalLineTo(x = 11f)
                        verticalLineToRelative(dy = 4.69f)
                        curveTo(x1 = 11f, y1 = 10.41f, x2 = 10.45f, y2 = 11f, x3 = 9.71f, y3 = 11f)
                        curveToRelative(dx1 = -0.34f, dy1 = 0f, dx2 = -0.65f, dy2 = -0.15f, dx3 = -0.89f, dy3 = -0.41f)
                        curveTo(x1 = 8.57f, y1 = 10.3f, x2 = 8.45f, y2 = 9.91f, x3 = 8.49f, y3 = 9.52f)
                        close()
                        moveTo(x = 4.04f, y = 9.36f)
                        lineTo(x = 5.05f, y = 5f)
                        horizontalLineToRelative(dx = 1.97f)
                        lineTo(x = 6.44f, y = 9.86f)
                        curveTo(x1 = 6.36f, y1 = 10.51f, x2 = 5.84f, y2 = 11f, x3 = 5.23f, y3 = 11f)
                        curveToRelative(dx1 = -0.49f, dy1 = 0f, dx2 = -0.8f, dy2 = -0.29f, dx3 = -0.93f, dy3 = -0.47f)
                        curveTo(x1 = 4.03f, y1 = 10.21f, x2 = 3.94f, y2 = 9.78f, x3 = 4.04f, y3 = 9.36f)
                        close()
                        // The lower subpath rises 6.03 from (5, 19) to about y=12.97, and seven
                        // relative curves then step right to x≈19.01 (5.23, 7.47, 9.78, 12.01,
                        // 14.30, 16.54, 18.78, 19.01) before it drops back to y=19 and returns to
                        // x=5.
                        moveTo(x = 5f, y = 19f)
                        verticalLineToRelative(dy = -6.03f)
                        curveTo(x1 = 5.08f, y1 = 12.98f, x2 = 5.15f, y2 = 13f, x3 = 5.23f, y3 = 13f)
                        curveToRelative(dx1 = 0.87f, dy1 = 0f, dx2 = 1.66f, dy2 = -0.36f, dx3 = 2.24f, dy3 = -0.95f)
                        curveToRelative(dx1 = 0.6f, dy1 = 0.6f, dx2 = 1.4f, dy2 = 0.95f, dx3 = 2.31f, dy3 = 0.95f)
                        curveToRelative(dx1 = 0.87f, dy1 = 0f, dx2 = 1.65f, dy2 = -0.36f, dx3 = 2.23f, dy3 = -0.93f)
                        curveToRelative(dx1 = 0.59f, dy1 = 0.57f, dx2 = 1.39f, dy2 = 0.93f, dx3 = 2.29f, dy3 = 0.93f)
                        curveToRelative(dx1 = 0.84f, dy1 = 0f, dx2 = 1.64f, dy2 = -0.35f, dx3 = 2.24f, dy3 = -0.95f)
                        curveToRelative(dx1 = 0.58f, dy1 = 0.59f, dx2 = 1.37f, dy2 = 0.95f, dx3 = 2.24f, dy3 = 0.95f)
                        curveToRelative(dx1 = 0.08f, dy1 = 0f, dx2 = 0.15f, dy2 = -0.02f, dx3 = 0.23f, dy3 = -0.03f)
                        verticalLineTo(y = 19f)
                        horizontalLineTo(x = 5f)
                        close()
                    }
                }

                // Stored before the return so that the next read takes the early return above.
                iconCache = icon
                return icon
            }

        /**
         * The whole full-width surface is the click target, not only its content; the Int goes on
         * to ActionButtonContent as its index argument.
         */
        @Composable
        @JvmStatic
        fun ActionButton(
            text: Int,
            onClick: () -> Unit,
        ) {
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = onClick),
                shape = RoundedCornerShape(12.dp),
                color = LocalThemeColors.current.buttonSurface,
                border = BorderStroke(1.dp, LocalThemeColors.current.accent.copy(alpha = 0.45f)),
            ) {
                ActionButtonContent(index = text)
            }
        }

        // Maps a single-bit type flag to the position of its bit.
        @JvmStatic
        fun typeToIndex(type: Int): Int {
            // Only the nine powers of two from 1 to 256 map to a position, e.g. 32 gives 5;
            // combined flags such as 3, as well as 0 or 512, throw IllegalArgumentException
            // instead of being split into bits.
            val x = when (type) {
                1 -> 0
                2 -> 1
                4 -> 2
                8 -> 3
                16 -> 4
                32 -> 5
                64 -> 6
                128 -> 7
                256 -> 8
                else -> throw IllegalArgumentException("type needs to be >= FIRST and <= LAST, type=$type")
            }
            return x
        }

        /**
         * selectedCategory starts as null and lives only while the dialog is in composition;
         * CategoryDialogContent receives the current value and a setter. The close button and a
         * dismiss request, such as an outside tap or back, both call onDismiss.
         */
        @Composable
        @JvmStatic
        fun showCategoryDialog(
            items: List<ProductDemandInfo>,
            categories: List<CategoryLiftAssociation>,
            onOverrideExactProduct: (ItemRecord?, CategoryLiftAssociation?) -> Unit,
            onDismiss: () -> Unit
        ) {
            var selectedCategory by remember { mutableStateOf<String?>(null) }
            AlertDialog(
                onDismissRequest = onDismiss,
                confirmButton = { CategoryDialogCloseButton(onDismiss) },
                title = { ItemsDialogTitle(items) },
                text = {
                    CategoryDialogContent(
                        items = items,
                        categories = categories,
                        onOverrideExactProduct = onOverrideExactProduct,
                        selectedCategory = selectedCategory,
                        onSelectedCategoryChange = { selectedCategory = it },
                    )
                },
            )
        }

        /**
         * The bounds include their edges: with a width of 100, x=100 counts as inside and x=100.5
         * as outside; the Int size is compared as a float.
         */
        @JvmStatic
        fun PointerInputChange.isOutOfBounds(size: IntSize): Boolean {
            val coordX = position.x
            val coordY = position.y
            return coordX < 0f || coordX > size.width || coordY < 0f || coordY > size.height
        }

        /**
         * Uses the same dismissal wiring as showCategoryDialog but keeps no state of its own;
         * items and the override callback go straight to ItemsSheetContent.
         */
        @Composable
        @JvmStatic
        fun showItemsSheet(
            items: List<ProductDemandInfo>,
            onOverrideExactProduct: (ItemRecord?, CategoryLiftAssociation?) -> Unit,
            onDismiss: () -> Unit,
        ) {
            AlertDialog(
                onDismissRequest = onDismiss,
                confirmButton = { ItemsSheetCloseButton(onDismiss) },
                title = { ItemsSheetTitle() },
                text = {
                    ItemsSheetContent(
                        items = items,
                        onOverrideExactProduct = onOverrideExactProduct,
                    )
                },
            )
        }

        // Only touch pointers get the extra padding around the bounds.
        @JvmStatic
        fun PointerInputChange.isOutOfBoundsWithTolerance(size: IntSize, tolerance: Size): Boolean {
            // Mouse, stylus and any other non-touch pointer fall back to the strict edge test with
            // no tolerance.
            if (type != PointerType.Touch) {
                return isOutOfBounds(size)
            }

            val coordX = position.x
            val coordY = position.y

            // The tolerance widens both sides of each axis by the same amount: a 100×50 size with
            // an 8×8 tolerance accepts x from -8 to 108 and y from -8 to 58, ends included.
            val minX = -tolerance.width
            val maxX = tolerance.width + size.width
            val minY = -tolerance.height
            val maxY = tolerance.height + size.height

            return coordX < minX || coordX > maxX || coordY < minY || coordY > maxY
        }

        /**
         * The picker owns four remembered values and a scroll state, and passes them to
         * PickerContent together with setter lambdas; the title follows showAddDialog, so it
         * changes when PickerContent toggles add mode. confirmButton is empty, so the dismiss
         * button and dismiss requests are the only built-in ways to close it, and both call
         * onDismiss. The two nullable callbacks are passed on unchanged.
         */
        @Composable
        @JvmStatic
        fun showCategoryPicker(
            item: ItemRecord?,
            categories: List<CategoryLiftAssociation>,
            onDismiss: () -> Unit,
            onCategorySelected: (CategoryLiftAssociation?) -> Unit,
            onAddCategory: (String) -> Unit,
            onOverrideExactProduct: ((ItemRecord?, CategoryLiftAssociation?) -> Unit)?,
            onClear: ((String) -> Unit)?,
        ) {
            // All four values reset to these initial values when the picker leaves composition and
            // is shown again, since remember keeps them only while it stays composed.
            var showAddDialog by remember { mutableStateOf(false) }
            var newCategoryName by remember { mutableStateOf("") }
            var selectedCategory by remember { mutableStateOf<String?>(null) }
            var selection by remember { mutableStateOf("") }

            val scrollState = rememberScrollState()
            // Both locals are read in the picker's own scope and passed to PickerContent as plain
            // arguments.
            val pico = LocalFocusNode.current
            val table = LocalSheetState.current

            AlertDialog(
                onDismissRequest = onDismiss,
                confirmButton = {},
                dismissButton = { CategoryPickerDismissButton(onDismiss) },
                title = { CategoryPickerTitle(showAddDialog = showAddDialog) },
                text = {
                    PickerContent(
                        item = item,
                        categories = categories,
                        showAddDialog = showAddDialog,
                        newCategoryName = newCategoryName,
                        selectedCategory = selectedCategory,
                        selection = selection,
                        scrollState = scrollState,
                        pico = pico,
                        table = table,
                        onAddShowDialog = { showAddDialog = it },
                        onNewCategoryNameChange = { newCategoryName = it },
                        onCategorySelected = onCategorySelected,
                        onSelectedCategoryChange = { selectedCategory = it },
                        onSelectionChange = { selection = it },
                        onAddCategory = onAddCategory,
                        onOverrideExactProduct = onOverrideExactProduct,
                        onClear = onClear,
                    )
                },
            )
        }

        /**
         * Returns KeyedElements.Empty when this element's key is equal to the given key by ==, so
         * EntryKey's equals decides the match; otherwise it returns the element itself.
         */
        @JvmStatic
        fun KeyedElement.findCategoryKey(key: EntryKey): KeyedContext =
            if (this.key == key) KeyedElements.Empty else this


        /**
         * A scale of 1 or more, or NaN, returns the color unchanged; otherwise alpha is
         * multiplied, e.g. alpha 0.8 with scale 0.5 gives 0.4.
         */
        @JvmStatic
        fun scaleAlpha(scale: Float, gap: Color): Color {
            return when {
                scale.isNaN() || scale >= 1f -> gap
                else -> gap.copy(alpha = gap.alpha * scale)
            }
        }

        /**
         * Reads the root element's attributes. If authority, package or query is missing, it
         * collects child font elements into a FontItemsResource, or returns null when there are
         * none; otherwise it skips the children and builds a FontFamilyResource holding a provider
         * request. It throws XmlPullParserException when there is no element or the root is not
         * font-family.
         */
        @JvmStatic
        @Throws(XmlPullParserException::class, IOException::class)
        fun parseFontFamily(
            parser: XmlResourceParser,
            resources: Resources,
        ): FontResource? {
            var type: Int

            // Skips prolog events such as the document start, whitespace text and comments until
            // the first element or the end of the document.
            do {
                type = parser.next()
            } while (type != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT)

            if (type != XmlPullParser.START_TAG) {
                throw XmlPullParserException("No start tag found")
            }

            // require throws XmlPullParserException unless the current event is a start tag named
            // font-family.
            parser.require(XmlPullParser.START_TAG, null, "font-family")

            if (parser.name == "font-family") {
                val attrs = resources.obtainAttributes(
                    Xml.asAttributeSet(parser),
                    FontStyleables.fontFamily
                )

                // Values are read by position in the FontStyleables.fontFamily array, so these
                // indices must match that array's order; style defaults to 1 and weight to 500
                // when absent.
                val authority = attrs.getString(0)
                val pkg = attrs.getString(5)
                val query = attrs.getString(6)
                val providerCerts = attrs.getString(2)
                val certsId = attrs.getResourceId(1, 0)
                val style = attrs.getInteger(3, 1)
                val weight = attrs.getInteger(4, 500)
                val ttcIndex = attrs.getString(7)
                // Recycled only after every read, since a TypedArray must not be used after
                // recycle.
                attrs.recycle()

                // A root that lacks any one of the three provider values is treated as a list of
                // local font child elements.
                if (authority == null || pkg == null || query == null) {
                    val fonts = mutableListOf<FontItem>()
                    // The loop ends at the first END_TAG returned here, which is font-family's own
                    // only if each child's tags are fully consumed inside the loop body; text and
                    // other non-start events are passed over.
                    while (parser.next() != XmlPullParser.END_TAG) {
                        if (parser.eventType != XmlPullParser.START_TAG) continue
                        if (parser.name == "font") {
                            val fontAttrs = resources.obtainAttributes(
                                Xml.asAttributeSet(parser),
                                FontStyleables.fontFamilyFont
                            )
                            // Each font attribute has two possible positions, and the higher index
                            // wins when it has a value: weight comes from 8 if set, otherwise from
                            // 1 with a default of 400, and italic holds only when the chosen value
                            // is exactly 1.
                            val weightAttr = if (fontAttrs.hasValue(8)) 8 else 1
                            val fontWeight = fontAttrs.getInt(weightAttr, 400)
                            val isItalic = 1 == fontAttrs.getInt(
                                if (fontAttrs.hasValue(6)) 6 else 2,
                                0
                            )
                            val ttcAttr = if (fontAttrs.hasValue(9)) 9 else 3
                            val index =
                                fontAttrs.getString(if (fontAttrs.hasValue(7)) 7 else 4)
                            // This Int ttcIndex shadows the family-level String of the same name
                            // only inside this branch; it defaults to 0.
                            val ttcIndex = fontAttrs.getInt(ttcAttr, 0)
                            val fileAttr = if (fontAttrs.hasValue(5)) 5 else 0
                            // The resource id and the string come from the same position; the id
                            // is 0 when that attribute is absent or is not a reference.
                            val resourceId = fontAttrs.getResourceId(fileAttr, 0)
                            val fileName = fontAttrs.getString(fileAttr)
                            fontAttrs.recycle()
                            // Consumes the font element's contents up to its own END_TAG, so the
                            // outer loop's next() moves on to the following sibling.
                            while (parser.next() != XmlPullParser.END_TAG) {
                                skipSubtree(parser)
                            }
                            fonts.add(FontItem(fontWeight, ttcIndex, resourceId, fileName, index, isItalic))
                        } else {
                            skipSubtree(parser)
                        }
                    }

                    // A family with no font children yields null rather than an empty resource.
                    return if (fonts.isNotEmpty()) {
                        FontItemsResource(fonts.toTypedArray())
                    } else {
                        null
                    }
                }

                // In the provider case the root's children are not read, only consumed, so the
                // parser still finishes on font-family's end tag.
                while (parser.next() != XmlPullParser.END_TAG) {
                    skipSubtree(parser)
                }

                val stringArrays = loadBase64StringArrays(resources, certsId)

                // When providerCerts is present, a second FontFile is built with it in place of
                // the query; otherwise the optional request stays null.
                val optionalRequest = providerCerts?.let {
                    FontFile(authority, pkg, it, stringArrays)
                }

                // style, weight and the String ttcIndex come from the root attributes read above,
                // with the defaults given there.
                return FontFamilyResource(
                    FontFile(authority, pkg, query, stringArrays),
                    optionalRequest,
                    style,
                    weight,
                    ttcIndex,
                )
            }

            skipSubtree(parser)
            return null
        }
    }
}
