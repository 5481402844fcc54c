#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources) after
# maven-dependency-plugin:copy-dependencies copied the AAR dependencies to
#   target/aar/main.aars/   (compile scope: the support library)
#   target/aar/test.aars/   (test scope only: androidx.test:monitor, ...)
# It
#  1. unpacks each AAR to target/aar/<main|test>/<name>/ and unzips its
#     classes.jar (and libs/*.jar) into target/classes or target/test-classes,
#     which is how they get onto javac's and surefire's class path;
#  2. runs Debian's aapt over src/test/res (the example app's strings, which win),
#     src/main/res and every AAR's res/, generating R.java for the library's
#     package and every AAR package, and a resource APK;
#  3. writes com/android/tools/test_config.properties, which tells Robolectric
#     where the manifest and the resource APK are.
set -euo pipefail

basedir=$1          # ${project.basedir}
target=$2           # ${project.build.directory}
manifest=$basedir/src/main/AndroidManifest.xml
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
gen=$target/generated-sources/r
apk=$target/resources.ap_

command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework not found: apt-get install -y android-framework-res" >&2; exit 1; }

extract() {  # <zip> <dest dir>
  mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"
  else (cd "$2" && jar xf "$1"); fi
}

manifest_package() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -n1; }

res_args=()
pkgs=()
for scope in main test; do
  if [ $scope = main ]; then classes=$target/classes; else classes=$target/test-classes; fi
  for aar in "$target/aar/$scope.aars"/*.aar; do
    [ -f "$aar" ] || continue
    d=$target/aar/$scope/$(basename "$aar" .aar)
    rm -rf "$d"; extract "$aar" "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then extract "$j" "$classes"; fi
    done
    if [ $scope = main ]; then   # test AARs bring no resources the library uses
      if [ -d "$d/res" ]; then res_args+=(-S "$d/res"); fi
      pkgs+=("$(manifest_package "$d/AndroidManifest.xml")")
    fi
  done
done

rm -rf "$gen"; mkdir -p "$gen"
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
set -x
aapt package -f -m --auto-add-overlay \
  -M "$manifest" \
  -I "$framework" \
  -S "$basedir/src/test/res" -S "$basedir/src/main/res" "${res_args[@]}" \
  --extra-packages "$extra" \
  -J "$gen" \
  -F "$apk"
{ set +x; } 2>/dev/null

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$apk
android_custom_package=$(manifest_package "$manifest")
PROPS
