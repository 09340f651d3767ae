#!/usr/bin/env bash
# Runs Debian's aapt over the app's resources and those of the AARs that android-libs unpacked:
# R.java for the app and (--extra-packages) for each library, the packaged resources for Robolectric,
# and the test_config.properties through which Robolectric finds them.
set -euo pipefail
main=$1 aars=$2 target=$3
gen=$target/generated-sources/r
rm -rf "$gen" && mkdir -p "$gen" "$target/test-classes/com/android/tools"
res=() packages=() libassets=()
for dir in "$aars"/*/; do
  case "$dir" in */androidx.work.*) ;; */androidx.*) continue ;; esac  # WorkManager's AndroidX base: its res clash with the support library's
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res+=(-S "$dir/res")
  [ -d "$dir/assets" ] && [ -n "$(ls -A "$dir/assets")" ] && libassets+=(-A "$dir/assets")  # merged into the app's, as a build would
  package=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$package" ] && packages+=("$package")
done
extra=$(IFS=:; echo "${packages[*]}")
assets=(); [ -d "$main/assets" ] && assets=(-A "$main/assets")
assets+=("${libassets[@]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -J "$gen" -M "$main/AndroidManifest.xml" -S "$main/res" "${res[@]}" \
  "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
  -F "$target/resources.ap_" 2>&1 | { grep -v 'nothing matches overlay file' || true; }
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.obdetia.android
PROPS
