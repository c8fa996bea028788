#!/usr/bin/env bash
# The Android steps of the Maven build.
#   libs TARGET: unpacks the AARs that Maven resolved (TARGET/aars.txt) and puts their classes in
#                TARGET/classes, the libs module's class folder.
#   app TARGET:  links the app's res with the AARs' res through Debian's aapt v1, writes the
#                libraries' R classes and tells Robolectric where the packaged resources are.
set -euo pipefail
mode=$1 target=$2
base=$(cd "$(dirname "$0")/.." && pwd)
aars=$base/libs/target/aars
if [ "$mode" = libs ]; then
  mkdir -p "$aars" "$target/classes"
  for aar in $(tr ':' ' ' < "$target/aars.txt"); do
    dir=$aars/$(basename "$aar" .aar)
    [ -d "$dir" ] && continue
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes"
    done
    # aapt v1 reads an id only as <item type="id" .../>.
    find "$dir" -path '*/res/values*' -name '*.xml' \
      -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
  done
  exit 0
fi
res=() pkgs=()
for dir in "$aars"/*/; do
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
mkdir -p "$target/generated-sources/r" "$target/classes/com/android/tools"
extra=$(IFS=:; echo "${pkgs[*]:1}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -F "$target/resources.ap_" -J "$target/generated-sources/r" \
  --custom-package "${pkgs[0]}" --extra-packages "$extra"
cat > "$target/classes/com/android/tools/test_config.properties" <<EOT
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.evnelix.bluetooth.headset.headphones.pods.finderapp.android
EOT
