package app.core

import android.content.res.XmlResourceParser
import android.graphics.Matrix
import androidx.compose.foundation.layout.c
import com.example.rfmanalytics.domain.analytics.PurchasePattern
import com.example.rfmanalytics.domain.analytics.PurchaseRiskStatus
import com.example.rfmanalytics.domain.analytics.RegularityClass
import java.io.IOException
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import org.xmlpull.v1.XmlPullParserException

// Library roles of the merged class (matrix conversions, XML skip, JSON element conversion), lines unchanged; no job reaches them
        @JvmStatic
        fun setTransposedValues(targetMatrix: Matrix, matrixVals: FloatArray) {
            val scaleX = matrixVals[0]
            val skewX = matrixVals[1]
            val transX = matrixVals[2]
            val skewY = matrixVals[3]
            val scaleY = matrixVals[4]
            val transY = matrixVals[5]
            val perspective1 = matrixVals[6]
            val perspective2 = matrixVals[7]
            val perspective3 = matrixVals[8]
            val translateX = matrixVals[12]
            val translateY = matrixVals[13]
            val scaleW = matrixVals[15]

            matrixVals[0] = scaleX
            matrixVals[1] = scaleY
            matrixVals[2] = translateX
            matrixVals[3] = skewX
            matrixVals[4] = transY
            matrixVals[5] = translateY
            matrixVals[6] = skewY
            matrixVals[7] = perspective2
            matrixVals[8] = scaleW
            targetMatrix.setValues(matrixVals)
            matrixVals[0] = scaleX
            matrixVals[1] = skewX
            matrixVals[2] = transX
            matrixVals[3] = skewY
            matrixVals[4] = scaleY
            matrixVals[5] = transY
            matrixVals[6] = perspective1
            matrixVals[7] = perspective2
            matrixVals[8] = perspective3
        }

        /** Skips the rest of the current element, including any nested tags. */
        @JvmStatic
        @Throws(IOException::class, XmlPullParserException::class)
        fun skipSubtree(xmlParser: XmlResourceParser) {
            var depth = 1
            while (depth > 0) {
                when (xmlParser.next()) {
                    2 -> depth++
                    3 -> depth--
                }
            }
        }

        @JvmStatic
        fun toJsonElement(value: Any?): JsonElement {
            return when (value) {
                null -> JsonElement.NULL
                is String -> JsonPrimitive(value)
                is Double -> JsonNumber(value)
                is Long -> JsonNumber(value.toDouble())
                is Int -> JsonNumber(value.toDouble())
                is Boolean -> JsonBoolean(value)
                is Map<*, *> -> {
                    JsonObject().apply {
                        value.forEach { (mapKey: Any?, mapVal: Any?) ->
                            val element = toJsonElement(mapVal)
                            if (mapKey != null) {
                                add(if (mapKey is String) mapKey else mapKey.toString(), element)
                            }
                        }
                    }
                }
                is List<*> -> {
                    JsonArray().apply {
                        value.forEach { entry: Any? ->
                            add(toJsonElement(entry))
                        }
                    }
                }
                else -> throw IllegalArgumentException("Invalid value type")
            }
        }

        /** Copies the 3x3 values of [targetMatrix] into [matrixVals] as a column-major 4x4 matrix. */
        @JvmStatic
        fun toMatrix4x4Values(targetMatrix: Matrix, matrixVals: FloatArray) {
            targetMatrix.getValues(matrixVals)
            val scaleX = matrixVals[0]
            val skewX = matrixVals[1]
            val transX = matrixVals[2]
            val skewY = matrixVals[3]
            val scaleY = matrixVals[4]
            val transY = matrixVals[5]
            val perspective1 = matrixVals[6]
            val perspective2 = matrixVals[7]
            val perspective3 = matrixVals[8]

            matrixVals[0] = scaleX
            matrixVals[1] = skewY
            matrixVals[2] = 0.0f
            matrixVals[3] = perspective1
            matrixVals[4] = skewX
            matrixVals[5] = scaleY
            matrixVals[6] = 0.0f
            matrixVals[7] = perspective2
            matrixVals[8] = 0.0f
            matrixVals[9] = 0.0f
            matrixVals[10] = 1.0f
            matrixVals[11] = 0.0f
            matrixVals[12] = transX
            matrixVals[13] = transY
            matrixVals[14] = 0.0f
            matrixVals[15] = perspective3
        }

        @JvmStatic
        fun entityToJsonElement(proto: ProtoValue?): JsonElement {
            if (proto == null) {
                return JsonElement.MISSING
            }
            return when (EntityTypeSwitch.mapping[MessageFormatter.protoTypeIndex(proto.type())]) {
                1 -> {
                    if (proto.hasString()) JsonPrimitive(proto.string()) else JsonElement.EMPTY
                }
                2 -> {
                    if (proto.hasNumber()) JsonNumber(proto.getNumber()) else JsonNumber(null)
                }
                3 -> {
                    if (proto.hasBool()) JsonBoolean(proto.bool()) else JsonBoolean(null)
                }
                4 -> {
                    val items = proto.items()
                    val elements = ArrayList<JsonElement>()
                    for (child in items) {
                        elements.add(entityToJsonElement(child))
                    }
                    JsonTypedEntity(proto.label(), elements)
                }
                5 -> throw IllegalArgumentException("Unknown type found. Cannot convert entity")
                else -> throw IllegalStateException("Invalid entity: " + proto)
            }
        }
