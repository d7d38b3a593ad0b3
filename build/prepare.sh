#!/bin/bash
# Run by Maven in generate-sources, after dependency:build-classpath wrote target/aars.txt.
# Unpacks each AAR (its classes into target/classes), runs aapt over the app's resources and the
# libraries', makes R for the app and for each library package, and writes Robolectric's config.
set -e
cd "$(dirname "$0")/.."
T=target
GEN=$T/generated-sources/r
rm -rf $T/aar $GEN
mkdir -p $T/aar $T/classes $GEN $T/test-classes/com/android/tools

RES=(-S src/main/res)
for f in $(tr ':' '\n' < $T/aars.txt | grep '\.aar$'); do
  d=$T/aar/$(basename "$f" .aar)
  unzip -q -o "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d $T/classes -x 'META-INF/*'
  done
  [ -d "$d/res" ] && RES+=(-S "$d/res")
done

aapt package -f -m --auto-add-overlay --max-res-version 29 \
  -I /usr/share/android-framework-res/framework-res.apk \
  -M src/main/AndroidManifest.xml "${RES[@]}" -J $GEN -F $T/app.ap_ \
  --custom-package horoscope.tarotcardreading

# The libraries read their own R: each gets one whose classes extend the app's.
sed -i 's/public static final class/public static class/' $GEN/horoscope/tarotcardreading/R.java
for d in $T/aar/*/; do
  [ -s "$d/R.txt" ] || continue
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  mkdir -p "$GEN/${pkg//.//}"
  {
    echo "package $pkg;"
    echo "public final class R {"
    for t in $(awk '{print $2}' "$d/R.txt" | sort -u); do
      echo "  public static final class $t extends horoscope.tarotcardreading.R.$t {}"
    done
    echo "}"
  } > "$GEN/${pkg//.//}/R.java"
done

cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/app.ap_
android_custom_package=horoscope.tarotcardreading
EOF
