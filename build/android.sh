#!/usr/bin/env bash
# Run by Maven in generate-sources. Maven puts no AAR on a class path: unpack each AAR that
# copy-dependencies put under target/aars, put its classes beside the app's (test AARs beside the
# tests'), then compile the app's resources with theirs by Debian's aapt into R classes and the
# resource APK that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
base=$PWD
t=$base/target
rm -rf "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
res=() packages=()
for f in "$t"/aars/*/*.aar; do
  scope=$(basename "$(dirname "$f")")
  d=$t/aar/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  dest=$t/classes
  [ "$scope" = test ] && dest=$t/test-classes
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$dest"
  done
  [ "$scope" = test ] && continue
  if [ -d "$d/res" ]; then
    # aapt 1 reads no <id name="x"/> in values: write it as an item
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' {} +
    res+=(-S "$d/res")
  fi
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
done
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res[@]}" \
  -A src/main/assets \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$t/generated-sources/r" \
  -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.velterex.caliperdigital
PROPS
