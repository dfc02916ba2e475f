#!/bin/bash
# Makes R.java for the app (com.megatvplussmartv.main.purple), for com.fof.android.vlcplayer and for
# each AAR's package, and the resource table that Robolectric reads (test_config.properties).
# Arguments: the project root, the folder of unpacked AARs, this module's target folder.
set -e
root="$1"; aars="$2"; target="$3"
gen="$target/generated-sources/r"
mkdir -p "$gen" "$target/generated-test-resources/com/android/tools"
args=(); pkgs="com.fof.android.vlcplayer"
for dir in "$aars"/*/; do
  if [ -d "$dir/res" ]; then args+=(-S "$dir/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  if [ -n "$pkg" ]; then pkgs="$pkgs:$pkg"; fi
done
assets=()
if [ -d "$root/src/main/assets" ]; then assets=(-A "$root/src/main/assets"); fi
aapt package -f -m -J "$gen" -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${args[@]}" \
  "${assets[@]}" --auto-add-overlay --extra-packages "$pkgs" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$target/resources.ap_"
# android:lStar is left out of androidx.core's resources (see build/aars/unpack-aars.sh); the field that
# names it reads the app attribute lStar, the only one that can be set below API 31.
for r in $(grep -rl "int ColorStateListItem_lStar " "$gen"); do
  grep -q "int ColorStateListItem_android_lStar " "$r" || sed -i \
    's/^\( *public static final int ColorStateListItem_lStar = \)\([0-9]*\);/&\n        public static final int ColorStateListItem_android_lStar = \2;/' "$r"
done
cat > "$target/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$root/src/main/assets
android_custom_package=com.megatvplussmartv.main.purple
PROPS
