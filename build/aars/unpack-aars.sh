#!/bin/bash
# Unpacks each AAR copied to $1/aar-files: its classes.jar into $1/classes (this module's jar),
# its res/ and manifest into $1/aar/<name>/ for aapt.
set -e
target="$1"
mkdir -p "$target/classes" "$target/aar"
for aar in "$target"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar/$name"
  rm -rf "$dir"; mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir" 'classes.jar' 'AndroidManifest.xml' 'res/*' 'libs/*' 2>/dev/null || true
  if [ -f "$dir/classes.jar" ]; then unzip -q -o "$dir/classes.jar" -d "$target/classes"; fi
  for lib in "$dir"/libs/*.jar; do if [ -f "$lib" ]; then unzip -q -o "$lib" -d "$target/classes"; fi; done
  # androidx.core 1.8+ (media3 needs it) names android:lStar (API 31), which Debian's aapt (API 29)
  # cannot find: leave that attribute out here; aapt.sh gives R the field ColorStateListItem_android_lStar
  # at the index of ColorStateListItem_lStar, so the core classes that read it still link.
  if [ -f "$dir/res/values/values.xml" ]; then sed -i '/<attr name="android:lStar"\/>/d' "$dir/res/values/values.xml"; fi
done
