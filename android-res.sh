#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources (after maven-dependency-plugin
# copy-dependencies put every AAR dependency into target/aars/<artifactId>-<version>.aar).
#  1. unzips each AAR and copies its classes.jar (+ libs/*.jar) into target/classes
#  2. runs Debian's aapt over app res + every AAR res -> R.java for the app and for
#     each AAR package (--extra-packages), plus the binary resource apk
#  3. writes com/android/tools/test_config.properties for Robolectric
# usage: android-res.sh <basedir> <builddir> <app-package>
set -euo pipefail
BASE=$(cd "${1:-.}" && pwd)
OUT=${2:-$BASE/target}
APP_PKG=${3:-com.norbetra.arsamall}
AARS=$OUT/aars
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
GEN=$OUT/generated-sources/r

mkdir -p "$OUT/classes" "$GEN" "$OUT/test-classes/com/android/tools"
res_args=(-S "$BASE/src/main/res")
pkgs=()
for aar in $(find "$AARS" -maxdepth 1 -name '*.aar' 2>/dev/null | sort); do
  d=${aar%.aar}
  rm -rf "$d"; unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$OUT/classes"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$OUT/classes"; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # Debian's aapt (v1, framework-res.apk = API 29) rejects:
    #  - aapt2-only <id name="x"/>            -> <item type="id" name="x"/>
    #  - android:lStar (API 31) in core's <declare-styleable name="ColorStateListItem">
    #    -> local attr "android_lStar": R.styleable.ColorStateListItem_android_lStar keeps its name
    #  - a format on a framework attr (constraintlayout's android:translationX) -> the attr alone
    #  - a layout naming an id before any file declares it (material's @id/...) -> @+id/...
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:([^"]*)"[[:space:]]*/>#<attr name="android:\1"/>#g' \
      -e 's#<attr name="android:lStar"[[:space:]]*/>#<attr name="android_lStar" format="float"/>#g' {} +
    find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i -E 's#="@id/#="@+id/#g' {} +
    res_args+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=()
[ ${#pkgs[@]} -gt 0 ] && extra=(--extra-packages "$(IFS=:; echo "${pkgs[*]}")")

aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  "${res_args[@]}" \
  -J "$GEN" \
  -F "$OUT/resources.ap_" \
  "${extra[@]}"

cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PKG
PROPS
echo "android-res.sh: ${#pkgs[@]} AAR res dirs, R packages: $APP_PKG ${pkgs[*]}"
