#!/bin/bash
# Links src/main/res with the libraries' res/ (unpacked by ../aars) through Debian's aapt2: writes
# R for the app and for each library package, the resource table Robolectric loads, and the
# test_config.properties that points Robolectric at it.
set -euo pipefail
root="$1"; t="$2"
libs="$root/aars/target/res"
out="$t/aapt"; gen="$t/generated-sources/r"
rm -rf "$out" "$gen"; mkdir -p "$out/compiled" "$gen" "$t/generated-test-resources/com/android/tools"
overlays=(); packages=()
for lib in "$libs"/*/; do
  name=$(basename "$lib")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$lib/AndroidManifest.xml" | head -1)")
  if [ -d "$lib/res" ]; then
    aapt2 compile --dir "$lib/res" -o "$out/compiled/$name.zip"
    overlays+=(-R "$out/compiled/$name.zip")
  fi
done
if [ -d "$root/src/main/res" ]; then
  aapt2 compile --dir "$root/src/main/res" -o "$out/compiled/app.zip"
  overlays+=(-R "$out/compiled/app.zip")
fi
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt2 link -I "$root/aars/target/framework/android.zip" --manifest "$root/src/main/AndroidManifest.xml" \
  --auto-add-overlay "${overlays[@]}" --extra-packages "$extra" --java "$gen" -o "$out/resources.apk"
cat > "$t/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.apk
android_custom_package=space.garrarex.app
PROPS
