#!/bin/sh
# Run by Maven (exec-maven-plugin, generate-sources). Turns the AARs that maven-dependency-plugin
# copied to target/aars into: classes on the class path, one resource APK built by aapt v1, R classes
# for the app and every library package, and Robolectric's com/android/tools/test_config.properties.
# usage: aar.sh <target dir> <manifest> <app res dir> <framework-res.apk> <min sdk> <target sdk> <R package>
set -eu
T=$1; MANIFEST=$2; APPRES=$3; FRAMEWORK=$4; MINSDK=$5; TARGETSDK=$6; NAMESPACE=$7
X=$T/aar-unpacked; RES=$T/aar-res; GEN=$T/generated-sources/aapt; CLS=$T/classes
# target/classes is wiped too: kapt has it on its class path, and Dagger/Hilt skip generating a class that
# already exists there (e.g. Foo_Factory.class from the previous build), which then breaks javac in a non-clean build.
rm -rf "$X" "$RES" "$GEN" "$CLS"; mkdir -p "$X" "$RES" "$GEN" "$CLS" "$T/test-classes/com/android/tools"
SARGS=""; PKGS=""
for aar in "$T"/aars/*.aar; do
  n=$(basename "$aar" .aar); d=$X/$n
  unzip -q -o "$aar" -d "$d"
  # 1. code: classes.jar + libs/*.jar go straight into target/classes (on compile + test class path)
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$CLS"; fi
  done
  # 2. resources: drop values-v30+ style folders (reference attrs unknown to API-29 framework-res),
  #    and strip references to android:lStar (API 31) that androidx.core declares in values/.
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    mkdir -p "$RES/$n"
    for rd in "$d"/res/*; do
      q=$(basename "$rd")
      v=$(echo "$q" | sed -n 's/.*-v\([0-9][0-9]*\)$/\1/p')
      if [ -n "$v" ] && [ "$v" -gt 29 ]; then continue; fi
      cp -r "$rd" "$RES/$n/"
    done
    # aapt v1 does not know the <id name=".."/> shorthand that aapt2 accepts, nor unitless <dimen>s
    find "$RES/$n" -name '*.xml' -exec sed -i -e '/<attr name="android:lStar"\/>/d' -e 's/ android:lStar="[^"]*"//g' \
      -e 's/<id name="\([^"]*\)"\/>/<item type="id" name="\1"\/>/g' \
      -e 's|<dimen name="\([^"]*\)">\([0-9.]*\)</dimen>|<item type="dimen" format="float" name="\1">\2</item>|g' {} +
    SARGS="$SARGS -S $RES/$n"
  fi
  # 3. every library whose R.txt is non-empty needs an R class in its own package
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -s "$d/R.txt" ] && [ -n "$pkg" ]; then PKGS="$PKGS $pkg"; fi
done
rm -f "$CLS/META-INF/MANIFEST.MF" "$CLS/module-info.class"
EXTRA=$(echo $PKGS | tr ' ' '\n' | sort -u | paste -sd: -)
# shellcheck disable=SC2086
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -S "$APPRES" $SARGS -I "$FRAMEWORK" \
  --min-sdk-version "$MINSDK" --target-sdk-version "$TARGETSDK" \
  -J "$GEN" --custom-package "$NAMESPACE" --extra-packages "$EXTRA" -F "$T/app-res.apk"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$(cd "$T" && pwd)/app-res.apk
android_merged_manifest=$(cd "$(dirname "$MANIFEST")" && pwd)/$(basename "$MANIFEST")
android_custom_package=$NAMESPACE
PROPS
echo "aar.sh: $(ls "$T"/aars/*.aar | wc -l) AARs, R packages: $(echo $PKGS | wc -w), apk: $T/app-res.apk"
