#!/usr/bin/env bash
# Run by the build (antrun, generate-sources) in target/: unpacks the AARs that the dependency plugin copied,
# puts their classes on the class paths, makes R and the resource apk with Debian's aapt, and writes the
# test config that Robolectric reads.
# Arguments: the project's folder, framework-res.apk, the library packages that read their own R.
set -euo pipefail
base=$1 framework=$2 packages=$3

for set in aar:classes aar-test:test-classes; do
  from=${set%%:*} to=${set##*:}
  mkdir -p "$to"
  for a in "$from"/*.aar; do
    [ -e "$a" ] || continue
    d=$from/$(basename "$a" .aar)
    rm -rf "$d" && mkdir -p "$d"
    (cd "$d" && jar xf "../$(basename "$a")")
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -e "$j" ]; then (cd "$to" && jar xf "../$j"); fi
    done
  done
done

# aapt 1 doesn't know <id name="x"/> in values (lifecycle, savedstate)
find aar -path '*/res/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' {} +

libs=()
for r in $(ls -d aar/*/res | sort); do libs+=(-S "$r"); done
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  -S "$base/src/main/res" -S "$base/stubs/res" "${libs[@]}" \
  -J generated-sources/r -F resources.ap_ --extra-packages "$packages"

mkdir -p test-classes/com/android/tools
cat > test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$PWD/resources.ap_
android_custom_package=com.dormeren.biopedia
PROPS
