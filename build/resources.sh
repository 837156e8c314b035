#!/usr/bin/env bash
# Run by Maven at generate-sources: unpacks the AARs that dependency:copy-dependencies put in
# target/aars, puts their classes on the class path (target/classes, target/test-classes), and
# has Debian's aapt make R and the resource file that Robolectric loads.
set -euo pipefail
framework=$1
cd "$(dirname "$0")/.."
t=$PWD/target
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r" "$t/aar"

unpack() { # unpack AAR $1, its classes going to $2
  local dir=$t/aar/$(basename "$1" .aar)
  rm -rf "$dir" && mkdir -p "$dir"
  (cd "$dir" && jar xf "$1")
  for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$j" ] && (cd "$2" && jar xf "$j")
  done
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  return 0
}

res=(-S src/main/res)
for a in "$t"/aars/main/*.aar; do unpack "$a" "$t/classes"; done
for a in "$t"/aars/test/*.aar; do
  [ -f "$t/aars/main/${a##*/}" ] || unpack "$a" "$t/test-classes"
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
  -J "$t/generated-sources/r" -F "$t/resources.ap_" "${res[@]}" \
  --extra-packages androidx.appcompat:androidx.coordinatorlayout:androidx.recyclerview:androidx.browser:com.google.android.gms.ads:com.google.android.gms.ads.impl:com.google.android.gms.common

cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
EOF
