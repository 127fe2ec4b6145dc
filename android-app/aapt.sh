#!/usr/bin/env bash
# Links the app's resources with the AARs' by Debian's aapt: R.java for the app and each library
# package, the resource APK, and Robolectric's test_config.properties pointing at both.
set -euo pipefail
app=$(cd "$(dirname "$0")" && pwd)
root=$(dirname "$app")
target=$app/target
aars=$root/android-libs/target/aars
manifest=$root/src/main/AndroidManifest.xml
gen=$target/generated-sources/r
rm -rf "$gen" && mkdir -p "$gen" "$target/test-classes/com/android/tools"
args=(-S "$root/src/main/res")
packages=(tap.lib.rateus app)
for dir in "$aars"/*; do
    [ -d "$dir/res" ] && args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
aapt package -f -m --auto-add-overlay --non-constant-id -J "$gen" -M "$manifest" "${args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$target/resources.ap_
android_custom_package=co.we.torrent
PROPS
