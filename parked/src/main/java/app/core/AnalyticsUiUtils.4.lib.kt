package app.core

// Library role of the merged AnalyticsUiUtils (kotlin Result unwrapping over obfuscated types),
// reached by no job: moved here, lines unchanged, from AnalyticsUiUtils.4.kt.
object AnalyticsUiUtils4Lib {
        /**
         * Only Mh values are replaced, by uq0.B applied to their a field. Every other value,
         * including null, is returned unchanged.
         */
        @JvmStatic
        fun unwrapFailure(value: Any?): Any? =
            if (value is Mh) uq0.B(value.a) else value
}
