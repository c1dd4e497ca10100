#!/bin/bash
# Unpacks the copied AARs: classes into target/classes (this module's jar), res/ and the manifest
# of each into target/res/<name> (the test AARs give classes only), and the framework resource
# table aapt2 links against into target/framework/android.zip.
set -euo pipefail
t="$1"
rm -rf "$t/res" "$t/tmp"
mkdir -p "$t/classes" "$t/res" "$t/tmp"
for aar in "$t"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  d="$t/tmp/$name"
  unzip -q -o "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' -d "$t/classes"
  done
  mkdir -p "$t/res/$name"
  cp "$d/AndroidManifest.xml" "$t/res/$name/AndroidManifest.xml"
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && cp -r "$d/res" "$t/res/$name/res"
done
for aar in "$t"/test-aar/*.aar; do
  name=$(basename "$aar" .aar)
  unzip -q -o "$aar" classes.jar -d "$t/tmp/$name"
  unzip -q -o "$t/tmp/$name/classes.jar" -x 'META-INF/*' -d "$t/classes"
done
cd "$t/framework"
rm -rf arsc && mkdir arsc
unzip -q -o android-all-*.jar resources.arsc AndroidManifest.xml -d arsc
rm -f android.zip && jar cfM android.zip -C arsc resources.arsc -C arsc AndroidManifest.xml
rm -rf "$t/tmp"
