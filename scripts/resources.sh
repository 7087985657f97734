#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aars (main) and target/test-aars (test),
# puts their classes on the class path, runs aapt to make R and the resource package,
# and writes the test_config.properties that Robolectric reads.
set -euo pipefail
target=$(realpath -m "${1:-target}")
base=$(pwd)
framework=/usr/share/android-framework-res/framework-res.apk

unpack() { # unpack AAR_DIR CLASSES_DIR
  local aars=$1 classes=$2
  mkdir -p "$classes" "$target/aar"
  for aar in "$aars"/*.aar; do
    [ -e "$aar" ] || continue
    local name dir
    name=$(basename "$aar" .aar)
    dir="$target/aar/$name"
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
      rm -rf "$dir"; mkdir -p "$dir"
      unzip -q -o "$aar" -d "$dir"
      touch "$dir"
    fi
    if [ ! -e "$classes/.$name" ]; then
      [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$classes" -x 'META-INF/*' || [ $? -eq 11 ]   # 11: an empty classes.jar
      for jar in "$dir"/libs/*.jar; do
        [ -e "$jar" ] || continue
        unzip -q -o "$jar" -d "$classes" -x 'META-INF/*' || [ $? -eq 11 ]
      done
      touch "$classes/.$name"
    fi
  done
}

unpack "$target/aars" "$target/classes"
unpack "$target/test-aars" "$target/test-classes"

res_args=(-S src/main/res)
packages=(galdavo.camera)
for aar in "$target"/aars/*.aar; do
  [ -e "$aar" ] || continue
  dir="$target/aar/$(basename "$aar" .aar)"
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)

mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$framework" \
  "${res_args[@]}" "${assets[@]}" \
  -J "$target/generated-sources/r" --extra-packages "$extra" \
  -F "$target/resources.ap_"

config="$target/test-classes/com/android/tools"
mkdir -p "$config"
{
  echo "android_resource_apk=$target/resources.ap_"
  echo "android_merged_manifest=$base/src/main/AndroidManifest.xml"
  [ -d src/main/assets ] && echo "android_merged_assets=$base/src/main/assets"
  true
} > "$config/test_config.properties"
