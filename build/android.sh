#!/usr/bin/env bash
# Build step run by Maven in generate-sources: unpacks the AARs that maven-dependency-plugin copied to target/aars
# (classes into target/classes, test-only ones into target/test-classes) and makes R and the resource table with
# Debian's aapt over the app's res and every AAR's res.
set -euo pipefail
T=target
rm -rf "$T/maven-status/maven-compiler-plugin"
mkdir -p "$T/aar-x" "$T/classes" "$T/test-classes" "$T/generated-sources/aapt" "$T/android"
resdirs=(); pkgs=()
for scope in main test; do
  out="$T/classes"; [ "$scope" = test ] && out="$T/test-classes"
  for aar in "$T/aars/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    x="$T/aar-x/$(basename "$aar" .aar)"
    if [ ! -d "$x" ]; then
      unzip -q -o "$aar" -d "$x"
      for jar in "$x/classes.jar" "$x"/libs/*.jar; do
        [ -e "$jar" ] && unzip -q -o "$jar" -d "$out"
      done
      if [ -d "$x/res" ]; then
        # aapt 1 reads neither <id name=".."/> nor framework attributes newer than API 29
        find "$x/res" -path '*values*' -name '*.xml' -exec sed -i -E \
          -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' -e 's#android:lStar="[^"]*"##g' \
          -e '/<attr name="android:lStar"/d' {} +
      fi
    fi
    if [ "$scope" = main ] && [ -d "$x/res" ] && [ -s "$x/R.txt" ]; then
      resdirs+=(-S "$x/res")
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)")
    fi
  done
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -v '^ru\.rfmanalytics\.app$' | paste -sd:)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/aapt" -F "$T/android/resources.ap_" \
  --output-text-symbols "$T/android" --extra-packages "$extra"
# androidx.core reads ColorStateListItem_android_lStar, dropped above for aapt 1
for r in $(grep -rl 'int\[\] ColorStateListItem\b\|ColorStateListItem_lStar' "$T/generated-sources/aapt"); do
  grep -q ColorStateListItem_android_lStar "$r" || \
    sed -i -E 's#^(\s*public static (final )?int ColorStateListItem_lStar\s*=\s*([0-9]+);)#\1\n        public static final int ColorStateListItem_android_lStar=\3;#' "$r"
done
