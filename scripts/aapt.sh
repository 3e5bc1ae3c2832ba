#!/bin/bash
# Makes R.java for com.mnet.player and for each AAR's package, and the resources apk (with src/main/assets) that
# Robolectric reads.
# $1 = project root, $2 = app module's target folder.
set -e
root="$1"; target="$2"
aars="$root/libs/target/aar-res"
args=(); pkgs=""
for d in "$aars"/*/; do
  [ -d "$d/res" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  args+=(-S "$d/res"); pkgs="$pkgs:$pkg"
done
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S "$root/src/main/res" "${args[@]}" -A "$root/src/main/assets" \
  --extra-packages "${pkgs#:}" \
  -J "$target/generated-sources/r" -F "$target/resources.apk"
cfg="$target/test-classes/com/android/tools"
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<PROPS
android_resource_apk=$target/resources.apk
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.mnet.player
PROPS
